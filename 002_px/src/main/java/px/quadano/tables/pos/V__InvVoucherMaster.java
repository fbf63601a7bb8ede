/*
 * Holds the SQL that creates voucher-header views. Each view joins INV_VOUCHER_MASTER to
 * LEDGER_MASTER to add LEDGER_NAME and keeps only active headers. One view covers all types, and
 * six others each filter on a single VOUCHER_TYPE value. Apart from that filter the seven queries
 * are identical, so any change to the shared select or join has to be repeated in each one.
 */
package px.quadano.tables.pos;

public interface V__InvVoucherMaster {

    /**
     * These names appear in the CREATE VIEW text of the matching query below.
     */
    public static final String V_INV_VOUCHER_MASTER = "V_INV_VOUCHER_MASTER";
    public static final String V_SALE_MASTER = "V_SALE_MASTER";
    public static final String V_PURCHASE_MASTER = "V_PURCHASE_MASTER";
    public static final String V_CHALLAN_MASTER = "V_CHALLAN_MASTER";
    public static final String V_PROFORMA_MASTER = "V_PROFORMA_MASTER";
    public static final String V_SALE_RETURN_MASTER = "V_SALE_RETURN_MASTER";
    public static final String V_PURCHASE_RETURN_MASTER = "V_PURCHASE_RETURN_MASTER";

    /**
     * Applies no type filter, so it also includes headers whose VOUCHER_TYPE matches none of the
     * six typed views. The inner join drops any header whose LEDGER_CODE has no LEDGER_MASTER row.
     */
    public static final String Q_V_INV_VOUCHER_MASTER = " CREATE VIEW " + V_INV_VOUCHER_MASTER + " AS "
            + " SELECT "
            + "MASTER.*, LM.LEDGER_NAME "
            + " FROM INV_VOUCHER_MASTER MASTER "
            + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER." + T__InvVchMaster.LEDGER_CODE
            + "  WHERE MASTER.IS_ACTIVE = 'Y'"
            + " ";

    /**
     * The string comparison is exact, so 'SALE' does not match 'SALE RETURN'. Those headers go
     * only to the return view.
     */
    public static final String Q_V_SALE_MASTER = " CREATE VIEW " + V_SALE_MASTER + " AS "
            + " SELECT "
            + "MASTER.*, LM.LEDGER_NAME "
            + " FROM INV_VOUCHER_MASTER MASTER "
            + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER." + T__InvVchMaster.LEDGER_CODE
            + "  WHERE MASTER.VOUCHER_TYPE = 'SALE' AND MASTER.IS_ACTIVE = 'Y'"
            + " ";

    public static final String Q_V_PURCHASE_MASTER = " CREATE VIEW " + V_PURCHASE_MASTER + " AS "
            + " SELECT "
            + "MASTER.*, LM.LEDGER_NAME "
            + " FROM INV_VOUCHER_MASTER MASTER "
            + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER." + T__InvVchMaster.LEDGER_CODE
            + "  WHERE MASTER.VOUCHER_TYPE = 'PURCHASE' AND MASTER.IS_ACTIVE = 'Y'"
            + " ";

    public static final String Q_V_CHALLAN_MASTER = " CREATE VIEW " + V_CHALLAN_MASTER + " AS "
            + " SELECT "
            + "MASTER.*, LM.LEDGER_NAME "
            + " FROM INV_VOUCHER_MASTER MASTER "
            + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER." + T__InvVchMaster.LEDGER_CODE
            + "  WHERE MASTER.VOUCHER_TYPE = 'CHALLAN' AND MASTER.IS_ACTIVE = 'Y'"
            + " ";

    public static final String Q_V_PROFORMA_MASTER = " CREATE VIEW " + V_PROFORMA_MASTER + " AS "
            + " SELECT "
            + "MASTER.*, LM.LEDGER_NAME "
            + " FROM INV_VOUCHER_MASTER MASTER "
            + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER." + T__InvVchMaster.LEDGER_CODE
            + "  WHERE MASTER.VOUCHER_TYPE = 'PROFORMA' AND MASTER.IS_ACTIVE = 'Y'"
            + " ";

    /**
     * Matches the two-word value 'SALE RETURN' with one space, which must be the exact stored text
     * for a header to appear here.
     */
    public static final String Q_V_SALE_RETURN_MASTER = " CREATE VIEW " + V_SALE_RETURN_MASTER + " AS "
            + " SELECT "
            + "MASTER.*, LM.LEDGER_NAME "
            + " FROM INV_VOUCHER_MASTER MASTER "
            + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER." + T__InvVchMaster.LEDGER_CODE
            + "  WHERE MASTER.VOUCHER_TYPE = 'SALE RETURN' AND MASTER.IS_ACTIVE = 'Y'"
            + " ";

    /**
     * Matches 'PURCHASE RETURN' exactly. Like the other typed views, it also requires IS_ACTIVE =
     * 'Y'.
     */
    public static final String Q_V_PURCHASE_RETURN_MASTER = " CREATE VIEW " + V_PURCHASE_RETURN_MASTER + " AS "
            + " SELECT "
            + "MASTER.*, LM.LEDGER_NAME "
            + " FROM INV_VOUCHER_MASTER MASTER "
            + " INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER." + T__InvVchMaster.LEDGER_CODE
            + "  WHERE MASTER.VOUCHER_TYPE = 'PURCHASE RETURN' AND MASTER.IS_ACTIVE = 'Y'"
            + " ";

}
