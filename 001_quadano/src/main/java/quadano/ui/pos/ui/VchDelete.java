/*
 * Shows a stored voucher's number and items and deletes the voucher once the user confirms. The
 * constructor loads the master and its item rows at once, then wires the confirm button. delete
 * removes the master first and continues only if that succeeds. It then deletes the item rows,
 * deactivates the voucher's party and pos ledger rows, reconciles stock for each item, and closes
 * the screen.
 */
package quadano.ui.pos.ui;

import app.db2.query.DbUpdater;
import fxapp.ui.screen.InternalScreen;

import java.util.ArrayList;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;

import quadano.db.book.stock.StockReconcile;
import quadano.db.pos.ivnvoucher.Inv_Voucher_Save;
import quadano.db.pos.vchMaster.VoucherMaster_Save;
import quadano.ui.view.pos_entry.Ctrlr__Delete;

import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;
import px.quadano.pos.vchitems.InvVoucher_Loader;
import px.quadano.pos.vchmaster.VchMaster_Loader;

public class VchDelete extends InternalScreen {

    Button btn_confirm_delete;

    Label l_invoice_no;

    Ctrlr__Delete ctrlr;
    VoucherMaster master;
    GridPane root;
    ArrayList<InvVoucher> list;

    long masterId;

    public VchDelete(long masterId) {
        super("/quadano/ui/view/pos_entry/pos_delete.fxml", true);
        this.masterId = masterId;

        init();
        actions();
    }

    private void init() {
        ctrlr = getLoader().getController();
        l_invoice_no = ctrlr.getL_invoice_no();
        btn_confirm_delete = ctrlr.getBtn_confirm_delete();

        master = new VchMaster_Loader().byId(masterId).get();
        // Loaded before any deletion, so reconcileStock can still list the affected items after
        // their rows are gone.
        list = new InvVoucher_Loader().loadByMasterID(masterId);
        l_invoice_no.setText(master.getVoucherNo());
        ctrlr.setItem(list);

    }

    private void actions() {
        btn_confirm_delete.setOnAction(e -> delete());
    }

    private void delete() {
        VoucherMaster_Save vMaster = new VoucherMaster_Save();
        Inv_Voucher_Save v = new Inv_Voucher_Save();

        // If this returns false, nothing else runs and the screen stays open.
        if (vMaster.Delete(masterId)) {
            v.deleteAll(masterId);
            reconcileAccount();
            reconcileStock();
            System.out.println("delete completed");
            doDefaultClose();
        }


    }

    private void reconcileStock() {
        StockReconcile reconcile = new StockReconcile();
        // One reconcile call per item row, so an item that appears on two rows is reconciled
        // twice.
        list.forEach(v -> {
            reconcile.reconcile(v.getItem_id());
        });
    }

    /**
     * Takes the voucher's two ledger rows out (IS_ACTIVE 'N') instead of posting them again.
     */
    private void reconcileAccount() {
        new DbUpdater().setQuery("UPDATE LEDGER_ACCOUNT SET IS_ACTIVE = 'N' WHERE ID = ? OR ID = ?")
                .bindParam(master.getAcIdParty()).bindParam(master.getAcIdPos()).execute();

    }


}
