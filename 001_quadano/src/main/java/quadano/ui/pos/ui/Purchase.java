/*
 * Runs the point-of-sale entry window for a purchase voucher on the shared FXML. init() pulls the
 * controls and builds a VoucherMaster with its own id and a separate account id for each posting:
 * party, pos, discount, adjustment, extra charge and round-off. This master goes to a PosComponent
 * holding items and ledger. POS_UI_Actions is wired on a later FX task and calls back through
 * PosObserver, each callback editing pos or master, and updateUI copies pos's items and the master
 * to the controller. The id constructor replaces the new master with a stored voucher after
 * wiring.
 */
package quadano.ui.pos.ui;

import app.db2.query.AutoIncrement;

import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.StackManager;
import fxapp.utils.cmn.Auth;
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

public class Purchase extends InternalScreen implements PosObserver {

    public Purchase() {
        super("/quadano/ui/view/pos_entry/pos_entry_win.fxml", true);
        init();
    }

    /**
     * init() posts load() before this posts loadForEdit, and JavaFX runs runLater tasks in that
     * order, so uiAction is set before loadForEdit uses it.
     */
    public Purchase(long id) {
        super("/quadano/ui/view/pos_entry/pos_entry_win.fxml", true);
        init();
        Platform.runLater(() -> loadForEdit(id));
    }

    /**
     * The pos field initialiser has already run, so prepareVoucher can configure it here. The
     * POS_UI_Actions wiring is left for a later runLater task.
     */
    private void init() {
        ctrlr = (Ctrlr__PosWindow) getLoader().getController();
        l_headline = ctrlr.getL_headline();
        l_headline.setText("PURCHASE");
        l_invoice_no = ctrlr.getL_invoice_no();
        tf_ledger = ctrlr.getTf_ledger();
        tf_address = ctrlr.getTf_address();
        tf_phone = ctrlr.getTf_phone();
        tf_item_search = ctrlr.getTf_item_search();
        btn_add_party = ctrlr.getBtn_add_party();
        table_item = ctrlr.getItem_table();
        btn_extra = ctrlr.getBtnExtra();
        datePicker = ctrlr.getDatePicker();

        l_headline.setText("PURCHASE");

        prepareVoucher();

        Platform.runLater(() -> load());

    }

    private void load() {
        // The root must be a GridPane or the cast throws ClassCastException.
        uiAction = new POS_UI_Actions(getParent(), (GridPane) getRoot());
        uiAction.setObserver(this);
        uiAction.setPosComponent(pos);
        uiAction.prepareFields(tf_ledger, tf_address, tf_phone, tf_item_search);
        uiAction.prepareTable(table_item);
        // The extra button gets mode 2 for this screen.
        uiAction.preparExtra(btn_extra, 2);
        uiAction.prepareDate(datePicker);
    }

    private void loadForEdit(long id) {
        // Swaps out the master from prepareVoucher, including all seven ids it drew, for the
        // stored voucher. pos then reloads that voucher's items and ledger.
        master = new VchMaster_Loader().byId(id).get();

        pos.setMaster(master);
        pos.reloadItems();
        pos.reloadLedger();

        // Shows the reloaded party in the ledger fields.
        uiAction.setLedgerDetail(pos.getPosLedger());
    }

    private void adminAccess() {
        // A separate Auth instance is asked to guard each of the four controls in turn.
        new Auth().requires(btn_extra);
        new Auth().requires(tf_ledger);
        new Auth().requires(tf_item_search);
        new Auth().requires(table_item);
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
        // Sets the date on the current master only, without passing the master to pos again as
        // onMasterUpdate and onVchTypeChange do.
        master.setLongdate(date);
    }

    @Override
    public void onMasterUpdate(VoucherMaster master) {
        // Keeps the screen and pos on the same master.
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
        // Highlights the row that already holds the item.
        ctrlr.selectTableRow(row);
    }

    @Override
    public void onVchTypeChange(String vchType) {
        master.setVoucherType(vchType);
        pos.setMaster(master);
    }

    private void prepareVoucher() {
        master = new VoucherMaster();

        master.setVoucherGroup("PURCHASE");
        master.setVoucherType("PURCHASE");
        master.setInvoiceHeader("PURCHASE");
        master.setLedgerId(1);
        master.setLongdate(ctrlr.getLongDate());

        // Each AutoIncrement.get().getId() call yields a new id, so the voucher and its six
        // account ids all draw separately, seven calls in all.
        master.setId(AutoIncrement.get().getId());
        master.setAcIdParty(AutoIncrement.get().getId());
        master.setAcIdPos(AutoIncrement.get().getId());
        master.setAcIdDiscount(AutoIncrement.get().getId());
        master.setAcIdAdjustment(AutoIncrement.get().getId());
        master.setAcIdExtCharge(AutoIncrement.get().getId());
        master.setAcIdROff(AutoIncrement.get().getId());

        // The IO type "I" and the master are set on pos, then setAccountUpdater(2) is called.
        pos.setIOType(IO_TYPE);
        pos.setMaster(master);
        pos.setAccountUpdater(2);
    }

    /*
   *********************************************************************
    GLOBALS
   *********************************************************************
     */
    PosComponent pos = new PosComponent(this);
    /**
     * Null until the queued load() runs, so loadForEdit depends on being queued after it.
     */
    POS_UI_Actions uiAction;
    VoucherMaster master;
    DateSetter ds = new DateSetter();
    String IO_TYPE = "I";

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
