/*
 * Holds one AC_VOUCHER row: a debit ledger and a credit ledger, an amount, payment instrument and
 * bill reference details, and optional tax figures. Fields marked @Fields give the table layout,
 * and setters marked @Column name the result column each one is filled from. The ledger name and
 * group fields have @Column setters but no @Fields, so they can be filled from a row that carries
 * those columns without being part of the table. setLogdate also keeps strDate, a formatted date,
 * in step with logdate.
 */
package px.accounts.v3.models;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import fxapp.conf.Application;
import fxapp.utils.cmn.DateSetter;

import px.accounts.v3.tables.tbl.T__AcVoucher;

/**
 * The annotation reads TABLE_NAME, so the table name lives in one constant.
 */
@Table(tableName = AcVoucher.TABLE_NAME)
public class AcVoucher implements T__AcVoucher {

    public static final String TABLE_NAME = "AC_VOUCHER";
    public static final String VIEW_NAME = "VIEW_AC_VOUCHER";
    @Identity
    @Fields(column = "ID")
    private long id = 0;
    /**
     * Column LONGDATE maps to the field named logdate. Set it through setLogdate so that strDate
     * follows.
     */
    @Fields(column = "LONGDATE")
    private long logdate = 0;
    @Fields(column = "PREFIX")
    private String prefix = "";
    /**
     * Reads Application.FISCAL_YEAR when the object is constructed, so a new voucher takes the
     * fiscal year current at that moment unless setFyear changes it.
     */
    @Fields(column = "FYEAR")
    private String fyear = Application.FISCAL_YEAR;
    @Fields(column = "NUM")
    private long num = 0;
    @Fields(column = "VCH_NO")
    private String voucherNo = "";
    @Fields(column = "VCH_TYPE")
    private String voucherType = "";
    @Fields(column = "DR_LEDGER_ID")
    private long drLedgerId = 0;
    @Fields(column = "CR_LEDGER_ID")
    private long crLedgerId = 0;
    @Fields(column = "PARTICULARS")
    private String particulars = "";
    @Fields(column = "NOTES")
    String notes = "";
    @Fields(column = "AMOUNT")
    private double amount = 0d;
    /**
     * Payment mode defaults to "Cash". The instrument number, date and bank name after it stay
     * empty until set.
     */
    @Fields(column = "MODE")
    private String mode = "Cash";
    @Fields(column = "INST_NO")
    private String instNo = "";
    @Fields(column = "INST_DATE")
    private String instDate = "";
    @Fields(column = "BANK_NAME")
    private String bankName = "";
    /**
     * Reference type defaults to "On Account". The reference number, date, amount and due date
     * stay empty or zero until set.
     */
    @Fields(column = "REF_TYPE")
    private String refType = "On Account";
    @Fields(column = "REF_NO")
    private String refNo = "";
    @Fields(column = "REF_DATE")
    private String refDate = "";
    @Fields(column = "REF_AMOUNT")
    private double refAmount = 0d;
    @Fields(column = "REF_DUE_DATE")
    private String refDueDate = "";
    // taxable voucher
    @Fields(column = "STATUTORY_ID")
    private long statutoryId = 0;
    @Fields(column = "STATUTORY_LEDGER_ID")
    private long statutoryLedgerId = 0;
    @Fields(column = "TAX_NAME")
    private String taxName = "";
    @Fields(column = "TAX_TYPE")
    private String taxType = "";
    /**
     * Tax fields are stored exactly as given. Nothing in this class computes taxAmount or
     * totalAmount from amount and taxPercentage, so callers must keep them consistent.
     */
    @Fields(column = "TAX_PERCENTAGE")
    private double taxPercentage = 0d;
    @Fields(column = "TAX_AMOUNT")
    private double taxAmount = 0d;
    @Fields(column = "TOTAL_AMOUNT")
    private double totalAmount = 0d;
    /**
     * ACID_DR, ACID_CR and ACID_TAX are stored separately from drLedgerId, crLedgerId and
     * statutoryLedgerId. This class does not link or copy between them.
     */
    @Fields(column = "ACID_DR")
    private long acIdDr = 0;
    @Fields(column = "ACID_CR")
    private long acIdCr = 0;
    @Fields(column = "ACID_TAX")
    private long acIdTax = 0;
    /**
     * createOn and modifyOn start at the construction time in milliseconds, and createBy and
     * modifyBy start at Application.DEVICE_ID. Their setters replace these values when a row
     * supplies them.
     */
    @Fields(column = "CREATE_ON")
    private long createOn = System.currentTimeMillis();
    @Fields(column = "CREATE_BY")
    private long createBy = Application.DEVICE_ID;
    @Fields(column = "MODIFY_BY")
    private long modifyBy = Application.DEVICE_ID;
    @Fields(column = "MODIFY_ON")
    private long modifyOn = System.currentTimeMillis();
    /**
     * Active flag defaults to "Y".
     */
    @Fields(column = "IS_ACTIVE")
    private String isActive = "Y";
    // helping fields
    private String drLedgerName = "";
    /**
     * The group ids default to 0 when the row has no DR_LEDGER_GROUP or CR_LEDGER_GROUP column.
     */
    long drLedgerGroup = 0;
    private String crLedgerName = "";
    long crLedgerGroup = 0;

    /**
     * All defaults come from the field initializers, so an instance can be created empty and then
     * filled column by column through the setters.
     */
    public AcVoucher() {
    }

    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public long getLogdate() {
        return logdate;
    }

    @Column(name = "LONGDATE")
    public void setLogdate(long logdate) {
        this.logdate = logdate;
        // Every call reformats strDate from the new logdate through DateSetter.getStrDate. Since
        // logdate changes nowhere else in this class, the two values stay in step.
        this.strDate = new DateSetter().getStrDate(logdate);
    }

    public String getPrefix() {
        return prefix;
    }

    @Column(name = "PREFIX")
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getFyear() {
        return fyear;
    }

    @Column(name = "FYEAR")
    public void setFyear(String fyear) {
        this.fyear = fyear;
    }

    public long getNum() {
        return num;
    }

    @Column(name = "NUM")
    public void setNum(long num) {
        this.num = num;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    @Column(name = "VCH_NO")
    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getVoucherType() {
        return voucherType;
    }

    @Column(name = "VCH_TYPE")
    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public long getDrLedgerId() {
        return drLedgerId;
    }

    @Column(name = "DR_LEDGER_ID")
    public void setDrLedgerId(long dr_ledgerId) {
        this.drLedgerId = dr_ledgerId;
    }

    public long getCrLedgerId() {
        return crLedgerId;
    }

    @Column(name = "CR_LEDGER_ID")
    public void setCrLedgerId(long crLedgerId) {
        this.crLedgerId = crLedgerId;
    }

    public String getParticulars() {
        return particulars;
    }

    @Column(name = "PARTICULARS")
    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    public double getAmount() {
        return amount;
    }

    @Column(name = "AMOUNT")
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getMode() {
        return mode;
    }

    @Column(name = "MODE")
    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getInstNo() {
        return instNo;
    }

    @Column(name = "INST_NO")
    public void setInstNo(String instNo) {
        this.instNo = instNo;
    }

    public String getInstDate() {
        return instDate;
    }

    @Column(name = "INST_DATE")
    public void setInstDate(String instDate) {
        this.instDate = instDate;
    }

    public String getBankName() {
        return bankName;
    }

    @Column(name = "BANK_NAME")
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRefType() {
        return refType;
    }

    @Column(name = "REF_TYPE")
    public void setRefType(String refType) {
        this.refType = refType;
    }

    public String getRefNo() {
        return refNo;
    }

    @Column(name = "REF_NO")
    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getRefDate() {
        return refDate;
    }

    @Column(name = "REF_DATE")
    public void setRefDate(String refDate) {
        this.refDate = refDate;
    }

    public double getRefAmount() {
        return refAmount;
    }

    @Column(name = "REF_AMOUNT")
    public void setRefAmount(double refAmount) {
        this.refAmount = refAmount;
    }

    public String getRefDueDate() {
        return refDueDate;
    }

    @Column(name = "REF_DUE_DATE")
    public void setRefDueDate(String refDueDate) {
        this.refDueDate = refDueDate;
    }

    public long getCreateOn() {
        return createOn;
    }

    @Column(name = "CREATE_ON")
    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    public long getCreateBy() {
        return createBy;
    }

    @Column(name = "CREATE_BY")
    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public long getModifyBy() {
        return modifyBy;
    }

    @Column(name = "MODIFY_BY")
    public void setModifyBy(long modifyBy) {
        this.modifyBy = modifyBy;
    }

    public long getModifyOn() {
        return modifyOn;
    }

    @Column(name = "MODIFY_ON")
    public void setModifyOn(long modifyOn) {
        this.modifyOn = modifyOn;
    }

    public String getIsActive() {
        return isActive;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /// helping fields
    public String getDrLedgerName() {
        return drLedgerName;
    }

    public String getCrLedgerName() {
        return crLedgerName;
    }

    @Column(name = "DR_LEDGER_NAME")
    public void setDrLedgerName(String dr_ledgerName) {
        this.drLedgerName = dr_ledgerName;
    }

    /**
     * CR_LEDGER_NAME is filled the same way as the debit name and is likewise not a table column.
     */
    @Column(name = "CR_LEDGER_NAME")
    public void setCrLedgerName(String crLedgerName) {
        this.crLedgerName = crLedgerName;
    }

    public long getDrLedgerGroup() {
        return drLedgerGroup;
    }

    @Column(name = "DR_LEDGER_GROUP")
    public void setDrLedgerGroup(long drLedgerGroup) {
        this.drLedgerGroup = drLedgerGroup;
    }

    public long getCrLedgerGroup() {
        return crLedgerGroup;
    }

    @Column(name = "CR_LEDGER_GROUP")
    public void setCrLedgerGroup(long crLedgerGroup) {
        this.crLedgerGroup = crLedgerGroup;
    }

    /// tax fields
    public long getStatutoryId() {
        return statutoryId;
    }

    public long getStatutoryLedgerId() {
        return statutoryLedgerId;
    }

    public String getTaxName() {
        return taxName;
    }

    public String getTaxType() {
        return taxType;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Tax setters only assign. They do not validate the values or recompute the amounts.
     */
    @Column(name = "STATUTORY_ID")
    public void setStatutoryId(long statutoryId) {
        this.statutoryId = statutoryId;
    }

    @Column(name = "STATUTORY_LEDGER_ID")
    public void setStatutoryLedgerId(long statutoryLedgerId) {
        this.statutoryLedgerId = statutoryLedgerId;
    }

    @Column(name = "TAX_NAME")
    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    @Column(name = "TAX_TYPE")
    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    @Column(name = "TAX_PERCENTAGE")
    public void setTaxPercentage(double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    @Column(name = "TAX_AMOUNT")
    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    @Column(name = "TOTAL_AMOUNT")
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getNotes() {
        return notes;
    }

    @Column(name = "NOTES")
    public void setNotes(String notes) {
        this.notes = notes;
    }

    public long getAcIdDr() {
        return acIdDr;
    }

    public long getAcIdCr() {
        return acIdCr;
    }

    public long getAcIdTax() {
        return acIdTax;
    }

    /**
     * Each ACID setter stores its value as given, independent of the ledger id fields.
     */
    @Column(name = "ACID_DR")
    public void setAcIdDr(long acIdDr) {
        this.acIdDr = acIdDr;
    }

    @Column(name = "ACID_CR")
    public void setAcIdCr(long acIdCr) {
        this.acIdCr = acIdCr;
    }

    @Column(name = "ACID_TAX")
    public void setAcIdTax(long acIdTax) {
        this.acIdTax = acIdTax;
    }

    // formatted from logdate in setLogdate
    private String strDate = "00-00-00";

    /**
     * Returns "00-00-00" when logdate was never passed through setLogdate. That includes a new
     * voucher whose logdate is still 0.
     */
    public String getStrDate() {
        return strDate;
    }

}
