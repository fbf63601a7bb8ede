/*
 * Maps one INV_VOUCHER row and also carries display data from wider queries. name, author,
 * category, pub_code, ledger_Name, longDate and billedAmount have no @Fields and are filled only
 * through @Column setters for result columns such as TITLE, LEDGER_NAME, LONGDATE and BILLED.
 * io_type drives the derived getters: the inward, outward and adjustment getters return qnty or
 * price only when io_type is "I", "O" or "A", and 0 otherwise, ignoring what their setters stored.
 * getStrDate formats longDate through DateSetter and does not return strDate.
 */
package px.quadano.models;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import fxapp.conf.Application;
import fxapp.utils.cmn.DateSetter;

import px.quadano.tables.pos.T__InvVoucher;

/***************
 *
 * Model Class for INV_VOUCHER
 * this class is common for all type of vouchers
 *
 * ***************/

@Table(
	tableName = "INV_VOUCHER"
)



public class InvVoucher implements T__InvVoucher {

	public static final String TABLE_NAME = "INV_VOUCHER";
	public static final String VIEW_NAME = "V_INV_VOUCHER";
	public static final String VIEW_STOCK_IO = "V_STOCK_IO";


	@Identity
	@Fields(column = "ID")
	private long id = 0;

	@Fields(column = "MASTER_ID")
	private long master_id = 0;

	@Fields(column = "VOUCHER_TYPE")
	private String voucher_type = "";

	@Fields(column = "VOUCHER_NO")
	private String voucher_no = "";


	/**
	 * Defaults to "I", so a new voucher counts as inward until this is set. The derived getters
	 * compare it case-sensitively with "I", "O" and "A"; any other value makes all six return 0.
	 */
	@Fields(column = "IO_TYPE")
	private String io_type = "I";

	@Fields(column = "ITEM_ID")
	private long item_id = 0;

	@Fields(column = "LEDGER_CODE")
	private long ledger_code = 0;

	/**
	 * Not a table column; filled from a LEDGER_NAME result column.
	 */
	private String ledger_Name = "";

	/**
	 * The only input to getStrDate; stays 0 unless a LONGDATE column is loaded.
	 */
	private long longDate = 0;
	/**
	 * Only setStrDate writes this, and getStrDate does not read it, so this default is not
	 * returned.
	 */
	private String strDate = "01-04-2019";

	@Fields(column = "CODE")
	private String code = "";


	/**
	 * Filled by setName, which is tagged TITLE rather than NAME.
	 */
	private String name = "";


	private String author = "";


	private String category = "";


	private String pub_code = "";


	@Fields(column = "ORG_PRICE")
	private double org_price = 0;



	@Fields(column = "CURRENCY")
	private String currency = "";


	/**
	 * Defaults to 1, while the other numeric fields start at 0.
	 */
	@Fields(column = "CONVERSION_RATE")
	private double conversion_rate = 1;


	@Fields(column = "PRICE")
	private double price = 0;


	@Fields(column = "QNTY")
	private int qnty = 0;


	@Fields(column = "UNIT")
	private String unit = "NOS";

	/**
	 * Not a table column; filled from a BILLED result column.
	 */
	private double billedAmount = 0;


	@Fields(column = "DISCOUNT")
	private double discount = 0;


	/**
	 * discount and discount_amount are stored separately; this class does not derive one from the
	 * other.
	 */
	@Fields(column = "DISCOUNT_AMOUNT")
	private double discount_amount = 0;


	@Fields(column = "TAX")
	private double tax = 0;


	@Fields(column = "AMOUNT")
	private double amount = 0;


	/**
	 * createBy and modifyBy take Application.DORDATIX_USER_ID when the object is constructed.
	 * createOn and modifyOn take the construction time in milliseconds. Loading a row replaces all
	 * four through their setters.
	 */
	@Fields(column = "CREATE_BY")
	private long createBy = Application.DORDATIX_USER_ID;


	@Fields(column = "MODIFY_BY")
	private long modifyBy = Application.DORDATIX_USER_ID;


	@Fields(column = "CREATE_ON")
	private long createOn = System.currentTimeMillis();


	@Fields(column = "MODIFY_ON")
	private long modifyOn = System.currentTimeMillis();


	@Fields(column = "IS_ACTIVE")
	private String is_active = "Y";


	private int ledgerCount = 0;

	/**
	 * The setters write these three fields, but the getters derive their results from io_type and
	 * qnty instead.
	 */
	private int inwardQnty = 0;
	private int outwardQnty = 0;
	private int adjustmentQnty = 0;

	/**
	 * Likewise, the value getters return price chosen by io_type; they do not return these fields
	 * or price times qnty.
	 */
	private double inwardValue = 0;
	private double outwardValue = 0;
	private double adjustedValue = 0;


	public long getId() {
		return id;
	}

	public long getMaster_id() {
		return master_id;
	}

	public String getVoucher_type() {
		return voucher_type;
	}

	public String getVoucher_no() {
		return voucher_no;
	}

	public String getIo_type() {
		return io_type;
	}

	public long getItem_id() {
		return item_id;
	}

	public long getLedger_code() {
		return ledger_code;
	}

	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}

	public String getAuthor() {
		return author;
	}

	public String getCategory() {
		return category;
	}

	public String getPub_code() {
		return pub_code;
	}

	public double getOrg_price() {
		return org_price;
	}

	public String getCurrency() {
		return currency;
	}

	public double getConversion_rate() {
		return conversion_rate;
	}

	public double getPrice() {
		return price;
	}

	public int getQnty() {
		return qnty;
	}


	public String getUnit() {
		return unit;
	}

	public double getDiscount() {
		return discount;
	}

	public double getDiscount_amount() {
		return discount_amount;
	}


	public double getTax() {
		return tax;
	}


	public double getAmount() {
		return amount;
	}

	public long getCreateBy(){ return createBy;}

	public long getModifyBy(){ return modifyBy;}

	public long getCreateOn(){ return createOn;}

	public long getModifyOn(){ return modifyOn;}


	public String getIs_active() {
		return is_active;
	}

	@Column(name="ID")
	public void setId(long id){
		this.id = id;
	}

	@Column(name="MASTER_ID")
	public void setMaster_id(long master_id) {
		this.master_id = master_id;
	}

	@Column(name= "VOUCHER_TYPE")
	public void setVoucher_type(String voucher_type) {
		this.voucher_type = voucher_type;
	}

	@Column(name= "VOUCHER_NO")
	public void setVoucher_no(String voucher_no) {
		this.voucher_no = voucher_no;
	}

	@Column(name="IO_TYPE")
	public void setIo_type(String io_type) {
		this.io_type = io_type;
	}


	@Column(name="ITEM_ID")
	public void setItem_id(long item_id) {
		this.item_id = item_id;
	}

	@Column(name="LEDGER_CODE")
	public void setLedger_code(long ledger_code) {
		this.ledger_code = ledger_code;
	}

	@Column(name="CODE")
	public void setCode(String code) {
		this.code = code;
	}

	@Column(name="TITLE")
	public void setName(String name) {
		this.name = name;
	}

	@Column(name="AUTHOR")
	public void setAuthor(String author) {
		this.author = author;
	}

	@Column(name="CATEGORY")
	public void setCategory(String category) {
		this.category = category;
	}

	@Column(name="PUB_CODE")
	public void setPub_code(String pub_code) {
		this.pub_code = pub_code;
	}


	@Column(name="ORG_PRICE")
	public void setOrg_price(double org_price) {
		this.org_price = org_price;
	}

	@Column(name="CURRENCY")
	public void setCurrency(String currency) {
		this.currency = currency;
	}


	@Column(name="CONVERSION_RATE")
	public void setConversion_rate(double conversion_rate) {
		this.conversion_rate = conversion_rate;
	}

	@Column(name ="PRICE")
	public void setPrice(double price) {
		this.price = price;
	}

	@Column(name="QNTY")
	public void setQnty(int qnty) {
		this.qnty = qnty;
	}

	@Column(name="UNIT")
	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Column(name="DISCOUNT")
	public void setDiscount(double discount) {
		this.discount = discount;
	}

	@Column(name="DISCOUNT_AMOUNT")
	public void setDiscount_amount(double discount_amount) {
		this.discount_amount = discount_amount;
	}

	@Column(name="TAX")
	public void setTax(double tax) {
		this.tax = tax;
	}

	@Column(name="AMOUNT")
	public void setAmount(double amount) {
		this.amount = amount;
	}

	@Column(name="CREATE_BY")
	public void setCreateBy(long createBy) {
		this.createBy = createBy;
	}

	@Column(name="MODIFY_BY")
	public void setModifyBy(long modifyBy) {
		this.modifyBy = modifyBy;
	}

	@Column(name="CREATE_ON")
	public void setCreateOn(long createOn) {
		this.createOn = createOn;
	}

	@Column(name="MODIFY_ON")
	public void setModifyOn(long modifyOn) {
		this.modifyOn = modifyOn;
	}

	@Column(name="IS_ACTIVE")
	public void setIs_active(String is_active) {
		this.is_active = is_active;
	}

	public String getLedger_Name(){ return ledger_Name; }

	@Column(name="LEDGER_NAME")
	public void setLedger_Name(String ledger_Name){
		this.ledger_Name = ledger_Name;
	}


	public long getLongDate(){ return longDate; }

	@Column(name="LONGDATE")
	public void setLongDate(long longDate){
		this.longDate = longDate;
	}

	public double getBilledAmount(){ return billedAmount; }

	@Column(name="BILLED")
	public void setBilledAmount(double billedAmount){
		this.billedAmount = billedAmount;
	}


	public int getLedgerCount(){ return ledgerCount; }

	public void setLedgerCount(int ledgerCount){
		this.ledgerCount = ledgerCount;
	}


	public int getInwardQnty(){
		// Example: io_type "O" and qnty 3 give inward 0, outward 3 and adjustment 0. If io_type
		// has been set to null, the equals call throws NullPointerException.
		return getIo_type().equals("I") ? qnty: 0;
	}

	public void setInwardQnty(int inwardQnty){
		this.inwardQnty = inwardQnty;
	}


	public int getOutwardQnty(){
		return getIo_type().equals("O") ? qnty: 0;
	}


	public void setOutwardQnty(int outwardQnty){
		this.outwardQnty = outwardQnty;
	}


	public int getAdjustmentQnty(){
		return getIo_type().equals("A") ? qnty: 0;
	}

	public void setAdjustmentQnty(int adjustmentQnty){
		this.adjustmentQnty = adjustmentQnty;
	}


	public double getInwardValue(){
		// Example: io_type "I", qnty 3 and price 40.0 return 40.0, the unit price, with no
		// multiplication by qnty.
		return getIo_type().equals("I") ? price: 0;
	}

	public void setInwardValue(double inwardValue){
		this.inwardValue = inwardValue;
	}

	public double getOutwardValue(){
		return getIo_type().equals("O") ? price: 0;
	}

	public void setOutwardValue(double outwardValue){
		this.outwardValue = outwardValue;
	}


	public double getAdjustedValue(){
		return getIo_type().equals("A") ? price: 0;
	}

	public void setAdjustedValue(double adjustedValue){
		this.adjustedValue = adjustedValue;
	}



	public String getStrDate(){
		// Formats longDate through DateSetter on every call, so the result tracks setLongDate and
		// passes the default 0 through when no date was loaded.
		return new DateSetter().getStrDate(longDate);
	}


	/**
	 * Stores a value that getStrDate does not read.
	 */
	public void setStrDate(String strDate){
		this.strDate = strDate;
	}
}
