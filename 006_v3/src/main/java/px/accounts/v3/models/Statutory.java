/*
 * Maps to STATUTORY_MASTER in two ways. @Fields on the fields, with @Identity on ID, describe the
 * columns for writing. @Column on the setters maps them by name when loading. Each column appears
 * in both sets under the same name, so a new column needs both annotations.
 */
package px.accounts.v3.models;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import px.accounts.v3.tables.tbl.T__Statutory;

/**
 * One row of STATUTORY_MASTER: the tax that a voucher copies into its tax fields.
 */
@Table(tableName = "STATUTORY_MASTER")
public class Statutory implements T__Statutory {

    @Identity
    @Fields(column = "ID")
    private long id = 0;
    @Fields(column = "TAX_TYPE")
    private String taxType = "";
    @Fields(column = "TAX_NAME")
    private String taxName = "";
    @Fields(column = "TOTAL_TAX")
    private double totalTax = 0d;
    @Fields(column = "LEDGER_ID")
    private long ledgerId = 0;

    public Statutory() {
    }

    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public String getTaxType() {
        return taxType;
    }

    @Column(name = "TAX_TYPE")
    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getTaxName() {
        return taxName;
    }

    @Column(name = "TAX_NAME")
    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public double getTotalTax() {
        return totalTax;
    }

    @Column(name = "TOTAL_TAX")
    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    @Column(name = "LEDGER_ID")
    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }
}
