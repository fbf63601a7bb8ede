/*
 * Maps one PUBLISHER row. PublisherLoader builds lists of these from query results and looks one
 * up by PUB_CODE. The five column fields carry @Fields and @Column setters. The three totals have
 * neither and stay 0 unless a caller sets them.
 */
package px.quadano.models;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import px.quadano.tables.inv.T__Publisher;

@Table(
	tableName = "PUBLISHER"
)
public class Publisher implements T__Publisher{

	@Identity
	@Fields(column = "ID")
	private long id = 0;

	/**
	 * Matched with LIKE by PublisherLoader.search and bound as the lookup key in loadByPubCode.
	 */
	@Fields(column = "PUB_CODE")
	private String pubCode = "";

	@Fields(column = "PUB_NAME")
	private String pubName = "";

	@Fields(column = "ADDRESS")
	private String address = "";

	@Fields(column = "IS_ACTIVE")
	private String isActive = "Y";

	/**
	 * totalTitle, totalQnty and totalValue are not tied to any column.
	 */
	private int totalTitle = 0;
	private int totalQnty = 0;
	/**
	 * Held as int, so a fractional total cannot be stored here.
	 */
	private int totalValue = 0;

	public long getId(){ return id; }

	@Column(name = "ID")
	public	void setId(long id){
		this.id = id;
	}

	public String getPubCode(){ return pubCode; }

	@Column(name = "PUB_CODE")
	public	void setPubCode(String pubCode) {
		this.pubCode = pubCode;
	}

	public String getPubName(){ return pubName; }

	@Column(name = "PUB_NAME")
	public void setPubName(String pubName) {
		this.pubName = pubName;
	}


	public String getAddress(){ return address; }


	@Column(name = "ADDRESS")
	public void setAddress(String address) {
		this.address = address;
	}

	public String getIsActive(){ return isActive; }

	@Column(name = "IS_ACTIVE")
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}


	public int getTotalTitle(){ return totalTitle; }
	public int getTotalQnty(){ return totalQnty; }
	public int getTotalValue(){ return totalValue; }


	public void setTotalTitle(int totalTitle){
		this.totalTitle = totalTitle;
	}

	public void setTotalQnty(int totalQnty){
		this.totalQnty = totalQnty;
	}

	public void setTotalValue(int totalValue){
		this.totalValue = totalValue;
	}




}
