/*
 * Screen that edits the voucher type of the component's voucher master. The field starts out
 * holding the current type. Enter on the save button passes the typed text to the observer and
 * then saves the master through the component.
 */
package px.quadano.ui.pos.entr.parts;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.style.Labels;

import javafx.scene.control.Button;
import javafx.scene.control.TextField;

import quadano.ui.pos.utils.PosComponent;
import quadano.ui.pos.utils.PosObserver;

import px.quadano.models.VoucherMaster;
import px.quadano.ui.pos.entr.views.Ctrlr_PosVchTypeChange;

/**
 * Changes the voucher type of the given component's voucher master.
 */
public class POS_VchTypeChange extends InternalScreen {

    Button btnSave;
    TextField tf_vchName;
    Labels lMessage;

    VoucherMaster vchMaster;
    Ctrlr_PosVchTypeChange ctrlr;
    PosObserver observer;
    PosComponent component;

    public POS_VchTypeChange(PosComponent component, PosObserver observer) {
        super("/px/quadano/ui/pos/entr/views/pos_vch_type_change.fxml", true);
        // Both must be set before init, which reads the master from component, and the save action
        // needs observer.
        this.component = component;
        this.observer = observer;
        init();
    }

    private void init() {
        vchMaster = component.getMaster();
        ctrlr = getLoader().getController();
        btnSave = ctrlr.getBtn_save();
        tf_vchName = ctrlr.getTf_vch_type();
        lMessage = new Labels(ctrlr.getL_message());
        setAction();
    }

    /**
     * The typed type goes to the observer, which puts it on the master, and the master is saved.
     */
    private void setAction() {
        tf_vchName.setText(vchMaster.getVoucherType());
        new BtnKey(btnSave).onEnter(() -> {
            // The observer runs before saveMaster, so the new type is already on the master when
            // it is saved; an empty field is passed on as it is.
            observer.onVchTypeChange(tf_vchName.getText());
            component.saveMaster();
            lMessage.setSuccessText("Voucher type changed.");
        });
    }

}
