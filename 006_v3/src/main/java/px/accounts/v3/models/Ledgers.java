/*
 * A bean filled by the db2 layer through @Column setters, matched by column name. DEBIT and
 * TOTAL_DEBIT both write the debit field, and CREDIT and TOTAL_CREDIT both write credit, so one
 * field serves all the views. Fields default to 0 or an empty string, and a column that a view
 * lacks leaves that default.
 */
package px.accounts.v3.models;

import app.db2.schema.Column;

/**
 * One row of the ledger views. VIEW_LEDGER_LIST gives DEBIT/CREDIT sums, VIEW_LEDGER_MASTER gives
 * TOTAL_DEBIT/TOTAL_CREDIT, VIEW_LEDGER_MASTER_SALE the address. Balance and Dr/Cr follow from
 * debit and credit.
 */
public class Ledgers {

    private long id = 0;
    private String ledgerName = "";
    private long parentGroupId = 0;
    /**
     * Filled from LEDGER_GROUP, the ledger's own group, which ListSum compares against the default
     * group ids.
     */
    private long childGroupId = 0;
    private String groupName = "";
    /**
     * ListSum compares this against the nature constants to sort net totals into asset, liability,
     * income and expense.
     */
    private String nature = "";
    private String address = "";
    private String phoneNo = "";
    private double debit = 0d;
    private double credit = 0d;

    public Ledgers() {
    }

    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    @Column(name = "LEDGER_NAME")
    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public long getParentGroupId() {
        return parentGroupId;
    }

    @Column(name = "PARENT_GROUP_ID")
    public void setParentGroupId(long parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    public long getChildGroupId() {
        return childGroupId;
    }

    @Column(name = "LEDGER_GROUP")
    public void setChildGroupId(long childGroupId) {
        this.childGroupId = childGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    @Column(name = "GROUP_NAME")
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getNature() {
        return nature;
    }

    @Column(name = "NATURE")
    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getAddress() {
        return address;
    }

    @Column(name = "ADDRESS")
    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    @Column(name = "PHONE_NO")
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public double getDebit() {
        return debit;
    }

    @Column(name = "DEBIT")
    public void setDebit(double debit) {
        this.debit = debit;
    }

    /**
     * A second setter on the same field. If a row held both DEBIT and TOTAL_DEBIT, whichever the
     * mapper applies last would win.
     */
    @Column(name = "TOTAL_DEBIT")
    public void setTotalDebit(double debit) {
        this.debit = debit;
    }

    public double getCredit() {
        return credit;
    }

    @Column(name = "CREDIT")
    public void setCredit(double credit) {
        this.credit = credit;
    }

    @Column(name = "TOTAL_CREDIT")
    public void setTotalCredit(double credit) {
        this.credit = credit;
    }

    public double getBalance() {
        // Worked out on each call, never stored. Example: debit 100 and credit 250 give 150, and
        // getCrdr returns Cr.
        return Math.abs(debit - credit);
    }

    public String getCrdr() {
        // Equal sums count as Dr, so a zero balance reads Dr.
        return debit >= credit ? "Dr" : "Cr";
    }
}
