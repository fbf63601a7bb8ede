/*
 * Builds the sale-return entry screen on the shared POS window layout, with SALE RETURN as voucher
 * group and type and IO type "I". init fetches the controls from the FXML controller.
 * prepareVoucher creates the master with a voucher id and six account ids and configures the
 * PosComponent, and the queued load connects POS_UI_Actions to the controls with this screen as
 * observer. Observer callbacks forward item, ledger, date and voucher-type changes into pos and
 * the master, and updateUI pushes them back to the table. The id constructor queues loadForEdit to
 * show a stored voucher.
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

public class SaleReturn extends InternalScreen implements PosObserver {

    public SaleReturn() {
        super("/quadano/ui/view/pos_entry/pos_entry_win.fxml", true);
        init();
    }


    /**
     * load and loadForEdit are both queued with runLater and run in that order, and loadForEdit
     * depends on this because it uses uiAction.
     */
    public SaleReturn(long id) {
        super("/quadano/ui/view/pos_entry/pos_entry_win.fxml", true);
        init();
        Platform.runLater(() -> {
            loadForEdit(id);
        });
    }

    private void init() {
        // Must come first: the controls and the date that prepareVoucher reads all come from this
        // controller.
        ctrlr = getLoader().getController();
        l_headline = ctrlr.getL_headline();


        l_headline.setText("SALE RETURN");
        l_invoice_no = ctrlr.getL_invoice_no();
        tf_ledger = ctrlr.getTf_ledger();
        tf_address = ctrlr.getTf_address();
        tf_phone = ctrlr.getTf_phone();
        tf_item_search = ctrlr.getTf_item_search();
        btn_add_party = ctrlr.getBtn_add_party();
        table_item = ctrlr.getItem_table();
        btn_extra = ctrlr.getBtnExtra();
        datePicker = ctrlr.getDatePicker();


        l_headline.setText("SALE RETURN");
        prepareVoucher();
        Platform.runLater(() -> {
            load();
        });
    }

    private void load() {
        uiAction = new POS_UI_Actions(getParent(), (GridPane) getRoot());
        uiAction.setObserver(this);
        uiAction.setPosComponent(pos);
        uiAction.prepareFields(tf_ledger, tf_address, tf_phone, tf_item_search);
        uiAction.prepareTable(table_item);
        // Same value as PurchaseReturn; Sale passes 1 and SaleOrder passes 3.
        uiAction.preparExtra(btn_extra, 4);
        uiAction.prepareDate(datePicker);


    }

    private void loadForEdit(long id) {
        // The stored master replaces the one from prepareVoucher, and the items and ledger are
        // reloaded only after pos has it.
        master = new VchMaster_Loader().byId(id).get();
        pos.setMaster(master);
        pos.reloadItems();
        pos.reloadLedger();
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
        // Changes the current master in place; pos is not given it again.
        master.setLongdate(date);
    }

    @Override
    public void onMasterUpdate(VoucherMaster master) {
        this.master = master;
        pos.setMaster(master);
    }

    @Override
    public void updateUI() {
        // Queued with runLater, as in Sale, so this can be called from the re-pricing and
        // re-posting threads.
        Platform.runLater(() -> {
            // Both are read when the task runs, so the latest state of pos and master is shown.
            ctrlr.setItems(pos.getPosItems().getObList());
            ctrlr.setVchDetail(master);
        });
    }

    @Override
    public void itemAlreadyAdded(int row) {
        ctrlr.selectTableRow(row);
    }

    @Override
    public void onVchTypeChange(String vchType) {
        master.setVoucherType(vchType);
        pos.setMaster(master);
    }

    private void prepareVoucher() {
        master = new VoucherMaster();
        master.setVoucherGroup("SALE RETURN");
        master.setVoucherType("SALE RETURN");
        master.setLedgerId(1);
        master.setLongdate(ctrlr.getLongDate());
        // One AutoIncrement call per id; VchDelete later deactivates the LEDGER_ACCOUNT rows with
        // the party and pos ids.
        master.setId(AutoIncrement.get().getId());
        master.setAcIdParty(AutoIncrement.get().getId());
        master.setAcIdPos(AutoIncrement.get().getId());
        master.setAcIdDiscount(AutoIncrement.get().getId());
        master.setAcIdAdjustment(AutoIncrement.get().getId());
        master.setAcIdExtCharge(AutoIncrement.get().getId());
        master.setAcIdROff(AutoIncrement.get().getId());

        // "I", which the field comment reads as incoming, while Sale and PurchaseReturn use "O".
        pos.setIOType(IO_TYPE);
        pos.setMaster(master);
        // 3 here, against 1 for Sale and 4 for PurchaseReturn.
        pos.setAccountUpdater(3);
    }


    PosComponent pos = new PosComponent(this);
    POS_UI_Actions uiAction;

    VoucherMaster master;

    DateSetter ds = new DateSetter();
    String IO_TYPE = "I"; // O==OUTGOING  I ==INCOMING

    Ctrlr__PosWindow ctrlr;
    StackPane parent;
    StackManager stackCat;
    GridPane root;

    Label l_headline;
    Label l_invoice_no;

    Button btn_add_party;
    Button btn_extra;

    TextField tf_ledger;
    TextField tf_address;
    TextField tf_phone;


    TextField tf_item_search;

    TableView<InvVoucher> table_item;

    DatePicker datePicker;

}
