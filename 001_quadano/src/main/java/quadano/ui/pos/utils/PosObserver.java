/*
 * Callbacks through which the POS classes report line, ledger, date, voucher type and master
 * changes, and ask the screen to refresh.
 */
package quadano.ui.pos.utils;

import px.accounts.v3.models.Ledgers;
import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;

public interface PosObserver {
    // voucher notifiers
    void onItemAdd(InvVoucher vch);

    void onItemEdit(int index, InvVoucher vch);

    void onItemDelete(int index);

    void onVchTypeChange(String vchType);

    void onLedgerChange(Ledgers ledger);

    void onDateChange(long date);

    void onMasterUpdate(VoucherMaster master);

    // ui notifiers
    void updateUI();

    void itemAlreadyAdded(int idx);
}
