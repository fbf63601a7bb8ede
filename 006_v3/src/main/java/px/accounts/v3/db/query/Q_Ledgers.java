/*
 * SQL for ledger masters: a composable set built from SELECT_ALL plus filter, order and limit
 * fragments, complete list queries on VIEW_LEDGER_LIST, and point-of-sale lookups on
 * VIEW_LEDGER_MASTER_SALE.
 */
package px.accounts.v3.db.query;

public interface Q_Ledgers {

    String TBL_LEDGER = "LEDGER_MASTER";
    String TBL_LEDGER_DETAIL = "LEDGER_DETAIL";
    String VIEW_NAME = "VIEW_LEDGER_MASTER";
    String VIEW_POS = "VIEW_LEDGER_MASTER_SALE";
    String VIEW_LEDGER_LIST = "VIEW_LEDGER_LIST";


    /**
     * Each fragment begins with a space, so a concatenation such as SELECT_ALL + FILTER_BY_NAME +
     * ORDER_BY_NAME_ASC + LIMIT_100 keeps the keywords apart.
     */
    String SELECT_ALL = " SELECT * FROM VIEW_LEDGER_MASTER";

    String FILTER_BY_ID = " WHERE ID = ? ";
    String FILTER_BY_NAME = " WHERE LEDGER_NAME LIKE ? ";
    /**
     * Bind the same group id twice, so a ledger matches when either its LEDGER_GROUP or its
     * PARENT_GROUP_ID equals it.
     */
    String FILTER_BY_GROUP = " WHERE LEDGER_GROUP = ? OR PARENT_GROUP_ID = ? ";

    String ORDER_BY_ID_DESC = " ORDER BY ID DESC ";
    String ORDER_BY_NAME_ASC = " ORDER BY LEDGER_NAME ASC";
    /**
     * The standard SQL row limit; it has to come after any ORDER BY fragment.
     */
    String LIMIT_100 = " FETCH FIRST 100 ROWS ONLY ";


    String LIST_ALL = "SELECT * FROM VIEW_LEDGER_LIST";
    String LIST_BY_NAME = "SELECT * FROM VIEW_LEDGER_LIST WHERE LEDGER_NAME LIKE ? ";
    String LIST_BY_GROUP = "SELECT * FROM VIEW_LEDGER_LIST WHERE LEDGER_GROUP = ? OR PARENT_GROUP_ID = ? ";

    /**
     * The strict bounds match group ids 13 through 16.
     */
    String LOAD_CASH_AND_BANK =
            "SELECT * FROM VIEW_LEDGER_LIST WHERE LEDGER_GROUP > 12 AND LEDGER_GROUP < 17 ORDER BY ID ASC";


    String LOAD_CASH_AND_BANK_EXCL =
            "SELECT * FROM VIEW_LEDGER_LIST WHERE LEDGER_GROUP != 13 "+
            " AND LEDGER_GROUP != 14 " +
            " AND LEDGER_GROUP != 16 " +
            " AND LEDGER_GROUP != 28 " +
            " ORDER BY ID ASC";



    //===========================================POS==================================================================

    String SEARCH_IN_POS =
            "SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE LEDGER_NAME LIKE ? OR PHONE_NO LIKE ? ORDER BY LEDGER_NAME ASC";


    String LOAD_DEBTOR_N_CREDITOR =
            "SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE LEDGER_GROUP = 25 OR LEDGER_GROUP = 26 ORDER BY LEDGER_NAME ASC";

    String LOAD_DEBTORS = "SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE LEDGER_GROUP = 26 ORDER BY LEDGER_NAME ASC";
    String LOAD_CREDITORS = "SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE LEDGER_GROUP = 25 ORDER BY LEDGER_NAME ASC";

    /**
     * Bind the same value to both placeholders so one entry matches either the phone or the member
     * number; this is equality, not LIKE, so wildcards have no effect.
     */
    String SEARCH_IN_POS_PHONE =
            "SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE PHONE_NO = ? OR MEMBER_NO = ? ";

    String LOAD_BY_ID = "SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE ID = ? ";

    String LOAD_ALL_CUSTOMER =
            "SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE LEDGER_TYPE = 'C' ORDER BY LEDGER_NAME ASC";

    String LOAD_ALL_CUSTOMER_DATE_WISE =
            "SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE LEDGER_TYPE = 'C'" +
                    " AND (LONGDATE >= ? AND LONGDATE <= ?) ORDER BY LEDGER_NAME ASC";

}
