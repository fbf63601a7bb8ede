/*
 * Drives the point-of-sale entry window for a purchase order on the shared FXML. init() collects
 * the controller's controls and creates a VoucherMaster, which it passes to a PosComponent that
 * keeps the items and party ledger. A later FX task builds POS_UI_Actions, which binds inputs and
 * reports edits through PosObserver, and each callback changes pos or master. updateUI writes
 * pos's items and the master back to the controller. Opening by id loads a stored voucher over the
 * new master once wiring is done.
 */
package quadano.ui.pos.ui;

import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.StackManager;
import fxapp.utils.cmn.DateSetter;
import app.db2.query.AutoIncrement;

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

public class PurchaseOrder extends InternalScreen implements PosObserver {

    public PurchaseOrder() {
        super("/quadano/ui/view/pos_entry/pos_entry_win.fxml", true);
        init();
    }

    /**
     * The loadForEdit task is posted after init() posts load(); runLater keeps posting order, so
     * uiAction already exists when loadForEdit uses it.
     */
    public PurchaseOrder(long id) {
        super("/quadano/ui/view/pos_entry/pos_entry_win.fxml", true);
        init();
        Platform.runLater(() -> loadForEdit(id));
    }

    /**
     * Field initialisers have created pos before this runs, so prepareVoucher can set it up.
     * Control wiring waits for the runLater task.
     */
    private void init() {
        ctrlr = (Ctrlr__PosWindow) getLoader().getController();
        l_headline = ctrlr.getL_headline();
        l_headline.setText("PURCHASE ORDER");
        l_invoice_no = ctrlr.getL_invoice_no();
        tf_ledger = ctrlr.getTf_ledger();
        tf_address = ctrlr.getTf_address();
        tf_phone = ctrlr.getTf_phone();
        tf_item_search = ctrlr.getTf_item_search();
        btn_add_party = ctrlr.getBtn_add_party();
        table_item = ctrlr.getItem_table();
        btn_extra = ctrlr.getBtnExtra();
        datePicker = ctrlr.getDatePicker();

        l_headline.setText("PURCHASE ORDER");
        prepareVoucher();
        Platform.runLater(() -> load());

    }

    private void load() {
        // If the FXML root is not a GridPane, this cast throws ClassCastException.
        uiAction = new POS_UI_Actions(getParent(), (GridPane) getRoot());
        uiAction.setObserver(this);
        uiAction.setPosComponent(pos);
        uiAction.prepareFields(tf_ledger, tf_address, tf_phone, tf_item_search);
        uiAction.prepareTable(table_item);
        // The extra button is prepared with mode 3 on this screen.
        uiAction.preparExtra(btn_extra, 3);
        uiAction.prepareDate(datePicker);
    }

    private void loadForEdit(long id) {
        // Overwrites the master from prepareVoucher, so its id is dropped when editing. pos then
        // reloads the items and ledger of the stored voucher.
        master = new VchMaster_Loader().byId(id).get();

        pos.setMaster(master);
        pos.reloadItems();
        pos.reloadLedger();

        // Fills the party fields from the reloaded ledger.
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
        // Only the date on the current master changes here; pos is not handed the master again.
        master.setLongdate(date);
    }

    @Override
    public void onMasterUpdate(VoucherMaster master) {
        // The screen and pos are updated together so they keep one shared master.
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
        // Selects the existing row for an item that is already listed.
        ctrlr.selectTableRow(row);
    }

    @Override
    public void onVchTypeChange(String vchType) {
        master.setVoucherType(vchType);
        pos.setMaster(master);
    }

    private void prepareVoucher() {
        master = new VoucherMaster();
        // A new id is drawn from AutoIncrement. Ledger id 1 and the controller's date remain until
        // the user picks otherwise.
        master.setId(AutoIncrement.get().getId());
        master.setVoucherGroup("PURCHASE ORDER");
        master.setVoucherType("PURCHASE ORDER");

        master.setLedgerId(1);
        master.setLongdate(ctrlr.getLongDate());

        // The IO type "N/A" is set on pos ahead of the master.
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
     * Null until the queued load() has run, so loadForEdit is queued after it.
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
