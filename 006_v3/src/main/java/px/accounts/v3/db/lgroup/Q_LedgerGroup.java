/*
 * SQL strings for reading ledger groups, almost all from VIEW_LEDGER_GROUP, with ? placeholders
 * that the loaders bind in order.
 */
package px.accounts.v3.db.lgroup;

public interface Q_LedgerGroup {

    String QUERY_SELECT_ALL = "SELECT * FROM VIEW_LEDGER_GROUP ";
    String QUERY_SELECT_ALL_BY_NATURE = "SELECT * FROM VIEW_LEDGER_GROUP WHERE NATURE = ?";
    String QUERY_SEARCH_GROUP = "SELECT * FROM VIEW_LEDGER_GROUP WHERE GROUP_NAME LIKE ? ";

    String QUERY_SELECT_ALL_BY_ID = "SELECT * FROM VIEW_LEDGER_GROUP WHERE ID = ?";
    String QUERY_SELECT_ALL_BY_PARENT_ID = "SELECT * FROM VIEW_LEDGER_GROUP WHERE PARENT_ID = ?";
    /**
     * Both fixed nature queries return the newest ids first.
     */
    String QUERY_SELECT_ASSET_N_LIBABILITY =
            "SELECT * FROM VIEW_LEDGER_GROUP  WHERE NATURE = 'ASSET' OR NATURE = 'LIABILITY' ORDER BY ID DESC ";
    String QUERY_SELECT_EXPENSE_N_INCOME =
            "SELECT * FROM VIEW_LEDGER_GROUP  WHERE NATURE = 'EXPENSE' OR NATURE = 'INCOME' ORDER BY ID DESC ";

    /**
     * Returns the siblings of the group with the given id. The subquery finds its parent, and
     * every group under that parent comes back, including the given one; a group with no parent
     * yields no rows, since = NULL matches nothing.
     */
    String QUERY_SELECT_ALL_BY_ID_PARENT_DETAILS =
            "SELECT * FROM VIEW_LEDGER_GROUP" +
                    " WHERE PARENT_ID = (SELECT PARENT_ID FROM LEDGER_GROUP AS LG WHERE ID = ?) ";

    String QUERY_SELECT_BY_GROUP_NAME = "SELECT * FROM VIEW_LEDGER_GROUP WHERE GROUP_NAME LIKE ?";
}
