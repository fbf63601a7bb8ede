/*
 * Lists the challans of one party (ledger) for a date range. When no ledger id is given, an
 * overlay ledger picker opens at start. This screen is the picker's observer: onLoad receives the
 * chosen ledger, hides the picker and reloads. Every load queries by the current ledgerId and the
 * controller's range, then focuses the table with the first row selected. F3 reopens the picker at
 * any time.
 */
package quadano.ui.challan;

import com.jfoenix.controls.JFXButton;

import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;
import fxapp.ui.screen.StackManager;

import java.util.ArrayList;

import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;

import quadano.db.pos.challan.Challan_ListLoader;
import quadano.db.utils.observer.SimpleListObserver;
import quadano.ui.pos.ui.Challan;
import quadano.ui.view.challan.ctrlr.Ctrlr__Challan_PartyWise;
import quadano.ui.view.parts.ctrlr.Ctrlr__LedgerPicker_Voucher;

import px.accounts.v3.db.ledger.LedgerList__POS;
import px.accounts.v3.models.Ledgers;
import px.quadano.models.SimpleList;
import px.quadano.models.VoucherMaster;

public class ChallanPartyWise extends InternalScreen implements SimpleListObserver {

    /**
     * Party whose challans are listed. 0 means none has been chosen yet, and that makes init open
     * the picker.
     */
    long ledgerId = 0;
    ArrayList<VoucherMaster> list;

    GridPane root;

    StackManager stack;
    TextField tf_search;

    TableView<VoucherMaster> table;

    JFXButton btn_today, btn_this_month, btn_last_month, btn_by_date;
    Ledgers ledger = new Ledgers();
    Ctrlr__Challan_PartyWise ctrlr;
    Ctrlr__LedgerPicker_Voucher ledgerPicker;

    public ChallanPartyWise() {
        super("/quadano/ui/view/challan/challan_party_wise.fxml", true);

        init();
        setAction();
    }

    /**
     * ledgerId is set before init so that init does not open the picker. The ledger is then
     * fetched for the controller's display, and setDuration loads rows for the given range.
     */
    public ChallanPartyWise(long ledgerId, long from, long to) {
        super("/quadano/ui/view/challan/challan_party_wise.fxml", true);

        this.ledgerId = ledgerId;

        init();
        setAction();

        ledger = new LedgerList__POS().getById(ledgerId);
        ctrlr.setLedger(ledger);

        setDuration(from, to);

    }

    private void init() {

        ctrlr = (Ctrlr__Challan_PartyWise) getLoader().getController();

        table = ctrlr.getTable();

        btn_today = ctrlr.getBtn_today();
        btn_this_month = ctrlr.getBtn_this_month();
        btn_last_month = ctrlr.getBtn_last_month();
        btn_by_date = ctrlr.getBtn_by_date();

        // Prepares the ledger picker as a grid on the parent's stack. It appears only when
        // openPicker adds it.
        stack = new StackManager(getParent()).setGridResource("/quadano/ui/view/parts/ledger_picker_voucher.fxml");
        ledgerPicker = (Ctrlr__LedgerPicker_Voucher) stack.getFXLoader().getController();
        ledgerPicker.initLoader(4);

        if (ledgerId == 0) {
            openPicker();

        }

    }

    private void setDuration(long from, long to) {

        ctrlr.setDuration(from, to);

        loadByDate();
    }

    private void openPicker() {
        stack.addToCenter();
        ledgerPicker.getTfSearch().requestFocus();
        // Registers this screen with the picker, so the user's choice arrives in onLoad.
        ledgerPicker.setActions(this);

    }

    private void setAction() {

        root = (GridPane) getRoot();

        root.setFocusTraversable(true);
        root.addEventFilter(KeyEvent.KEY_PRESSED, (e) -> {
            if (e.getCode() == KeyCode.F3) {
                openPicker();
            }
        });

        // The filter handles every key event type, so DOWN pressed anywhere on the screen moves
        // focus into the table.
        root.addEventFilter(KeyEvent.ANY, (h) -> {
            if (h.getCode() == KeyCode.DOWN) {
                table.requestFocus();
            }
        });

        table.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
            if (e.getCode() == KeyCode.ENTER) {
                Screen.open(new Challan(ctrlr.getSelectedId()));
            }
        });

        btn_by_date.setOnAction(e -> loadByDate());
        btn_today.setOnAction(e -> {
            ctrlr.setDuration_Today();
            loadByDate();
        });

        btn_this_month.setOnAction(e -> {
            ctrlr.setDuration_ThisMonth();
            loadByDate();
        });

        btn_last_month.setOnAction(e -> {
            ctrlr.setDuration_LastMonth();
            loadByDate();
        });

    }

    /**
     * Queries challans for the current party and range, then focuses the table and selects the
     * first row so Enter can open it.
     */
    private void loadByDate() {

        long duration[] = ctrlr.getDuration();

        list = new Challan_ListLoader().byParty(ledgerId, duration[0], duration[1]);

        ctrlr.setItem(list);

        ctrlr.getTable().requestFocus();
        ctrlr.getTable().getSelectionModel().select(0);

    }

    /**
     * Picker callback: hides the overlay, switches to the chosen ledger and reloads with the range
     * already set.
     */
    @Override
    public void onLoad(SimpleList simpleList) {
        stack.removeGrid();
        ledgerId = simpleList.getId();

        ledger = new LedgerList__POS().getById(ledgerId);
        loadByDate();
        ctrlr.setLedger(ledger);

    }

}
