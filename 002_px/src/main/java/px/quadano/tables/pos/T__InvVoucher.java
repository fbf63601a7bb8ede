/*
 * Describes the INV_VOUCHER table, which holds one line row per item on a voucher, tied to its
 * header through MASTER_ID. As with the header table, each constant's value is its own column
 * name, and the @DataType string gives the SQL type. The line views join these rows to the header,
 * the BOOK table and the ledger.
 */
package px.quadano.tables.pos;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "INV_VOUCHER")
public interface T__InvVoucher {

    @DataType(type = "BIGINT PRIMARY KEY")
    public static final String ID = "ID";
    /**
     * Holds the INV_VOUCHER_MASTER.ID of the owning header. The views inner-join on it, so a line
     * with no matching header appears in none of them.
     */
    @DataType(type = "BIGINT")
    public static final String MASTER_ID = "MASTER_ID";
    @DataType(type = "VARCHAR(40)")
    public static final String VOUCHER_TYPE = "VOUCHER_TYPE";
    @DataType(type = "VARCHAR(40)")
    public static final String VOUCHER_NO = "VOUCHER_NO";
    /**
     * Drives the stock sign in VIEW_STOCK_STATEMENT: 'I' adds QNTY, and any other value subtracts
     * it. Lines marked 'N/A' are kept out of V_STOCK_IO entirely and so never move stock.
     */
    @DataType(type = "VARCHAR(3)")
    public static final String IO_TYPE = "IO_TYPE";
    /**
     * Joined to BOOK.ID in the views, so a line whose item has no BOOK row drops out of them.
     */
    @DataType(type = "BIGINT")
    public static final String ITEM_ID = "ITEM_ID";
    @DataType(type = "BIGINT")
    public static final String LEDGER_CODE = "LEDGER_CODE";
    @DataType(type = "VARCHAR(20)")
    public static final String CODE = "CODE";
    @DataType(type = "VARCHAR(150)")
    public static final String NAME = "NAME";
    @DataType(type = "VARCHAR(50)")
    public static final String AUTHOR = "AUTHOR";
    @DataType(type = "VARCHAR(20)")
    public static final String CATEGORY = "CATEGORY";
    @DataType(type = "VARCHAR(20)")
    public static final String PUB_CODE = "PUB_CODE";
    @DataType(type = "DECIMAL(20, 2)")
    public static final String ORG_PRICE = "ORG_PRICE";
    @DataType(type = "VARCHAR(10)")
    public static final String CURRENCY = "CURRENCY";
    @DataType(type = "DECIMAL(20, 2)")
    public static final String CONVERSION_RATE = "CONVERSION_RATE";
    @DataType(type = "DECIMAL(20, 2)")
    public static final String PRICE = "PRICE";
    /**
     * QNTY is an INTEGER, so quantities are whole units. The views compute BILLED as PRICE * QNTY.
     */
    @DataType(type = "INTEGER")
    public static final String QNTY = "QNTY";
    @DataType(type = "VARCHAR(15)")
    public static final String UNIT = "UNIT";
    @DataType(type = "DECIMAL(20, 2)")
    public static final String DISCOUNT = "DISCOUNT";
    @DataType(type = "DECIMAL(20, 2)")
    public static final String DISCOUNT_AMOUNT = "DISCOUNT_AMOUNT";
    @DataType(type = "DECIMAL(20, 2)")
    public static final String TAX = "TAX";
    @DataType(type = "DECIMAL(20, 2)")
    public static final String AMOUNT = "AMOUNT";
    @DataType(type = "BIGINT")
    public static final String CREATE_BY = "CREATE_BY";
    @DataType(type = "BIGINT")
    public static final String MODIFY_BY = "MODIFY_BY";
    @DataType(type = "BIGINT")
    public static final String CREATE_ON = "CREATE_ON";
    @DataType(type = "BIGINT")
    public static final String MODIFY_ON = "MODIFY_ON";
    /**
     * Lines default to 'Y'. Both line views keep only 'Y' rows, which filters inactive lines
     * independently of the header's own IS_ACTIVE.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'Y' ")
    public static final String IS_ACTIVE = "IS_ACTIVE";

}
