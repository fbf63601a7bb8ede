/*
 * Holds one LEDGER_ACCOUNT row: a posting to one ledger with its voucher reference, debit, credit,
 * Dr/Cr side and running balance, plus audit fields. Each column is named twice, once on a field
 * through @Fields for the table layout and once on a setter through @Column for filling from a
 * result row. Renaming a column means changing both places. @Identity marks ID as the identity
 * column.
 */
package px.accounts.v3.models;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import px.accounts.v3.tables.tbl.T__LedgerAccount;

@Table(tableName = "LEDGER_ACCOUNT")
public class LedgerAccounts implements T__LedgerAccount {

    /// VARIABLE UNITS
    @Identity
    @Fields(column = "ID")
    private long id = 0;
    /**
     * Serial number defaults to 0 until a row or caller sets it.
     */
    @Fields(column = "SL_NO")
    private long slNo = 0;
    /**
     * longdate has no initializer, so it starts at 0 like the other numeric fields.
     */
    @Fields(column = "LONGDATE")
    private long longdate;
    @Fields(column = "LEDGER_ID")
    private long ledgerId = 0;
    @Fields(column = "VOUCHER_TYPE")
    private String voucherType = "";
    @Fields(column = "VOUCHER_NO")
    private String voucherNo = "";
    @Fields(column = "PARTICULARS")
    private String particulars = "";
    @Fields(column = "NOTE")
    private String note = "";
    /**
     * Debit and credit default to zero and the side to "Dr". Nothing here derives balance or crDr
     * from debit and credit, so callers must set all four consistently.
     */
    @Fields(column = "DEBIT")
    private double debit = 0d;
    @Fields(column = "CREDIT")
    private double credit = 0.0d;
    @Fields(column = "CRDR")
    private String crDr = "Dr";
    @Fields(column = "BALANCE")
    private double balance = 0.0d;
    /**
     * createOn and modifyOn start at the construction time in milliseconds. createBy and modifyBy
     * start at 0 until set.
     */
    @Fields(column = "CREATE_ON")
    private long createOn = System.currentTimeMillis();
    @Fields(column = "CREATE_BY")
    private long createBy = 0;
    @Fields(column = "MODIFY_ON")
    private long modifyOn = System.currentTimeMillis();
    @Fields(column = "MODIFY_BY")
    private long modifyBy = 0;
    /**
     * Active flag defaults to "Y".
     */
    @Fields(column = "IS_ACTIVE")
    private String isActive = "Y";

    /**
     * All defaults come from the field initializers, so a row can be created empty and then filled
     * through the setters.
     */
    public LedgerAccounts() {
    }

    /// GETTER UNITS
    public long getId() {
        return id;
    }

    public long getSlNo() {
        return slNo;
    }

    public long getLongdate() {
        return longdate;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public String getParticulars() {
        return particulars;
    }

    public String getNote() {
        return note;
    }

    public double getDebit() {
        return debit;
    }

    public double getCredit() {
        return credit;
    }

    public String getCrDr() {
        return crDr;
    }

    public double getBalance() {
        return balance;
    }

    public long getCreateOn() {
        return createOn;
    }

    public long getCreateBy() {
        return createBy;
    }

    public long getModifyOn() {
        return modifyOn;
    }

    public long getModifyBy() {
        return modifyBy;
    }

    public String getIsActive() {
        return isActive;
    }

    /// SETTER UNITS

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "SL_NO")
    public void setSlNo(long slNo) {
        this.slNo = slNo;
    }

    @Column(name = "LONGDATE")
    public void setLongdate(long longdate) {
        this.longdate = longdate;
    }

    @Column(name = "LEDGER_ID")
    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    /**
     * String setters assign whatever they receive, so a null argument replaces the empty-string
     * default.
     */
    @Column(name = "VOUCHER_TYPE")
    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    @Column(name = "VOUCHER_NO")
    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    @Column(name = "PARTICULARS")
    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    @Column(name = "NOTE")
    public void setNote(String note) {
        this.note = note;
    }

    @Column(name = "DEBIT")
    public void setDebit(double debit) {
        this.debit = debit;
    }

    @Column(name = "CREDIT")
    public void setCredit(double credit) {
        this.credit = credit;
    }

    /**
     * Accepts any string. Nothing restricts the side to "Dr" or "Cr".
     */
    @Column(name = "CRDR")
    public void setCrDr(String crDr) {
        this.crDr = crDr;
    }

    /**
     * Balance is stored exactly as given and is never recomputed from debit and credit here.
     */
    @Column(name = "BALANCE")
    public void setBalance(double balance) {
        this.balance = balance;
    }

    @Column(name = "CREATE_ON")
    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    @Column(name = "CREATE_BY")
    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    @Column(name = "MODIFY_ON")
    public void setModifyOn(long modifyOn) {
        this.modifyOn = modifyOn;
    }

    @Column(name = "MODIFY_BY")
    public void setModifyBy(long modifyBy) {
        this.modifyBy = modifyBy;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
