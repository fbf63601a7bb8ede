/*
 * Carries per-ledger settings and running totals as a mutable bean bound to the LEDGER_DETAIL
 * table. Each field declares its column with @Fields, and its setter repeats the same name in
 * @Column. Flags are held as text with YES or NO defaults. The debit, credit, balance and CRDR
 * values sit side by side, and no code here ties them together.
 */
package px.accounts.v3.models;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import px.accounts.v3.tables.tbl.T__LedgerDetail;

@Table(tableName = "LEDGER_DETAIL")
public class LedgerDetail implements T__LedgerDetail {

    @Identity
    @Fields(column = "ID")
    private long id = 0;

    @Fields(column = "LEDGER_ID")
    private long ledgerId = 0;

    /**
     * Defaults to 0, and the setter accepts any int without checking it.
     */
    @Fields(column = "LEDGER_TYPE")
    private int ledgerType = 0;

    /**
     * Flags here are Strings, not booleans, so a comparison must match the exact text; for
     * example, "YES" and "Yes" are not equal under String.equals.
     */
    @Fields(column = "INVENTORY_VALUE")
    private String inventoryValue = "YES";

    @Fields(column = "COST_CENTER")
    private String costCenter = "YES";

    /**
     * The rates and the credit limit default to 0 and are stored as given, so negative values are
     * kept.
     */
    @Fields(column = "TAX_RATE")
    private double taxRate = 0;

    @Fields(column = "INTEREST_RATE")
    private double interestRate = 0;

    @Fields(column = "CREDIT_LIMIT")
    private double creditLimit = 0;

    @Fields(column = "CAN_EDIT_FROM_LEDGER_MASTER")
    private String canEditFromLedgerMaster = "YES";

    @Fields(column = "SHOW_IN_LEDGER_MASTER")
    private String showInLedgerMaster = "YES";

    /**
     * These two flags default to "NO", while the earlier flag fields default to "YES".
     */
    @Fields(column = "SHOW_IN_SALE")
    private String showInSale = "NO";

    @Fields(column = "GST_APPLICABLE")
    private String gstApplicable = "NO";

    @Fields(column = "TOTAL_DEBIT")
    private double debit = 0;

    @Fields(column = "TOTAL_CREDIT")
    private double credit = 0;

    /**
     * Balance is stored on its own and is never computed from debit and credit, so it holds
     * whatever value was last set.
     */
    @Fields(column = "BALANCE")
    private double balance = 0;

    /**
     * Defaults to "Dr" and is not switched by the sign of balance anywhere in this class.
     */
    @Fields(column = "CRDR")
    private String crdr = "Dr";

    /**
     * Getters return the fields unchanged.
     */
    public long getId() {
        return id;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public int getLedgerType() {
        return ledgerType;
    }

    public String getInventoryValue() {
        return inventoryValue;
    }

    public String getCostCenter() {
        return costCenter;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public String getCanEditFromLedgerMaster() {
        return canEditFromLedgerMaster;
    }

    public String getShowInLedgerMaster() {
        return showInLedgerMaster;
    }

    public String getShowInSale() {
        return showInSale;
    }

    public String getGstApplicable() {
        return gstApplicable;
    }

    public double getDebit() {
        return debit;
    }

    public double getCredit() {
        return credit;
    }

    public double getBalance() {
        return balance;
    }

    public String getCrdr() {
        return crdr;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "LEDGER_ID")
    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    @Column(name = "LEDGER_TYPE")
    public void setLedgerType(int ledgerType) {
        this.ledgerType = ledgerType;
    }

    @Column(name = "INVENTORY_VALUE")
    public void setInventoryValue(String inventoryValue) {
        this.inventoryValue = inventoryValue;
    }

    @Column(name = "COST_CENTER")
    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }

    @Column(name = "TAX_RATE")
    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    @Column(name = "INTEREST_RATE")
    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    @Column(name = "CREDIT_LIMIT")
    public void setCreditLimit(double creditLimit) {
        this.creditLimit = creditLimit;
    }

    @Column(name = "CAN_EDIT_FROM_LEDGER_MASTER")
    public void setCanEditFromLedgerMaster(String canEditFromLedgerMaster) {
        this.canEditFromLedgerMaster = canEditFromLedgerMaster;
    }

    @Column(name = "SHOW_IN_LEDGER_MASTER")
    public void setShowInLedgerMaster(String showInLedgerMaster) {
        this.showInLedgerMaster = showInLedgerMaster;
    }

    @Column(name = "SHOW_IN_SALE")
    public void setShowInSale(String showInSale) {
        this.showInSale = showInSale;
    }

    @Column(name = "GST_APPLICABLE")
    public void setGstApplicable(String gstApplicable) {
        this.gstApplicable = gstApplicable;
    }

    @Column(name = "TOTAL_DEBIT")
    public void setDebit(double debit) {
        this.debit = debit;
    }

    @Column(name = "TOTAL_CREDIT")
    public void setCredit(double credit) {
        this.credit = credit;
    }

    @Column(name = "BALANCE")
    public void setBalance(double balance) {
        this.balance = balance;
    }

    @Column(name = "CRDR")
    public void setCrdr(String crdr) {
        this.crdr = crdr;
    }
}
