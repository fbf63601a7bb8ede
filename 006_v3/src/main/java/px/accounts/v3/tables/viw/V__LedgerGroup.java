/*
 * Names VIEW_LEDGER_GROUP and its columns and builds it by joining LEDGER_GROUP to itself, so each
 * group row carries its parent's GROUP_NAME as PARENT_GROUP_NAME.
 */
package px.accounts.v3.tables.viw;

public interface V__LedgerGroup {

    String VIEW_NAME = "VIEW_LEDGER_GROUP";

    String ID = "ID";
    String PARENT_ID = "PARENT_ID";
    String PARENT_GROUP_NAME = "PARENT_GROUP_NAME";
    String GROUP_NAME = "GROUP_NAME";
    String NATURE = "NATURE";
    String HAS_ADDRESS = "HAS_ADDRESS";
    String INTEREST = "INTEREST";

    /**
     * The inner self-join drops any group whose PARENT_ID is null or matches no group ID, and
     * views built on this one lose those groups too.
     */
    String QUERY_CREATE_VIEW
            = " CREATE VIEW " + VIEW_NAME
            + " AS "
            + " SELECT"
            + " LG_2.ID"
            + ",  LG_2.PARENT_ID "
            + ",  LG_1.GROUP_NAME AS " + PARENT_GROUP_NAME
            + ",  LG_2.GROUP_NAME"
            + ",  LG_2.NATURE"
            + ",  LG_2.HAS_ADDRESS"
            + ",  LG_2.INTEREST"
            + " FROM LEDGER_GROUP AS LG_2 "
            + " INNER JOIN LEDGER_GROUP AS LG_1 ON LG_2.PARENT_ID = LG_1.ID ";
}
