/*
 * Constants for the built-in ledger group ids and for the nature labels. The ids run from 1 to 30
 * with no gaps or repeats, so a new group needs the next unused value. Implementing the interface
 * brings these names into scope without qualification.
 */
package px.accounts.v3.models;

public interface DefaultLedgerGroups {
    long PRIMARY = 1;
    long CURRENT_ASSET = 2;
    long CAPITAL_AC = 3;
    long CURRENT_LIABILITY = 4;
    long INDIRECT_EXPENSES = 5;
    long INDIRECT_INCOME = 6;
    long INVESTMENT = 7;
    long LOANS_LIABILITY = 8;
    long MISC_EXPENSES_ASSET = 9;
    long PURCHASE_AC = 10;
    long SALES_AC = 11;
    long SUSPENSE_AC = 12;
    long BANK_AC = 13;
    long BANK_OD_AC = 14;
    long BRANCH_DIVISION = 15;
    long CASH_IN_HAND = 16;
    long DEPOSITS_ASSET = 17;
    long DUTIES_AND_TAXES = 18;
    long LOANS_AND_ADVANCES = 19;
    long PROVISIONS = 20;
    long RESERVES_AND_SURPLUS = 21;
    long RETAINED_EARNING = 22;
    long SECURED_LOAN = 23;
    long STOCK_IN_HAND = 24;
    long SUNDRY_CREDITOR = 25;
    long SUNDRY_DEBTOR = 26;
    long UNSECURED_LOAN = 27;
    long BANK_OCC_AC = 28;
    long DIRECT_EXPENSES = 29;
    long DIRECT_INCOME = 30;

    /**
     * The five strings are the nature labels. "N/A" is the one that names no nature.
     */
    String NA = "N/A";
    String ASSET = "ASSET";
    String LIABILITY = "LIABILITY";
    String EXPENSES = "EXPENSES";
    String INCOME = "INCOME";
}
