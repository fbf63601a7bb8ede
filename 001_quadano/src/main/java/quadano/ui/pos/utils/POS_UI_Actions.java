/*
 * Wires the keyboard shortcuts, overlay pickers and buttons of the POS entry screen to a
 * PosComponent and a PosObserver. The ledger picker, the item picker, the item entry form and the
 * extras forms load from FXML into overlays stacked on the parent pane. Picking a ledger, or
 * confirming a delete, is reported to the observer, and picking an item opens the entry form. The
 * observer and component must be set before prepareFields, which hands them to the item entry
 * form; the other prepare methods attach handlers to the caller's own controls.
 */
package quadano.ui.pos.utils;

import fxapp.ui.action.Nodes;
import fxapp.ui.action.TableKey;
import fxapp.ui.dialog.DialogConfirm;
import fxapp.ui.dialog.OnOKPress;
import fxapp.ui.focus.TField;
import fxapp.ui.screen.Screen;
import fxapp.ui.screen.StackManager;
import fxapp.ui.style.DatePickers;

import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;

import quadano.ui.common.ui.ChangeVoucherNo;
import quadano.ui.common.ui.ItemPicker;
import quadano.ui.common.ui.LedgerPicker;
import quadano.ui.common.utils.OnItemPicked;
import quadano.ui.common.utils.OnLedgerPicked;
import quadano.ui.pos.parts.POS__ConversionRate;
import quadano.ui.pos.parts.POS__InvReconcile;
import quadano.ui.pos.parts.POS__ItemEntry;
import quadano.ui.pos.parts.POS__PrintName;
import quadano.ui.view.pos_entry.Ctrlr__Purchage_Extra;
import quadano.ui.view.pos_entry.Ctrlr__Return_Extra;
import quadano.ui.view.pos_entry.Ctrlr__Sale_Extra;
import quadano.ui.view.pos_entry.Ctrlr__Sale_Order_Extra;

import px.accounts.v3.models.Ledgers;
import px.quadano.models.Books;
import px.quadano.models.InvVoucher;
import px.quadano.ui.pos.entr.parts.POS_Share;
import px.quadano.ui.pos.entr.parts.POS_VchTypeChange;

public class POS_UI_Actions {

    /**
     * Selects which extras form preparExtra opens; any other value makes the button do nothing.
     */
    public static final int EXTRA_TYPE_SALE = 1;
    public static final int EXTRA_TYPE_PURCHAGE = 2;
    public static final int EXTRA_TYPE_ORDER = 3;
    public static final int EXTRA_TYPE_RETURN = 4;


    /**
     * Each manages one overlay loaded onto the parent pane; extraStack is replaced whenever an
     * extras form opens.
     */
    private StackManager showLedger;
    private StackManager showItems;
    private StackManager showItemEntry;
    private StackManager extraStack;

    Ctrlr__Sale_Extra ctrlrSaleExtra;
    Ctrlr__Purchage_Extra ctrlrPurchageExtra;
    Ctrlr__Sale_Order_Extra ctrlrSaleOrderExtra;
    Ctrlr__Return_Extra ctrlrReturnExtra;

    PosObserver observer;
    PosComponent pos;

    LedgerPicker ledgerPicker;
    ItemPicker itemPicker;

    POS__ItemEntry itemEntry;

    private StackPane parent;
    private GridPane root;

    TableView ledgerTable;

    TextField tf_ledger;
    TextField tf_address;
    TextField tf_phone;

    TextField tf_item_search;

    /**
     * parent hosts the overlays and root receives the screen-wide shortcuts.
     */
    public POS_UI_Actions(StackPane parent, GridPane root) {
        this.parent = parent;
        this.root = root;
    }

    /**
     * Must be called before prepareFields, which passes the observer to the item entry form at
     * that moment.
     */
    public void setObserver(PosObserver observer) {
        this.observer = observer;
    }

    /**
     * Also needed before prepareFields and before any shortcut or extras form is used, since each
     * of them hands this component on.
     */
    public void setPosComponent(PosComponent pos) {
        this.pos = pos;
    }

    /**
     * Stores the four fields, sets focus movement between them, loads the three picker overlays,
     * connects their results and binds the screen shortcuts.
     */
    public void prepareFields(TextField tf_ledger, TextField tf_address, TextField tf_phone, TextField tf_item_search) {

        this.tf_ledger = tf_ledger;
        this.tf_address = tf_address;
        this.tf_phone = tf_phone;
        this.tf_item_search = tf_item_search;

        // ledger field gets the default focus
        new TField(tf_ledger).gainDefaultFocus();

        // address field moves on to item search
        new TField(tf_address, tf_ledger).moveTo(tf_item_search);

        // loads ledger picker
        showLedger = new StackManager(parent).setGridResource("/quadano/ui/view/parts/ledger_picker.fxml");
        // The controller comes from the FXML loaded just above, so the cast holds only while that
        // file names LedgerPicker as its controller.
        ledgerPicker = (LedgerPicker) showLedger.getFXLoader().getController();
        ledgerPicker.setTextField(tf_ledger);

        showItems = new StackManager(parent).setGridResource("/quadano/ui/view/parts/item_picker.fxml");
        showItemEntry = new StackManager(parent).setGridResource("/quadano/ui/view/parts/pos_item_entry.fxml");

        itemPicker = (ItemPicker) showItems.getFXLoader().getController();
        itemPicker.setTextField(tf_item_search);

        itemEntry = (POS__ItemEntry) showItemEntry.getFXLoader().getController();
        itemEntry.setObserver(observer);
        itemEntry.setPosComponent(pos);

        // Fills the ledger fields first, then moves focus to the address and notifies the observer
        // before hiding the picker.
        ledgerPicker.setActions(showLedger, new OnLedgerPicked() {
            @Override
            public void loadLedger(Ledgers ledger) {
                setLedgerDetail(ledger);
                tf_address.requestFocus();
                observer.onLedgerChange(ledger);
                showLedger.removeGrid();
            }
        });

        // load items in table picker
        itemPicker.setActions(showItems, new OnItemPicked() {
            @Override
            public void pickItem(Books book) {
                // A picked book opens the entry form over the screen with focus on its quantity
                // field, and the picker overlay closes.
                showItemEntry.addToCenter();
                itemEntry.setBook(book);
                itemEntry.getTField_Qnty().requestFocus();
                showItems.removeGrid();
            }
        });

        // ledger search remove on enter press
        new TField(tf_ledger).moveTo(tf_address, () -> showLedger.removeGrid());

        // ESC on the item entry form closes it and returns focus to the search field, so the next
        // item can be searched.
        Nodes itementry = new Nodes((GridPane) showItemEntry.getFXLoader().getRoot());
        itementry.setKey__ESC(() -> {
            showItemEntry.removeGrid();
            tf_item_search.requestFocus();
        });

        Nodes posRoot = new Nodes(root);
        posRoot.setKey__F3(tf_item_search);

        // Ctrl+I, Ctrl+R and Ctrl+U each open a screen that receives the shared component and
        // observer.
        posRoot.setKey__CTRL_I(() -> Screen.open(new ChangeVoucherNo(pos, observer)));

        posRoot.setKey__CTRL_R(() -> Screen.open(new POS__ConversionRate(pos, observer)));
        posRoot.setKey__CTRL_U(() -> Screen.open(new POS__PrintName(pos, observer)));
        // F4 and F5 open the voucher type and re-post lines screens.
        posRoot.setKey__F4(() -> Screen.open(new POS_VchTypeChange(pos, observer)));
        posRoot.setKey__F5(() -> Screen.open(new POS__InvReconcile(pos, observer)));


    }


    /**
     * Binds ENTER, DELETE and Ctrl+Space for the item table; the selected row index is passed on
     * unchanged to the entry form and the observer.
     */
    public void prepareTable(TableView<InvVoucher> itemTable) {

        TableKey tKey = new TableKey(itemTable);
        tKey.setKey__ENTER(() -> {
            // editing vch
            showItemEntry.addToCenter();
            itemTable.getSelectionModel().getSelectedIndex();
            // The form receives the whole item list together with the selected index, rather than
            // a single line.
            itemEntry.setInvVoucher(itemTable.getItems(), itemTable.getSelectionModel().getSelectedIndex());
            itemEntry.getTField_Qnty().requestFocus();
        });

        tKey.setKey__DELETE(() -> {
            // The index is read when OK is pressed, not when DELETE is pressed; with no selection
            // JavaFX reports it as -1.
            new DialogConfirm("Warning!")
                    .build("Item will be deleted from list. Proceed? ", "DELETE", new OnOKPress() {
                        @Override
                        public void run() {
                            observer.onItemDelete(itemTable.getSelectionModel().getSelectedIndex());
                        }
                    }).show();


        });

        Nodes posRoot = new Nodes(root);

        posRoot.setKey__CTRL_SPACE(() -> {
            // focus on items table for deletion
            itemTable.requestFocus();
            // Row 0 is selected only when the table has rows, so DELETE then has a line to act on.
            if (itemTable.getItems().size() > 0) {
                itemTable.getSelectionModel().select(0);
            }
        });

    }

    /**
     * Each time the picker fires, sends the observer the value getFirstMillis gives for the picked
     * date.
     */
    public void prepareDate(DatePicker piker) {
        //date change
        piker.setOnAction(e -> {
            long dat = new DatePickers(piker).getFirstMillis();
            observer.onDateChange(dat);

        });
    }

    /**
     * type fixes which FXML file and controller the button opens; the initial resource value is
     * replaced inside every matching case.
     */
    public void preparExtra(Button btn_extra, int type) {
        // extra button handling
        btn_extra.setOnAction(e -> {
            String resource = "/quadano/ui/view/pos_entry/sale_extra.fxml";

            switch (type) {
                case EXTRA_TYPE_SALE:
                    resource = "/quadano/ui/view/pos_entry/sale_extra.fxml";
                    saleExtra(resource);
                    break;
                case EXTRA_TYPE_PURCHAGE:
                    resource = "/quadano/ui/view/pos_entry/purchase_extra.fxml";
                    purchageExtra(resource);
                    break;
                case EXTRA_TYPE_ORDER:
                    resource = "/quadano/ui/view/pos_entry/sale_order_extra.fxml";
                    orderExtra(resource);
                    break;
                case EXTRA_TYPE_RETURN:
                    resource = "/quadano/ui/view/pos_entry/return_extra.fxml";
                    returnExtra(resource);
                    break;

            }
        });

    }

    /**
     * Each press opens a new share screen for the current component.
     */
    public void prepareShare(Button btn_share) {
        // share button handling
        btn_share.setOnAction(e -> {
            Screen.get();
            Screen.open(new POS_Share(pos));
        });

    }

    /**
     * Does nothing until the master has a nonzero id; otherwise it loads a fresh copy of the form
     * each time, shows it, binds ESC and only then gives it the component and the voucher type.
     */
    private void saleExtra(String res) {
        if (pos.getMaster().getId() == 0) {
            return;
        }
        extraStack = new StackManager(parent).setGridResource(res);
        ctrlrSaleExtra = (Ctrlr__Sale_Extra) extraStack.getFXLoader().getController();
        extraStack.addToCenter();
        closeExtraOnEsc();

        ctrlrSaleExtra.setPosComponent(observer, pos);
        ctrlrSaleExtra.setData(pos.getMaster().getVoucherType());

    }

    /**
     * Same flow as saleExtra, except that the purchase form's setData takes no voucher type.
     */
    private void purchageExtra(String res) {
        if (pos.getMaster().getId() == 0) {
            return;
        }
        extraStack = new StackManager(parent).setGridResource(res);
        ctrlrPurchageExtra = (Ctrlr__Purchage_Extra) extraStack.getFXLoader().getController();
        extraStack.addToCenter();
        closeExtraOnEsc();

        ctrlrPurchageExtra.setPosComponent(observer, pos);
        ctrlrPurchageExtra.setData();

    }

    /**
     * Same flow as saleExtra, with the sale order form.
     */
    private void orderExtra(String res) {
        if (pos.getMaster().getId() == 0) {
            return;
        }
        extraStack = new StackManager(parent).setGridResource(res);
        ctrlrSaleOrderExtra = (Ctrlr__Sale_Order_Extra) extraStack.getFXLoader().getController();
        extraStack.addToCenter();
        closeExtraOnEsc();

        ctrlrSaleOrderExtra.setPosComponent(observer, pos);
        ctrlrSaleOrderExtra.setData(pos.getMaster().getVoucherType());

    }

    /**
     * Same flow as saleExtra, with the return form.
     */
    private void returnExtra(String res) {
        if (pos.getMaster().getId() == 0) {
            return;
        }
        extraStack = new StackManager(parent).setGridResource(res);
        ctrlrReturnExtra = (Ctrlr__Return_Extra) extraStack.getFXLoader().getController();
        extraStack.addToCenter();
        closeExtraOnEsc();

        ctrlrReturnExtra.setPosComponent(observer, pos);
        ctrlrReturnExtra.setData(pos.getMaster().getVoucherType());
    }

    // ESC closes the extras overlay, as it does the item entry overlay.
    private void closeExtraOnEsc() {
        // The local copy keeps ESC tied to this overlay even after extraStack is replaced by a
        // later form.
        StackManager extra = extraStack;
        new Nodes((GridPane) extra.getFXLoader().getRoot()).setKey__ESC(() -> extra.removeGrid());
    }

    /**
     * Copies name, address and phone from the ledger into the three fields; prepareFields must
     * have run first so that the fields are set.
     */
    public void setLedgerDetail(Ledgers ledger) {
        System.out.println("address: " + ledger.getAddress());
        tf_ledger.setText(ledger.getLedgerName());
        tf_address.setText(ledger.getAddress());
        tf_phone.setText(ledger.getPhoneNo());

    }


}
