/*
 * Runs the point-of-sale entry window for a proforma voucher, reusing the common FXML and its
 * controller's controls. init() builds a new VoucherMaster and gives it to a PosComponent, which
 * keeps the item rows and the party ledger. POS_UI_Actions, set up on a later FX task, binds the
 * inputs and calls back through PosObserver, and each callback changes pos or master. updateUI
 * copies pos's items and the master into the controller. The id constructor then loads a stored
 * voucher over the new one.
 */
package quadano.ui.pos.ui;

import app.db2.query.AutoIncrement;

import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.StackManager;
import fxapp.utils.cmn.DateSetter;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;

import quadano.ui.pos.utils.POS_UI_Actions;
import quadano.ui.pos.utils.PosComponent;
import quadano.ui.pos.utils.PosObserver;
import quadano.ui.view.pos_entry.Ctrlr__PosWindow;

import px.accounts.v3.models.Ledgers;
import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;
import px.quadano.pos.vchmaster.VchMaster_Loader;

public class Proforma extends InternalScreen implements PosObserver {

    public Proforma() {
        super("/quadano/ui/view/pos_entry/pos_entry_win.fxml", true);
        init();
    }

    /**
     * load() is posted from init() first and loadForEdit second; JavaFX executes runLater tasks in
     * posting order, so uiAction is ready when loadForEdit needs it.
     */
    public Proforma(long id) {
        super("/quadano/ui/view/pos_entry/pos_entry_win.fxml", true);
        init();
        Platform.runLater(() -> loadForEdit(id));
    }

    /**
     * pos is created by a field initialiser, which runs before this body, so prepareVoucher can
     * use it. Only the POS_UI_Actions setup is postponed with runLater.
     */
    private void init() {
        ctrlr = (Ctrlr__PosWindow) getLoader().getController();
        l_headline = ctrlr.getL_headline();
        l_headline.setText("PROFORMA");
        l_invoice_no = ctrlr.getL_invoice_no();
        tf_ledger = ctrlr.getTf_ledger();
        tf_address = ctrlr.getTf_address();
        tf_phone = ctrlr.getTf_phone();
        tf_item_search = ctrlr.getTf_item_search();
        btn_add_party = ctrlr.getBtn_add_party();
        table_item = ctrlr.getItem_table();
        btn_extra = ctrlr.getBtnExtra();
        datePicker = ctrlr.getDatePicker();

        l_headline.setText("PROFORMA");

        prepareVoucher();

        Platform.runLater(() -> load());

    }

    private void load() {
        // Throws ClassCastException unless the FXML root is a GridPane.
        uiAction = new POS_UI_Actions(getParent(), (GridPane) getRoot());
        uiAction.setObserver(this);
        uiAction.setPosComponent(pos);
        uiAction.prepareFields(tf_ledger, tf_address, tf_phone, tf_item_search);
        uiAction.prepareTable(table_item);
        uiAction.preparExtra(btn_extra, 1);
        uiAction.prepareDate(datePicker);
    }

    private void loadForEdit(long id) {
        // The stored master overwrites the one from prepareVoucher, so its freshly drawn id is
        // dropped in edit mode. pos then reloads the items and ledger that belong to the stored
        // voucher.
        master = new VchMaster_Loader().byId(id).get();

        pos.setMaster(master);
        pos.reloadItems();
        pos.reloadLedger();

        // Puts the reloaded party's details into the ledger fields.
        uiAction.setLedgerDetail(pos.getPosLedger());
    }

    @Override

    public void onItemAdd(InvVoucher vch) {
        pos.addItem(vch);
    }

    @Override
    public void onItemEdit(int index, InvVoucher vch) {
        pos.updateItem(vch, index);
    }

    @Override
    public void onItemDelete(int index) {
        pos.deleteItem(index);
    }

    @Override
    public void onLedgerChange(Ledgers ledger) {
        pos.setPosLedger(ledger);
    }

    @Override
    public void onDateChange(long date) {
        // Only the date on the current master changes; pos is not given the master again, unlike
        // in onMasterUpdate and onVchTypeChange.
        master.setLongdate(date);
    }

    @Override
    public void onMasterUpdate(VoucherMaster master) {
        // The screen and pos are both updated so they share one master.
        this.master = master;
        pos.setMaster(master);
    }

    @Override
    public void updateUI() {
        // Queued with runLater, as in Sale, so this can be called from the re-pricing and
        // re-posting threads.
        Platform.runLater(() -> {
            ctrlr.setItems(pos.getPosItems().getObList());
            ctrlr.setVchDetail(master);
        });
    }

    @Override
    public void itemAlreadyAdded(int row) {
        // Selects the row that already holds the item.
        ctrlr.selectTableRow(row);
    }

    @Override
    public void onVchTypeChange(String vchType) {
        master.setVoucherType(vchType);
        pos.setMaster(master);
    }

    private void prepareVoucher() {
        master = new VoucherMaster();
        // A new id is drawn from AutoIncrement. Ledger id 1 and the controller's date stand until
        // the user chooses a party or a date.
        master.setId(AutoIncrement.get().getId());
        master.setVoucherGroup("PROFORMA");
        master.setVoucherType("PROFORMA");

        master.setLedgerId(1);
        master.setLongdate(ctrlr.getLongDate());

        // The IO type is set before the master, and a proforma uses "N/A".
        pos.setIOType(IO_TYPE);
        pos.setMaster(master);
    }

    /*
   *********************************************************************
    GLOBALS
   *********************************************************************
     */
    PosComponent pos = new PosComponent(this);
    /**
     * Null until the queued load() runs; loadForEdit is queued after it for that reason.
     */
    POS_UI_Actions uiAction;
    VoucherMaster master;
    DateSetter ds = new DateSetter();
    String IO_TYPE = "N/A";

    Ctrlr__PosWindow ctrlr;
    StackPane parent;
    StackManager stackCat;
    GridPane root;
    Label l_headline;
    Label l_invoice_no;
    Button btn_add_party, btn_extra;
    TextField tf_ledger, tf_address, tf_phone;
    TextField tf_item_search;
    TableView<InvVoucher> table_item;
    DatePicker datePicker;
}
