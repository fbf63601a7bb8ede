/*
 * Callback that hands on the ledger group chosen in a form.
 */
package acc.ui.listener.groups;

import px.accounts.v3.models.LedgerGroups;

public interface GroupListener {

    public void onLedgerGroupChange(LedgerGroups ledgerGroup);
}
