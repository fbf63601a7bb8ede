/*
 * Read model that combines one ledger posting (date, voucher, debit, credit, running balance and
 * side) with its ledger's name, alias and nature and with its group and parent group. It has no
 * @Table or @Fields, so it describes no table of its own. Rows fill it only through setters marked
 * @Column, each naming the result column it takes. opening, activeLedger and totalLedger have
 * setters without @Column, so calling code must set them. The audit fields hold user names as
 * strings rather than numeric ids.
 */
package px.accounts.v3.models;

import app.db2.schema.Column;

import fxapp.conf.Application;

public class Accounts {

    private long id = 0;
    private long sl_no = 0;
    private long longdate = 0;
    private String particulars = "";
    private String note = "";
    private String voucherType = "";
    private String voucherNo = "";
    private long ledgerId = 0;
    private double opening = 0d;
    private double credit = 0.0d;
    private double debit = 0.0d;
    /**
     * Side defaults to "Dr" and balance to zero until a row or caller sets them.
     */
    private String crDr = "Dr";
    private double balance = 0.0d;
    private long createOn = System.currentTimeMillis();
    /**
     * createBy and modifyBy read Application.USERNAME at construction. createOn and modifyOn take
     * the construction time in milliseconds.
     */
    private String createBy = Application.USERNAME;
    private long modifyOn = System.currentTimeMillis();
    private String modifyBy = Application.USERNAME;
    /**
     * isActive and activeLedger both default to the string "YES".
     */
    private String isActive = "YES";
    private String ledgerName = "";
    private String ledgerAlias = "";
    private String nature = "";
    private long parentGroupId = 0;
    private String parentGroupName = "";
    /**
     * The field is named GroupId with a capital G. getGroupId and setGroupId are the only ways to
     * reach it.
     */
    private long GroupId = 0;
    private String groupName = "";
    private String activeLedger = "YES";
    /**
     * Stored as an int, unlike the long ids. No result column fills it.
     */
    private int totalLedger = 0;

    /**
     * Defaults come from the field initializers, so an instance can be created first and then
     * filled column by column.
     */
    public Accounts() {
    }

    public long getId() {
        return id;
    }

    public long getSl_no() {
        return sl_no;
    }

    public long getLongdate() {
        return longdate;
    }

    public String getParticulars() {
        return particulars;
    }

    public String getNote() {
        return note;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public double getCredit() {
        return credit;
    }

    public double getDebit() {
        return debit;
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

    public String getCreateBy() {
        return createBy;
    }

    public long getModifyOn() {
        return modifyOn;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public String getLedgerAlias() {
        return ledgerAlias;
    }

    public String getNature() {
        return nature;
    }

    public long getParentGroupId() {
        return parentGroupId;
    }

    public String getParentGroupName() {
        return parentGroupName;
    }

    public long getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getActiveLedger() {
        return activeLedger;
    }

    public int getTotalLedger() {
        return totalLedger;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "SL_NO")
    public void setSl_no(long sl_no) {
        this.sl_no = sl_no;
    }

    /**
     * The date is kept as the raw long. No formatted date is derived here.
     */
    @Column(name = "LONGDATE")
    public void setLongdate(long longdate) {
        this.longdate = longdate;
    }

    @Column(name = "PARTICULARS")
    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    @Column(name = "NOTE")
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Takes VOUCHER_TYPE and VOUCHER_NO, not AC_VOUCHER's VCH_TYPE and VCH_NO. A query over
     * vouchers fills these fields only if it aliases the columns to these names.
     */
    @Column(name = "VOUCHER_TYPE")
    public void setVoucherType(String voucher_type) {
        this.voucherType = voucher_type;
    }

    @Column(name = "VOUCHER_NO")
    public void setVoucherNo(String voucher_no) {
        this.voucherNo = voucher_no;
    }

    @Column(name = "LEDGER_ID")
    public void setLedgerId(long ledger_id) {
        this.ledgerId = ledger_id;
    }

    @Column(name = "CREDIT")
    public void setCredit(double credit) {
        this.credit = credit;
    }

    @Column(name = "DEBIT")
    public void setDebit(double debit) {
        this.debit = debit;
    }

    /**
     * CRDR fills the side string. The setter accepts any value and does not restrict it to "Dr" or
     * "Cr".
     */
    @Column(name = "CRDR")
    public void setCrDr(String crdr) {
        this.crDr = crdr;
    }

    @Column(name = "BALANCE")
    public void setBalance(double balance) {
        this.balance = balance;
    }

    @Column(name = "CREATE_ON")
    public void setCreateOn(long create_on) {
        this.createOn = create_on;
    }

    /**
     * CREATE_BY and MODIFY_BY are taken as strings here, matching the username defaults above.
     */
    @Column(name = "CREATE_BY")
    public void setCreateBy(String create_by) {
        this.createBy = create_by;
    }

    @Column(name = "MODIFY_ON")
    public void setModifyOn(long modify_on) {
        this.modifyOn = modify_on;
    }

    @Column(name = "MODIFY_BY")
    public void setModifyBy(String modify_by) {
        this.modifyBy = modify_by;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String is_active) {
        this.isActive = is_active;
    }

    @Column(name = "LEDGER_NAME")
    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    @Column(name = "LEDGER_ALIAS")
    public void setLedgerAlias(String ledgerAlias) {
        this.ledgerAlias = ledgerAlias;
    }

    @Column(name = "NATURE")
    public void setNature(String nature) {
        this.nature = nature;
    }

    @Column(name = "PARENT_GROUP_ID")
    public void setParentGroupId(long parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    @Column(name = "PARENT_GROUP_NAME")
    public void setParentGroupName(String parentGroupName) {
        this.parentGroupName = parentGroupName;
    }

    /**
     * Fills GroupId from the LEDGER_GROUP column, not from a GROUP_ID column. A query must
     * therefore expose the group id under the name LEDGER_GROUP.
     */
    @Column(name = "LEDGER_GROUP")
    public void setGroupId(long GroupId) {
        this.GroupId = GroupId;
    }

    @Column(name = "GROUP_NAME")
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setActiveLedger(String activeLedger) {
        this.activeLedger = activeLedger;
    }

    public void setTotalLedger(int totalLedger) {
        this.totalLedger = totalLedger;
    }

    public double getOpening() {
        return opening;
    }

    public void setOpening(double opening) {
        this.opening = opening;
    }
}
