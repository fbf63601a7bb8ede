/*
 * Dialog for renumbering a POS voucher. It fills the fiscal-year and serial fields from the
 * component's master. On Enter it builds the new number as fiscal year, slash, serial, and
 * validates it. If validation passes, it writes the master through DbUpdater. On success the
 * observer receives the updated master and refreshes before the dialog closes; on failure the
 * button is enabled again so the user can retry.
 */
package quadano.ui.common.ui;

import app.db2.query.DbObjects;
import app.db2.query.DbUpdater;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.style.Labels;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import quadano.ui.pos.utils.PosComponent;
import quadano.ui.pos.utils.PosObserver;
import quadano.ui.view.parts.ctrlr.Ctrlr__ChangeVoucherNo;

import px.quadano.models.VchNos;
import px.quadano.models.VoucherMaster;
import px.quadano.pos.vchmaster.VchMaster_Loader;

public class ChangeVoucherNo extends InternalScreen {
    String vchNo = "";
    String fY = "";
    int num = 0;
    VoucherMaster master;
    VchMaster_Loader loader;
    PosComponent pos;
    PosObserver observer;
    VchNos vchNos = new VchNos();
    Ctrlr__ChangeVoucherNo ctrlr;
    private Label l_message;
    private Button btn_change;
    private TextField tf_fiscal_yr;
    private TextField tf_serial_no;
    Labels message;
    String newVoucherNo;

    /**
     * Works on the master held by the POS component. The observer is told about the change only
     * after the write succeeds.
     */
    public ChangeVoucherNo(PosComponent pos, PosObserver observer) {
        super("/quadano/ui/view/parts/change_voucher_no.fxml", true);
        this.pos = pos;
        this.observer = observer;
        this.master = pos.getMaster();

        init();
        action();

    }

    private void init() {

        ctrlr = (Ctrlr__ChangeVoucherNo) getLoader().getController();
        l_message = ctrlr.getL_message();
        btn_change = ctrlr.getBtn_change();
        tf_fiscal_yr = ctrlr.getTf_fiscal_yr();
        tf_serial_no = ctrlr.getTf_serial_no();

        num = master.getNum();
        vchNo = master.getVoucherNo();
        fY = master.getFyear();

        tf_fiscal_yr.setText(fY);
        tf_serial_no.setText(num + "");
        message = new Labels(l_message);

        // Loads the numbering record for this voucher's type.
        vchNos = (VchNos) new DbObjects(VchNos.class)
                .bindParam("VCH_TYPE", master.getVoucherType())
                .getModel();

    }

    private void action() {

        new BtnKey(btn_change).onEnter(() -> {
            // an empty field is reported by savable()
            if (!tf_serial_no.getText().isEmpty()) {
                // A non-numeric serial stops here with an error. If the field is empty, num keeps
                // its earlier value and savable reports the empty field.
                try {
                    num = Integer.parseInt(tf_serial_no.getText());
                } catch (NumberFormatException e) {
                    message.setErrorText("Serial no must be a number");
                    tf_serial_no.requestFocus();
                    return;
                }
            }

            // The fiscal-year text and the serial are joined with a slash: a year field of "FY"
            // and serial 15 give "FY/15".
            newVoucherNo = tf_fiscal_yr.getText() + "/" + num;

            if (savable()) {
                // Disabled while saving so the change cannot be submitted twice. update re-enables
                // it only on failure.
                btn_change.setDisable(true);
                update();
            }
        });

    }

    private void update() {

        // The master is changed in memory first, so DbUpdater writes the new number and voucher
        // no.
        master.setNum(num);
        master.setVoucherNo(newVoucherNo);

        vchNos.setSlNo(num);

        int rows = new DbUpdater().update(master);

        // A positive row count means the write took effect. The observer gets the updated master
        // and refreshes the UI before the dialog closes.
        if (rows > 0) {
            observer.onMasterUpdate(master);
            message.setSuccessText("Voucher no updated.");

            observer.updateUI();
            doDefaultClose();
        } else {
            message.setErrorText("Voucher no not updated.");
            btn_change.setDisable(false);
        }

    }

    /**
     * Checks in order: empty, zero, then whether a voucher of the same type already uses
     * newVoucherNo. The first check that fails shows its message, focuses the serial field and
     * blocks the save.
     */
    private boolean savable() {

        if (tf_serial_no.getText().isEmpty()) {
            message.setErrorText("Serial no can't be empty");
            tf_serial_no.requestFocus();
            return false;
        }

        if (Integer.parseInt(tf_serial_no.getText()) == 0) {
            message.setErrorText("serial no can't be zero");
            tf_serial_no.requestFocus();
            return false;
        } else {
            loader = new VchMaster_Loader();

            if (loader.vchExists(master.getVoucherType(), newVoucherNo)) {
                message.setErrorText("Voucher no already in use");
                tf_serial_no.requestFocus();
                return false;
            }
        }

        return true;
    }

}
