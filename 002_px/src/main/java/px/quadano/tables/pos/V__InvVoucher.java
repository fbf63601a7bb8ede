/*
 * Holds the SQL that creates three views over voucher lines: a general line listing, a stock
 * movement listing, and a stock statement built on that movement listing. Each query is assembled
 * by concatenating column-name constants, so the view columns track the table constants.
 * VIEW_STOCK_STATEMENT reads V_STOCK_IO, so V_STOCK_IO has to be created first.
 */
package px.quadano.tables.pos;

public interface V__InvVoucher {
    /**
     * These names are reused inside the query strings below, including as the FROM source of the
     * stock statement.
     */
    public static final String V_INV_VOUCHER = "V_INV_VOUCHER";
    public static final String V_STOCK_IO = "V_STOCK_IO";
    public static final String VIEW_STOCK_STATEMENT = "VIEW_STOCK_STATEMENT";

    /**
     * Lists every active line with its header's ledger and date plus book details, dropping lines
     * whose header, book or ledger is missing through the inner joins. VOUCHER_TYPE and VOUCHER_NO
     * come from the line row here. Only the line's IS_ACTIVE is checked, not the header's. BILLED
     * is the gross line value: PRICE 12.50 and QNTY 4 give 50.00, before DISCOUNT and TAX.
     */
    public static final String Q_V_INV_VOUCHER = " CREATE VIEW " + V_INV_VOUCHER + " AS "
            + " SELECT  "
            + " VCH." + T__InvVoucher.ID + ", "
            + " VCH." + T__InvVoucher.MASTER_ID + " , "
            + "VCH." + T__InvVoucher.VOUCHER_TYPE + " , "
            + " VCH." + T__InvVoucher.VOUCHER_NO + " , "
            + "VCH." + T__InvVoucher.IO_TYPE + " , "
            + " VCH." + T__InvVoucher.ITEM_ID + " , "
            + "VCH." + T__InvVoucher.CODE + " , "
            + " MASTER." + T__InvVchMaster.LEDGER_CODE + " , "
            + " LM.LEDGER_NAME , "
            + " MASTER." + T__InvVchMaster.LONGDATE + " , "
            + " BK.TITLE , "
            + "BK.AUTHOR , "
            + "BK.CATEGORY, "
            + "BK.PUB_CODE , "
            + " VCH." + T__InvVoucher.ORG_PRICE + " , "
            + "VCH." + T__InvVoucher.CURRENCY + ", "
            + "VCH." + T__InvVoucher.CONVERSION_RATE + " , "
            + " VCH." + T__InvVoucher.PRICE + " , "
            + "VCH." + T__InvVoucher.QNTY + " , "
            + "VCH." + T__InvVoucher.UNIT + " , "
            + " (VCH." + T__InvVoucher.PRICE + " * VCH." + T__InvVoucher.QNTY + ") AS BILLED , "
            + " VCH." + T__InvVoucher.DISCOUNT + " , "
            + "VCH." + T__InvVoucher.DISCOUNT_AMOUNT + " , "
            + "VCH." + T__InvVoucher.TAX + " , "
            + " VCH." + T__InvVoucher.AMOUNT + " , "
            + "VCH." + T__InvVoucher.CREATE_BY + ", "
            + "VCH." + T__InvVoucher.MODIFY_BY + ", "
            + "VCH." + T__InvVoucher.CREATE_ON + ", "
            + "VCH." + T__InvVoucher.MODIFY_ON + " , "
            + " VCH." + T__InvVoucher.IS_ACTIVE + " "
            + " FROM INV_VOUCHER_MASTER MASTER "
            + " INNER JOIN INV_VOUCHER VCH ON VCH." + T__InvVoucher.MASTER_ID + " = MASTER." + T__InvVchMaster.ID + " "
            + " INNER JOIN BOOK BK ON BK.ID = VCH." + T__InvVoucher.ITEM_ID + " "
            + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER." + T__InvVchMaster.LEDGER_CODE + " "
            + " WHERE VCH.IS_ACTIVE = 'Y' "
            + "  ";

    /**
     * Has the same columns and joins as V_INV_VOUCHER, but takes VOUCHER_TYPE and VOUCHER_NO from
     * the header. It also drops lines whose IO_TYPE is 'N/A'. Under SQL's three-valued logic, a
     * NULL IO_TYPE also fails the != test and is excluded.
     */
    public static final String Q_V_STOCK_IO = " CREATE VIEW " + V_STOCK_IO + " AS "
            + " SELECT  "
            + " VCH." + T__InvVoucher.ID + ", "
            + " VCH." + T__InvVoucher.MASTER_ID + " , "
            + " MASTER." + T__InvVchMaster.VOUCHER_TYPE + " , "
            + " MASTER." + T__InvVchMaster.VOUCHER_NO + " , "
            + " VCH." + T__InvVoucher.IO_TYPE + " , "
            + " VCH." + T__InvVoucher.ITEM_ID + " , "
            + "VCH." + T__InvVoucher.CODE + " , "
            + " MASTER." + T__InvVchMaster.LEDGER_CODE + " , "
            + " LM.LEDGER_NAME , "
            + " MASTER." + T__InvVchMaster.LONGDATE + " , "
            + " BK.TITLE , "
            + "BK.AUTHOR , "
            + "BK.CATEGORY, "
            + "BK.PUB_CODE , "
            + " VCH." + T__InvVoucher.ORG_PRICE + " , "
            + "VCH." + T__InvVoucher.CURRENCY + ", "
            + "VCH." + T__InvVoucher.CONVERSION_RATE + " , "
            + " VCH." + T__InvVoucher.PRICE + " , "
            + "VCH." + T__InvVoucher.QNTY + " , "
            + "VCH." + T__InvVoucher.UNIT + " , "
            + " (VCH." + T__InvVoucher.PRICE + " * VCH." + T__InvVoucher.QNTY + ") AS BILLED , "
            + " VCH." + T__InvVoucher.DISCOUNT + " , "
            + "VCH." + T__InvVoucher.DISCOUNT_AMOUNT + " , "
            + "VCH." + T__InvVoucher.TAX + " , "
            + " VCH." + T__InvVoucher.AMOUNT + " , "
            + "VCH." + T__InvVoucher.CREATE_BY + ", "
            + "VCH." + T__InvVoucher.MODIFY_BY + ", "
            + " VCH." + T__InvVoucher.CREATE_ON + ", "
            + "VCH." + T__InvVoucher.MODIFY_ON + " , "
            + " VCH." + T__InvVoucher.IS_ACTIVE + " "
            + " FROM INV_VOUCHER_MASTER MASTER "
            + " INNER JOIN INV_VOUCHER VCH ON VCH." + T__InvVoucher.MASTER_ID + " = MASTER." + T__InvVchMaster.ID + " "
            + " INNER JOIN BOOK BK ON BK.ID = VCH." + T__InvVoucher.ITEM_ID + " "
            + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER." + T__InvVchMaster.LEDGER_CODE + " "
            + " WHERE VCH.IS_ACTIVE = 'Y' AND VCH." + T__InvVoucher.IO_TYPE + " != 'N/A' "
            + "  ";

    /**
     * Unions one opening row per book from V_BOOK with one signed row per stock movement from
     * V_STOCK_IO. Summing STOCK per ITEM_ID then gives the running balance. For example, opening
     * stock 10, an 'I' line of 5 and another line of 3 give rows 10, +5 and -3, totalling 12.
     * UNION ALL keeps duplicate rows, so identical movements each count.
     */
    public static final String Q_VIEW_STOCK_STATEMENT = "CREATE VIEW "
            + VIEW_STOCK_STATEMENT + " AS "
            + "SELECT "
            + " BK.ID AS ITEM_ID , "
            + "BK.INR_PRICE AS ITEM_VALUE , "
            + "'OP' AS IO_TYPE , BK.OPENING_STOCK AS STOCK , "
            + "0 AS LONGDATE "
            + " FROM V_BOOK BK "
            + " UNION ALL "
            + " SELECT IO.ITEM_ID AS ITEM_ID , "
            + " IO.PRICE AS ITEM_VALUE, "
            + "IO.IO_TYPE AS IO_TYPE , "
            + " CASE WHEN IO.IO_TYPE = 'I' THEN IO.QNTY "
            + "ELSE IO.QNTY * -1 END AS STOCK , "
            + " LONGDATE AS LONGDATE "
            + " FROM " + V_STOCK_IO + " IO ";

}
