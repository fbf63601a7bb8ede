/*
 * Names three ledger views and the columns they expose, and gives their CREATE VIEW statements.
 * VIEW_LEDGER_MASTER joins each active ledger to its child group and its LEDGER_DETAIL row;
 * VIEW_LEDGER_MASTER_SALE adds the ADDRESS_BOOK contact and membership fields; VIEW_LEDGER_LIST
 * totals active LEDGER_ACCOUNT entries per ledger. The list statement takes VIEW_LEDGER_GROUP as a
 * source and column names from V__LedgerAc, so it depends on both of those definitions.
 */
package px.accounts.v3.tables.viw;

public interface V__LedgerMaster {

    String VIEW_LEDGER_MASTER = "VIEW_LEDGER_MASTER";
    String VIEW_LEDGER_MASTER_SALE = "VIEW_LEDGER_MASTER_SALE";
    String VIEW_LEDGER_LIST = "VIEW_LEDGER_LIST";

    String ID = "ID";
    String LEDGER_NAME = "LEDGER_NAME";
    String LEDGER_ALIAS = "LEDGER_ALIAS";
    String PARENT_GROUP_ID = "PARENT_GROUP_ID";
    /**
     * Alias given to LM.CHILD_GROUP_ID in all three views.
     */
    String LEDGER_GROUP = "LEDGER_GROUP";
    String NATURE = "NATURE";
    String GROUP_NAME = "GROUP_NAME";
    String CREATE_ON = "CREATE_ON";
    String CREATE_BY = "CREATE_BY";
    String MODIFY_ON = "MODIFY_ON";
    String MODIFY_BY = "MODIFY_BY";
    String IS_ACTIVE = "IS_ACTIVE";
    String IS_VISIBLE = "IS_VISIBLE";
    // ledger details
    String LEDGER_TYPE = "LEDGER_TYPE";
    String GST_APPLICABLE = "GST_APPLICABLE";
    String INVENTORY_VALUE = "INVENTORY_VALUE";
    String COST_CENTER = "COST_CENTER";
    String TAX_RATE = "TAX_RATE";
    String INTEREST_RATE = "INTEREST_RATE";
    String CREDIT_LIMIT = "CREDIT_LIMIT";
    String CAN_EDIT_FROM_LEDGER_MASTER = "CAN_EDIT_FROM_LEDGER_MASTER";
    String SHOW_IN_LEDGER_MASTER = "SHOW_IN_LEDGER_MASTER";
    String SHOW_IN_SALE = "SHOW_IN_SALE";
    /**
     * The values TOTAL_DEBIT and TOTAL_CREDIT match the LEDGER_DETAIL columns selected by the
     * master view, unlike V__LedgerAc.DEBIT and CREDIT, which name the summed columns of the list
     * view.
     */
    String DEBIT = "TOTAL_DEBIT";
    String CREDIT = "TOTAL_CREDIT";
    String CRDR = "CRDR";
    String BALANCE = "BALANCE";
    // address book fields
    String ADDRESS = "ADDRESS";
    String STATE = "STATE";
    String CITY = "CITY";
    String ZIP = "ZIP";
    String PHONE_NO = "PHONE_NO";
    String EMAIL = "EMAIL";
    String GSTN = "GSTN";
    String PAN_IT_NO = "PAN_IT_NO";
    String SALES_TAX_NO = "SALES_TAX_NO";
    String CST_NO = "CST_NO";

    String CUSTOMER_TYPE = "CUSTOMER_TYPE";

    String MEMBER_NO = "MEMBER_NO";
    String MEMBER_TYPE = "MEMBER_TYPE";
    String B_DAY = "B_DAY";
    String A_DAY = "A_DAY";

    String MEMBERSHIP_ISSUED = "MEMBERSHIP_ISSUED";
    String MEMBERSHIP_EXPIRY = "MEMBERSHIP_EXPIRY";
    String MEMBERSHIP_AMOUNT = "MEMBERSHIP_AMOUNT";

    String POINTS = "POINTS";
    /**
     * The text must stay identical to the ADDRESS_BOOK column A.POINTS_DIVDER that the sale view
     * selects.
     */
    String POINTS_DIVDER = "POINTS_DIVDER";

    String REFER_BY = "REFER_BY";

    String LONGDATE = "LONGDATE";
    String CONVERTED_DATE = "CONVERTED_DATE";

    /**
     * Inner joins mean a ledger appears only if it has a LEDGER_GROUP row for its CHILD_GROUP_ID
     * and a LEDGER_DETAIL row, and it appears once per matching detail row if there are several.
     * NATURE comes from LEDGER_MASTER here, and IS_VISIBLE is returned but not filtered on.
     */
    String Q_VIEW_LEDGER_MASTER
            = " CREATE VIEW " + VIEW_LEDGER_MASTER
            + " AS "
            + " SELECT "
            // ledger master
            + " LM.ID"
            + ",  LM.LEDGER_NAME"
            + ",  LM.LEDGER_ALIAS"
            + ",  LM.PARENT_GROUP_ID"
            + ",  LM.CHILD_GROUP_ID  AS " + LEDGER_GROUP
            + ",  LM.NATURE"
            // ledger group
            + ",  LG.GROUP_NAME"
            // other
            + ",  LM.CREATE_ON"
            + ",  LM.CREATE_BY"
            + ", LM.MODIFY_ON"
            + ",  LM.MODIFY_BY"
            + ", LM.IS_ACTIVE"
            + ",  LM.IS_VISIBLE"
            // ledger detail
            + ",  LD.INVENTORY_VALUE"
            + ", LD.LEDGER_TYPE"
            + ", LD.GST_APPLICABLE"
            + ", LD.COST_CENTER"
            + ", LD.TAX_RATE"
            + ",  LD.INTEREST_RATE"
            + ", LD.CREDIT_LIMIT"
            + ", LD.CAN_EDIT_FROM_LEDGER_MASTER"
            + ",  LD.SHOW_IN_LEDGER_MASTER"
            + ",  LD.SHOW_IN_SALE"
            + ",  LD.TOTAL_DEBIT"
            + ",  LD.TOTAL_CREDIT"
            + ", LD.CRDR"
            + ", LD.BALANCE"
            + "  FROM LEDGER_MASTER LM "
            + "  INNER JOIN LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID"
            + "  INNER JOIN LEDGER_DETAIL LD ON LD.LEDGER_ID = LM.ID"
            + "  WHERE LM.IS_ACTIVE = 'Y' ";

    /**
     * Same filters and joins as the master view plus an inner join on ADDRESS_BOOK, so a ledger
     * without an address-book row is absent from this view; SHOW_IN_SALE is selected for callers
     * to test, not applied as a condition.
     */
    String Q_VIEW_LEDGER_MASTER_SALE
            = " CREATE VIEW " + VIEW_LEDGER_MASTER_SALE
            + " AS "
            + " SELECT "
            // ledger master
            + " LM.ID"
            + ",  LM.LEDGER_NAME"
            + ",  LM.LEDGER_ALIAS"
            + ",  LM.PARENT_GROUP_ID"
            + ",  LM.CHILD_GROUP_ID AS " + LEDGER_GROUP
            + ",  LM.NATURE"
            // ledger group
            + ",  LG.GROUP_NAME"
            // other
            + ",  LM.CREATE_ON"
            + ",  LM.CREATE_BY"
            + ", LM.MODIFY_ON"
            + ",  LM.MODIFY_BY"
            + ", LM.IS_ACTIVE"
            + ",  LM.IS_VISIBLE"
            // ledger detail
            + ",  LD.SHOW_IN_SALE"
            // address book
            + ",  A.ADDRESS"
            + ",  A.STATE"
            + ",  A.CITY"
            + ",  A.ZIP"
            + ",  A.PHONE_NO"
            + ",  A.EMAIL"
            + ",  A.GSTN"
            + ",  A.PAN_IT_NO"
            + ",  A.SALES_TAX_NO"
            + ",  A.CST_NO"
            + ",  A.CUSTOMER_TYPE"
            // membership
            + ",  A.MEMBER_NO"
            + ",  A.MEMBER_TYPE"
            + ",  A.B_DAY"
            + ",  A.A_DAY"
            + ",  A.MEMBERSHIP_ISSUED"
            + ",  A.MEMBERSHIP_EXPIRY"
            + ",  A.MEMBERSHIP_AMOUNT"
            + ",  A.POINTS"
            + ",  A.POINTS_DIVDER"
            // refer by
            + ",  A.REFER_BY"
            + ",  A.LONGDATE"
            + ",  A.CONVERTED_DATE"
            + "  FROM LEDGER_MASTER LM "
            + "  INNER JOIN LEDGER_GROUP LG ON LG.ID = LM.CHILD_GROUP_ID"
            + "  INNER JOIN LEDGER_DETAIL LD ON LD.LEDGER_ID = LM.ID"
            // address book
            + "  INNER JOIN ADDRESS_BOOK A ON A.LEDGER_ID = LM.ID"
            + "  WHERE LM.IS_ACTIVE = 'Y' ";

    /**
     * Starts from LEDGER_ACCOUNT, so a ledger with no active entries is absent rather than shown
     * with zero totals. Entries are grouped per ledger with every non-summed column in GROUP BY;
     * for example, entries with debits of 100 and 50 and a credit of 30 give DEBIT 150 and CREDIT
     * 30. The output columns are ID, CREDIT and DEBIT from V__LedgerAc, and NATURE here comes from
     * the group view, not from LEDGER_MASTER.
     */
    String Q_VIEW_LEDGER_LIST
            = " CREATE VIEW " + VIEW_LEDGER_LIST
            + " AS "
            + " SELECT "
            // ledger master
            + " LA.LEDGER_ID AS " + V__LedgerAc.ID
            + ",  LM.LEDGER_NAME"
            + ",  LM.PARENT_GROUP_ID"
            + ",  LM.CHILD_GROUP_ID AS " + LEDGER_GROUP
            // ledger group
            + ",  LG.GROUP_NAME"
            + ",  LG.NATURE"
            // fields
            + ",  SUM(LA.CREDIT) AS " + V__LedgerAc.CREDIT
            + ",  SUM(LA.DEBIT) AS " + V__LedgerAc.DEBIT
            + "  FROM LEDGER_ACCOUNT LA "
            + "  INNER JOIN LEDGER_MASTER LM ON LM.ID = LA.LEDGER_ID"
            + "  INNER JOIN " + V__LedgerGroup.VIEW_NAME + " LG ON LG.ID = LM.CHILD_GROUP_ID"
            + "  WHERE LM.IS_ACTIVE = 'Y' AND LA.IS_ACTIVE = 'Y' "
            + " GROUP BY LA.LEDGER_ID"
            + ", LM.LEDGER_NAME"
            + ", LM.PARENT_GROUP_ID"
            + ", LM.CHILD_GROUP_ID"
            + ", LG.GROUP_NAME"
            + ", LG.NATURE";
}
