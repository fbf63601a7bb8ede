package px.accounts.v3.models;

/**
 * Ids of the ledgers every company starts with; the ledger counterpart of DefaultLedgerGroups.
 */
public interface DefaultLedgers {
    long CASH = 1;
    long SALES = 2;
    long PURCHASE = 3;
}
