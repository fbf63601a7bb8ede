/*
 * Names the VIEW_LEDGER_ACCOUNT view and its output columns, and gives the statement that creates
 * it from LEDGER_ACCOUNT entries joined to their ledger in LEDGER_MASTER and to that ledger's
 * group in VIEW_LEDGER_GROUP. The ID, CREDIT and DEBIT constants are also reused by
 * V__LedgerMaster to name columns of its ledger list view.
 */
package px.accounts.v3.tables.viw;

public interface V__LedgerAc {

    String VIEW_LEDGER_ACCOUNT = "VIEW_LEDGER_ACCOUNT";

    String ID = "ID";
    String SL_NO = "SL_NO";
    String LONGDATE = "LONGDATE";
    String PARTICULARS = "PARTICULARS";
    String NOTE = "NOTE";
    String VOUCHER_TYPE = "VOUCHER_TYPE";
    String VOUCHER_NO = "VOUCHER_NO";
    String LEDGER_ID = "LEDGER_ID";
    String CREDIT = "CREDIT";
    String DEBIT = "DEBIT";
    String CRDR = "CRDR";

    /**
     * Computed per row as DEBIT minus CREDIT, so an entry with debit 500 and credit 200 gives 300,
     * and a pure credit of 200 gives -200.
     */
    String BALANCE = "BALANCE";

    String LEDGER_NAME = "LEDGER_NAME";
    String LEDGER_ALIAS = "LEDGER_ALIAS";
    String PARENT_GROUP_ID = "PARENT_GROUP_ID";
    String LEDGER_GROUP = "LEDGER_GROUP";
    /**
     * Holds the ledger's own LM.IS_ACTIVE, kept apart from IS_ACTIVE, which is the entry's
     * LA.IS_ACTIVE.
     */
    String ACTIVE_LEDGER = "ACTIVE_LEDGER";

    String GROUP_NAME = "GROUP_NAME";
    String PARENT_GROUP_NAME = "PARENT_GROUP_NAME";
    String NATURE = "NATURE";

    String CREATE_ON = "CREATE_ON";
    String CREATE_BY = "CREATE_BY";
    String MODIFY_ON = "MODIFY_ON";
    String MODIFY_BY = "MODIFY_BY";

    String IS_ACTIVE = "IS_ACTIVE";

    /**
     * Reads VIEW_LEDGER_GROUP, so that view must be created first; an entry is kept only when both
     * the entry and its ledger are active and the ledger's child group appears in that view.
     */
    String Q_VIEW_LEDGER_ACCOUNT
            = " CREATE VIEW " + VIEW_LEDGER_ACCOUNT
            + " AS "
            + " SELECT "
            + " LA.ID"
            + ", LA.SL_NO"
            + ", LA.LONGDATE"
            + ", LA.PARTICULARS"
            + ", LA.NOTE"
            + ",  LA.VOUCHER_TYPE"
            + ",  LA.VOUCHER_NO"
            + ",  LA.LEDGER_ID"
            + ",  LA.CREDIT"
            + ",  LA.DEBIT"
            + ",  LA.CRDR"
            // fields
            + ",  LA.DEBIT - LA.CREDIT AS " + BALANCE
            // ledger master
            + ",  LM.LEDGER_NAME"
            + ",  LM.LEDGER_ALIAS"
            + ",  LM.PARENT_GROUP_ID"
            + ",  LM.CHILD_GROUP_ID AS " + LEDGER_GROUP
            + ",  LM.IS_ACTIVE AS " + ACTIVE_LEDGER
            // ledger group
            + ",  LG.GROUP_NAME"
            + ",  LG.PARENT_GROUP_NAME"
            + ",  LG.NATURE"
            // meta detail
            + ",  LA.CREATE_ON"
            + ",  LA.CREATE_BY"
            + ",  LA.MODIFY_ON"
            + ",  LA.MODIFY_BY"
            + ",  LA.IS_ACTIVE"
            + "  FROM LEDGER_ACCOUNT LA "
            + "  INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID"
            + "  INNER JOIN VIEW_LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID"
            + "  WHERE LM.IS_ACTIVE = 'Y' AND LA.IS_ACTIVE = 'Y' ";
}
