/*
 * Reruns the item-edit path for every POS item from a progress screen. The constructor loads the
 * FXML form and keeps the PosComponent and observer, and init wraps the controller's labels and
 * hides the progress bar. The start button's Enter action starts a thread that posts three steps
 * to the application thread. Those steps show progress, pass each item to observer.onItemEdit, and
 * then show completion.
 */
package quadano.ui.pos.parts;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.style.Labels;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;

import quadano.db.pos.vchMaster.VoucherMaster_Save;
import quadano.ui.pos.utils.PosComponent;
import quadano.ui.pos.utils.PosObserver;
import quadano.ui.view.parts.ctrlr.Ctrlr__PosInv_Reconcile;

import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;

public class POS__InvReconcile extends InternalScreen {

    Ctrlr__PosInv_Reconcile ctrlr;
    private Button btn_close;
    private Button btn_start;
    private Labels l_line1;
    private Labels l_line2;
    private ProgressBar progress;

    VoucherMaster master;
    VoucherMaster_Save updater;
    PosComponent pos;
    PosObserver observer;

    public POS__InvReconcile(PosComponent pos, PosObserver observer) {
        super("/quadano/ui/view/parts/pos_inv_reconcile.fxml");
        this.pos = pos;
        this.observer = observer;
        master = pos.getMaster();
        init();
        action();
    }

    private void init() {
        ctrlr = (Ctrlr__PosInv_Reconcile) getLoader().getController();
        btn_close = ctrlr.getBtnClose();
        btn_start = ctrlr.getBtnStart();
        l_line1 = new Labels(ctrlr.getLine1());
        l_line2 = new Labels(ctrlr.getLine2());
        progress = ctrlr.getProgressBar();
        // The bar is shown only while a run is in progress.
        progress.setVisible(false);
    }

    private void action() {
        new BtnKey(btn_close).onEnter(() -> doDefaultClose());
        // The three runLater calls run in the order posted, so the wait text appears before the
        // edits and Complete appears after them.
        new BtnKey(btn_start).onEnter(() -> {
            Task task = new Task<Integer>() {
                @Override
                protected Integer call() throws Exception {
                    inProgress(true);
                    updateItems();
                    inProgress(false);
                    return 0;
                }
            };
            new Thread(task).start();
        });
    }

    /**
     * Passes each item with its index, in list order, the same as a manual edit of that row. It
     * is called from the background thread and posts the edits to the application thread.
     */
    private void updateItems() {
        Platform.runLater(() -> {
            // The list is read when the posted block runs, so it reflects the items at that
            // moment.
            ArrayList<InvVoucher> list = pos.getPosItems().getItemList();
            for (int i = 0; i < list.size(); i++) {
                observer.onItemEdit(i, list.get(i));
            }
        });
    }

    /**
     * Both states hide the start button and the second line, so after one run the button stays
     * hidden for the life of this screen.
     */
    private void inProgress(boolean inProg) {
        Platform.runLater(() -> {
            if (inProg) {
                progress.setVisible(true);
                progress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
                btn_start.setVisible(false);
                ctrlr.getLine2().setVisible(false);
                l_line1.setInfoText("Please wait");
            } else {
                progress.setVisible(false);
                btn_start.setVisible(false);
                ctrlr.getLine2().setVisible(false);
                l_line1.setInfoText("Complete");
            }
        });
    }
}
