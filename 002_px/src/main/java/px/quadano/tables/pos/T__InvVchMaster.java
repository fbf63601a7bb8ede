/*
 * Describes the INV_VOUCHER_MASTER table, which holds one header row per voucher: its type and
 * number, party ledger, dates, totals, and links to parent, child and return vouchers. Each
 * constant's value equals its own name, so other code splices it straight into SQL as a column
 * name, as the view queries do. The @DataType string beside each constant gives that column's SQL
 * type and any default. Line rows in INV_VOUCHER point back to a header through MASTER_ID, and the
 * views join them on MASTER_ID = ID.
 */
package px.quadano.tables.pos;

import app.db2.schema.DataType;
import app.db2.schema.Table;

/**
 * The view queries name this table literally as INV_VOUCHER_MASTER rather than through this
 * annotation, so changing tableName alone would leave those views pointing at the old name.
 */
@Table(tableName = "INV_VOUCHER_MASTER")
public interface T__InvVchMaster {

    /**
     * Line rows reference this key through INV_VOUCHER.MASTER_ID, so a header's ID must stay fixed
     * once lines point at it.
     */
    @DataType(type = "BIGINT PRIMARY KEY")
    public static final String ID = "ID";
    @DataType(type = "VARCHAR(10)")
    public static final String FYEAR = "FYEAR";
    @DataType(type = "INTEGER")
    public static final String NUM = "NUM";
    @DataType(type = "VARCHAR(40)")
    public static final String VOUCHER_GROUP = "VOUCHER_GROUP";
    /**
     * The master views filter on exact values of this column ('SALE', 'PURCHASE', 'CHALLAN',
     * 'PROFORMA', 'SALE RETURN', 'PURCHASE RETURN'), so a header only shows up in a typed view
     * when its text matches one of these character for character.
     */
    @DataType(type = "VARCHAR(40)")
    public static final String VOUCHER_TYPE = "VOUCHER_TYPE";
    @DataType(type = "VARCHAR(40)")
    public static final String VOUCHER_NO = "VOUCHER_NO";
    @DataType(type = "VARCHAR(10)")
    public static final String COM_CODE = "COM_CODE";
    @DataType(type = "VARCHAR(10)")
    public static final String PREFIX = "PREFIX";
    @DataType(type = "VARCHAR(50)")
    public static final String INVOICE_HEADER = "INVOICE_HEADER";
    /**
     * This is the voucher date as a number, and the stock views carry it through as their date
     * column. Opening-stock rows in the stock statement use 0, which places them before any
     * positive LONGDATE.
     */
    @DataType(type = "BIGINT")
    public static final String LONGDATE = "LONGDATE";
    /**
     * The views inner-join this value to LEDGER_MASTER.ID, so a header whose ledger code matches
     * no ledger row is missing from every master view and every line view.
     */
    @DataType(type = "BIGINT")
    public static final String LEDGER_CODE = "LEDGER_CODE";
    @DataType(type = "VARCHAR(40)")
    public static final String BILL_NO = "BILL_NO";
    /**
     * BILL_DATE, ORDERDATE and DUE_DATE are stored as VARCHAR text, unlike the numeric LONGDATE.
     * Comparing or sorting them follows string order, not date order.
     */
    @DataType(type = "VARCHAR(20)")
    public static final String BILL_DATE = "BILL_DATE";
    @DataType(type = "VARCHAR(50)")
    public static final String BILL_TO = "BILL_TO";
    @DataType(type = "VARCHAR(100)")
    public static final String CONSIGNEE_NAME = "CONSIGNEE_NAME";
    @DataType(type = "VARCHAR(100)")
    public static final String ADDRESS = "ADDRESS";
    @DataType(type = "VARCHAR(40)")
    public static final String PHONE = "PHONE";
    @DataType(type = "VARCHAR(60)")
    public static final String ORDERNO = "ORDERNO";
    @DataType(type = "VARCHAR(20)")
    public static final String ORDERDATE = "ORDERDATE";
    @DataType(type = "VARCHAR(50)")
    public static final String ORDER_TYPE = "ORDER_TYPE";
    @DataType(type = "INTEGER")
    public static final String CREDIT_TERM = "CREDIT_TERM";
    @DataType(type = "VARCHAR(20)")
    public static final String DUE_DATE = "DUE_DATE";
    @DataType(type = "VARCHAR(100)")
    public static final String DELIVERY_BY = "DELIVERY_BY";
    @DataType(type = "VARCHAR(100)")
    public static final String DELIVERY_NOTE = "DELIVERY_NOTE";
    @DataType(type = "VARCHAR(300)")
    public static final String VCH_NOTE = "VCH_NOTE";
    @DataType(type = "INTEGER")
    public static final String TOTAL_ITEM = "TOTAL_ITEM";
    @DataType(type = "INTEGER")
    public static final String TOTAL_QNTY = "TOTAL_QNTY";
    @DataType(type = "INTEGER")
    public static final String BUNDLE = "BUNDLE";
    @DataType(type = "VARCHAR(20)")
    public static final String WEIGHT = "WEIGHT";
    /**
     * Header money columns are DECIMAL(30, 2) and keep two decimal places. The per-line amounts in
     * INV_VOUCHER use DECIMAL(20, 2).
     */
    @DataType(type = "DECIMAL(30, 2)")
    public static final String ITEM_TOTAL = "ITEM_TOTAL";
    @DataType(type = "DECIMAL(30, 2)")
    public static final String ITEM_DISCOUNT = "ITEM_DISCOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    public static final String TOTALAMOUNT = "TOTALAMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    public static final String DISC_RATE = "DISC_RATE";
    @DataType(type = "DECIMAL(30, 2)")
    public static final String DISCOUNT = "DISCOUNT";
    @DataType(type = "VARCHAR(100)")
    public static final String OTHERCHARGE_HEAD = "OTHERCHARGE_HEAD";
    @DataType(type = "DECIMAL(30, 2)")
    public static final String OTHERCHARGE_AMOUNT = "OTHERCHARGE_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    public static final String ADJUSTMENT = "ADJUSTMENT";
    @DataType(type = "DECIMAL(30, 2)")
    public static final String TAX_PERCENTAGE = "TAX_PERCENTAGE";
    @DataType(type = "DECIMAL(30, 2)")
    public static final String TAX_AMOUNT = "TAX_AMOUNT";
    @DataType(type = "DECIMAL(30, 2)")
    public static final String ROUND_OFF = "ROUND_OFF";
    @DataType(type = "DECIMAL(30, 2)")
    public static final String GRANDTOTAL = "GRANDTOTAL";
    @DataType(type = "DECIMAL(30, 2)")
    public static final String PAID_AMOUNT = "PAID_AMOUNT";
    /**
     * PARENT_*, CHILD_* and RETURN_* each hold a voucher ID (BIGINT) beside its type and number
     * text. They link this header to other INV_VOUCHER_MASTER rows.
     */
    @DataType(type = "BIGINT")
    public static final String PARENT_ID = "PARENT_ID";
    @DataType(type = "VARCHAR(50)")
    public static final String PARENT_TYPE = "PARENT_TYPE";
    @DataType(type = "VARCHAR(30)")
    public static final String PARENT_VCH_NO = "PARENT_VCH_NO";
    @DataType(type = "BIGINT")
    public static final String CHILD_ID = "CHILD_ID";
    @DataType(type = "VARCHAR(50)")
    public static final String CHILD_TYPE = "CHILD_TYPE";
    @DataType(type = "VARCHAR(30)")
    public static final String CHILD_VCH_NO = "CHILD_VCH_NO";
    @DataType(type = "DECIMAL(30, 2)")
    public static final String PAYABLE_AMOUNT = "PAYABLE_AMOUNT";
    @DataType(type = "BIGINT")
    public static final String RETURN_VCH_ID = "RETURN_VCH_ID";
    @DataType(type = "VARCHAR(50)")
    public static final String RETURN_VCH_TYPE = "RETURN_VCH_TYPE";
    @DataType(type = "VARCHAR(30)")
    public static final String RETURN_VCH_NO = "RETURN_VCH_NO";
    @DataType(type = "DECIMAL(30, 2)")
    public static final String RETURN_VCH_AMOUNT = "RETURN_VCH_AMOUNT";
    @DataType(type = "BIGINT")
    public static final String RETURN_ADJUSTED_BY = "RETURN_ADJUSTED_BY";
    @DataType(type = "BIGINT")
    public static final String RETURN_ADJUSTED_ON = "RETURN_ADJUSTED_ON";
    /**
     * New rows start at 'N' unless a value is given.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'N'")
    public static final String CONVERTED = "CONVERTED";
    @DataType(type = "VARCHAR(40)")
    public static final String CREATE_BY = "CREATE_BY";
    @DataType(type = "VARCHAR(40)")
    public static final String MODIFY_BY = "MODIFY_BY";
    @DataType(type = "BIGINT")
    public static final String CREATE_ON = "CREATE_ON";
    @DataType(type = "BIGINT")
    public static final String MODIFY_ON = "MODIFY_ON";
    @DataType(type = "BIGINT")
    public static final String ACID_PARTY = "ACID_PARTY";
    @DataType(type = "BIGINT")
    public static final String ACID_POS = "ACID_POS";
    @DataType(type = "BIGINT")
    public static final String ACID_EXT_CHRG = "ACID_EXT_CHRG";
    @DataType(type = "BIGINT")
    public static final String ACID_DISC = "ACID_DISC";
    @DataType(type = "BIGINT")
    public static final String ACID_ADJUSTMENT = "ACID_ADJUSTMENT";
    @DataType(type = "BIGINT")
    public static final String ACID_ROUND_OFF = "ACID_ROUND_OFF";
    /**
     * Rows default to 'Y'. Every master view keeps only rows where this is 'Y', so setting
     * anything else hides the voucher without deleting it.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'Y' ")
    public static final String IS_ACTIVE = "IS_ACTIVE";

}
