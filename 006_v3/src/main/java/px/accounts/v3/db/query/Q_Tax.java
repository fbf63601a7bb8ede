/*
 * SQL for STATUTORY_MASTER: all rows, or rows by id, by ledger id, or by a LIKE pattern on the tax
 * name, for which the caller supplies any wildcards.
 */
package px.accounts.v3.db.query;

public interface Q_Tax {
    String TBL_STATUTORY_MASTER = "STATUTORY_MASTER";
    String QUERY_SELECT_ALL = "SELECT * FROM STATUTORY_MASTER";
    String QUERY_SELECT_ALL_BY_ID = "SELECT * FROM STATUTORY_MASTER WHERE ID = ?";
    String QUERY_SELECT_ALL_BY_TAX_NAME = "SELECT * FROM STATUTORY_MASTER WHERE TAX_NAME LIKE ? ";

    String QUERY_SELECT_ALL_BY_LEDGER_ID = "SELECT * FROM STATUTORY_MASTER WHERE LEDGER_ID = ?";
}
