/*
 * Table, view and SQL fragment names for accounting vouchers. Strings beginning with WHERE or
 * ORDER BY are not complete statements and only form valid SQL when appended to a SELECT, such as
 * one on VIEW, while the QUERY_ strings run as they are.
 */
package px.accounts.v3.db.query;

public interface Q_AcVoucher {

    String TBL_AC_VOUCHER = "AC_VOUCHER";

    String VIEW_JOURNAL = "JOURNAL";
    String VIEW_PAYMENT = "PAYMENT";
    String VIEW_RECEIPT = "RECEIPT";
    String VIEW_CREDIT_NOTE = "CREDIT_NOTE";
    String VIEW_DEBIT_NOTE = "DEBIT_NOTE";
    String VIEW_CONTRA = "CONTRA";

    String VIEW = "VIEW_AC_VOUCHER";

    String SELECT__JOURNAL = "SELECT * FROM JOURNAL";

    String LOAD_BY_ID = "SELECT * FROM VIEW_AC_VOUCHER WHERE ID = ? ";

    /**
     * Both placeholders take the same search pattern, one for the debit side and one for the
     * credit side of the voucher.
     */
    String SEARCH_LEDGER =
            " WHERE DR_LEDGER_NAME LIKE ? OR CR_LEDGER_NAME LIKE ? ";


    /**
     * Placeholders bind the ledger id, then the start and end of the LONGDATE range; both ends are
     * inclusive.
     */
    String FILTER_DR_LEDGER =
            " WHERE DR_LEDGER_ID = ? AND ( LONGDATE>= ? AND LONGDATE <=? )";
    String FILTER_CR_LEDGER =
            " WHERE CR_LEDGER_ID = ? AND ( LONGDATE>= ? AND LONGDATE <=? )";

    String FILTER_DATE = " WHERE LONGDATE>= ? AND LONGDATE <=? ";
    String ORDER_ASC = " ORDER BY ID ASC ";
    String ORDER_DESC = " ORDER BY ID DESC ";


    /**
     * Parameters are the start date, end date and voucher type, in that order.
     */
    String QUERY_SELECT_BY_VCH_DATEWISE =
            "SELECT * FROM VIEW_AC_VOUCHER WHERE (LONGDATE>= ? AND LONGDATE <=?)" +
                    " AND VCH_TYPE = ? ORDER BY LONGDATE DESC ";

    String QUERY_FILTER_DR_LEDGER_GROUP =
            "SELECT * FROM VIEW_AC_VOUCHER WHERE VCH_TYPE = ? AND DR_LEDGER_GROUP = ?" +
            " AND (LONGDATE>= ? AND LONGDATE <=?) ORDER BY LONGDATE DESC ";

    String QUERY_FILTER_CR_LEDGER_GROUP =
            "SELECT * FROM VIEW_AC_VOUCHER WHERE VCH_TYPE = ? AND CR_LEDGER_GROUP = ?" +
            " AND (LONGDATE>= ? AND LONGDATE <=?) ORDER BY LONGDATE DESC ";

    /**
     * Returns one row in which ID holds the voucher count and AMOUNT the total. When nothing
     * matches, COUNT gives 0 but SUM gives NULL. Bind start, end, then voucher type.
     */
    String QUERY_COUNT_AND_SUM = "SELECT COUNT(ID) AS ID , SUM(AMOUNT) AS AMOUNT " +
            "FROM VIEW_AC_VOUCHER WHERE (LONGDATE>= ? AND LONGDATE <=?) AND VCH_TYPE = ? ";

}
