/*
 * Callback that hands a chosen Ledgers record to its listener.
 */
package quadano.ui.common.utils;

import px.accounts.v3.models.Ledgers;

public interface OnLedgerPicked {

    void loadLedger(Ledgers ledger);
}
