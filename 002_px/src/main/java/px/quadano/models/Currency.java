/*
 * Maps one CURRENCY row: its id, symbol, INR rate and active flag. Each field is tied to a column
 * by @Fields and filled by the @Column setter of the same column name.
 */
package px.quadano.models;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import px.quadano.tables.inv.T__Currency;

@Table(
	tableName = "CURRENCY"
)

public class Currency implements T__Currency{


	@Identity
	@Fields(column="ID")
	private long id = 0;

	@Fields(column = "SYMBOL")
	private String symbol = "";

	/**
	 * Defaults to 0 until setInr runs, so a new object carries no rate.
	 */
	@Fields(column = "INR")
	private double inr = 0;

	/**
	 * Starts as "Y", matching the other models' IS_ACTIVE default.
	 */
	@Fields(column = "IS_ACTIVE")
	private String isActive = "Y";


	public long getId(){ return id; }

	public String getSymbol(){ return symbol; }
	public double getInr(){ return inr; }

	@Column(name="ID")
	public void setId(long id){
		this.id = id;
	}

	@Column(name="SYMBOL")
	public void setSymbol(String symbol){
		this.symbol = symbol;
	}

	@Column(name="INR")
	public void setInr(double inr){
		this.inr = inr;
	}


	public String getIsActive(){ return isActive; }


	@Column(name="IS_ACTIVE")
	public void setIsActive(String isActive){
		this.isActive = isActive;
	}




}
