/*
 * Adds a new party ledger from a form screen. The constructor loads the FXML with super, then init
 * takes the Add_Party controller's save button and message label, and actions binds save to that
 * button's Enter action. save asks the controller whether the form is savable and reads the
 * master, detail, address and opening-account records from it. It writes them with DbUpdater and
 * reports the outcome in the message label.
 */
package quadano.ui.common.ui;

import app.db2.query.DbUpdater;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.style.Labels;

import javafx.scene.control.Button;
import javafx.scene.control.Label;

import quadano.ui.view.POS_XMLs;
import quadano.ui.view.parts.Add_Party;

import px.accounts.v3.models.LedgerAccounts;
import px.accounts.v3.models.LedgerAddress;
import px.accounts.v3.models.LedgerDetail;
import px.accounts.v3.models.LedgerGroups;
import px.accounts.v3.models.LedgerMaster;

public class Party_Add extends InternalScreen implements POS_XMLs {

    public Party_Add() {
        super("/quadano/ui/view/parts/add_party.fxml", true);
        init();
        actions();
    }

    private void init() {
        ctrlr = (Add_Party) getLoader().getController();
        btnSave = ctrlr.getBtnSave();
        l_message = ctrlr.getLMessage();
    }

    private void actions() {
        BtnKey bk = new BtnKey(btnSave);
        bk.onEnter(() -> save());
    }

    /**
     * The button is disabled during the writes and enabled again at the end on both outcomes; a
     * form the controller rejects returns before any of this.
     */
    private void save() {
        if (!ctrlr.savable()) {
            return;
        }
        Labels label = new Labels().setLabel(l_message);
        label.setInfoText("Saving ledger");
        btnSave.setDisable(true);
        lMaster = ctrlr.getLMaster();
        lDetail = ctrlr.getLDetail();
        lAddress = ctrlr.getLAddress();
        openingAcc = ctrlr.getAccount();
        // The detail, address and opening-account writes run only when the master insert reports
        // rows; otherwise the error text is shown.
        int rows = new DbUpdater().insert(lMaster);
        if (rows > 0) {
            rows += new DbUpdater().insert(lDetail);
            rows += new DbUpdater().insert(lAddress);
            new DbUpdater().save(openingAcc);
        }
        if (rows > 0) {
            label.setInfoText("Ledger created successfully");
            ctrlr.clearFields();
        } else {
            label.setErrorText("Ledger not saved");
        }
        btnSave.setDisable(false);
    }

    LedgerMaster lMaster = new LedgerMaster();
    LedgerDetail lDetail = new LedgerDetail();
    LedgerAddress lAddress = new LedgerAddress();
    LedgerGroups group = new LedgerGroups();
    LedgerAccounts openingAcc = new LedgerAccounts();

    Add_Party ctrlr;
    Button btnSave;
    Label l_message;
}
