/*
 * SQL for postings in LEDGER_ACCOUNT, and for debit and credit totals drawn from
 * VIEW_LEDGER_ACCOUNT per ledger, group or nature, with and without a date range.
 */
package px.accounts.v3.db.query;

public interface Q_Account {

    String VIEW_NAME = "VIEW_LEDGER_ACCOUNT";
    String TABLE_NAME = "LEDGER_ACCOUNT";

     /**
      * Binds voucher type, then voucher number; any returned row means the voucher already has
      * postings.
      */
     String TRANSACTION_EXISTS =
             "SELECT ID FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? ";

    String GET_ACCOUNT =
            "SELECT * FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? ";


    /**
     * Recomputes one ledger's stored totals from its active postings; bind the same ledger id to
     * all three placeholders. A ledger with no active postings gets NULL totals, because SUM over
     * no rows is NULL.
     */
    String UPDATE_BALANCE =
             "UPDATE LEDGER_DETAIL SET " +
                    " TOTAL_DEBIT = (SELECT SUM(DEBIT) FROM LEDGER_ACCOUNT WHERE LEDGER_ID =  ? AND IS_ACTIVE = 'Y' ), " +
                    " TOTAL_CREDIT = (SELECT SUM(CREDIT) FROM LEDGER_ACCOUNT WHERE LEDGER_ID =  ? AND IS_ACTIVE = 'Y') " +
                    " WHERE LEDGER_ID = ? ";

    /**
     * Placeholders are the new number, then the type and old number that select the postings to
     * renumber.
     */
    String UPDATE_VCH_NO = "UPDATE LEDGER_ACCOUNT SET VOUCHER_NO = ?  WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? ";



    String SELECT_ALL = "SELECT * FROM VIEW_LEDGER_ACCOUNT";

    String SELECT_SUMMARY =
            "SELECT LEDGER_ID, LEDGER_NAME, LEDGER_GROUP, GROUP_NAME, NATURE,  SUM(DEBIT) AS DEBIT, SUM(CREDIT) AS CREDIT " +
            " FROM VIEW_LEDGER_ACCOUNT " +
            " GROUP BY LEDGER_ID, LEDGER_NAME, LEDGER_GROUP, GROUP_NAME, NATURE";

    /**
     * The date range is half-open, with the start inclusive and the end exclusive, so adjacent
     * ranges that share a boundary never count a posting twice.
     */
    String SELECT_SUMMARY_BY_DATE =
            "SELECT LEDGER_ID, LEDGER_NAME, LEDGER_GROUP, GROUP_NAME, NATURE,  SUM(DEBIT) AS DEBIT, SUM(CREDIT) AS CREDIT " +
            " FROM VIEW_LEDGER_ACCOUNT " +
            " WHERE LONGDATE >= ? AND LONGDATE < ? " +
            " GROUP BY LEDGER_ID, LEDGER_NAME, LEDGER_GROUP, GROUP_NAME, NATURE";


    /**
     * Always returns one row; DEBIT and CREDIT are NULL when the ledger has no postings.
     */
    String LEDGER_TRANSACTION_SUM = "SELECT SUM(DEBIT) AS DEBIT, SUM(CREDIT) AS CREDIT" +
            " FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_ID = ? ";

    String LEDGER_TRANSACTION_SUM_DATE =
            "SELECT SUM(DEBIT) AS DEBIT, SUM(CREDIT) AS CREDIT" +
                    " FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND (LONGDATE >= ? AND LONGDATE < ?) ";


    String GROUP_TRANSACTION_SUM = "SELECT SUM(DEBIT) AS DEBIT, SUM(CREDIT) AS CREDIT" +
            " FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_GROUP = ? ";

    String GROUP_TRANSACTION_SUM_DATE =
            "SELECT SUM(DEBIT) AS DEBIT, SUM(CREDIT) AS CREDIT" +
                    " FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_GROUP = ? " +
                    " AND (LONGDATE >= ? AND LONGDATE < ?) ";


    String NATURE_TRANSACTION_SUM = "SELECT SUM(DEBIT) AS DEBIT, SUM(CREDIT) AS CREDIT" +
            " FROM VIEW_LEDGER_ACCOUNT WHERE NATURE = ? ";

    String NATURE_TRANSACTION_SUM_DATE =
            "SELECT SUM(DEBIT) AS DEBIT, SUM(CREDIT) AS CREDIT" +
                    " FROM VIEW_LEDGER_ACCOUNT WHERE NATURE = ?" +
                    " AND (LONGDATE >= ? AND LONGDATE < ?) ";
}
