/*
 * Lists proforma vouchers for one party ledger within a date range. Without a ledger id, the
 * screen opens a ledger picker over itself, and the picker reports the chosen ledger back through
 * onLoad, which closes it and loads that party's list. With a ledger id and a range, the picker is
 * skipped and the list loads at once. F3 reopens the picker, DOWN focuses the table, and ENTER
 * opens the selected voucher.
 */
package quadano.ui.proforma;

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

import quadano.db.pos.proforma.Proforma_ListLoader;
import quadano.db.utils.observer.SimpleListObserver;
import quadano.ui.pos.ui.Proforma;
import quadano.ui.view.parts.ctrlr.Ctrlr__LedgerPicker_Voucher;
import quadano.ui.view.proforma.ctrlr.Ctrlr__Proforma_PartyWise;

import px.accounts.v3.db.ledger.LedgerList__POS;
import px.accounts.v3.models.Ledgers;
import px.quadano.models.SimpleList;
import px.quadano.models.VoucherMaster;

public class ProformaPartyWise extends InternalScreen implements SimpleListObserver {

    /**
     * Zero means no party has been chosen yet; init opens the picker only in that case.
     */
    long ledgerId = 0;

    ArrayList<VoucherMaster> list;
    GridPane root;

    StackManager stack;
    TextField tf_search;
    TableView<VoucherMaster> table;

    JFXButton btn_today, btn_this_month, btn_last_month, btn_by_date;

    Ledgers ledger = new Ledgers();

    Ctrlr__Proforma_PartyWise ctrlr;
    Ctrlr__LedgerPicker_Voucher ledgerPicker;

    public ProformaPartyWise() {
        super("/quadano/ui/view/proforma/proforma_party_wise.fxml", true);
        init();
        setAction();
    }

    public ProformaPartyWise(long ledgerId,long from, long to) {
        super("/quadano/ui/view/proforma/proforma_party_wise.fxml", true);
        // This must be set before init runs, or init would open the picker.
        this.ledgerId = ledgerId;
        init();
        setAction();
        // The list loads before the ledger object is fetched, so the query uses the id set above
        // rather than the ledger object.
        setDuration(from,to);
        ledger = new LedgerList__POS().getById(ledgerId);
        ctrlr.setLedger(ledger);
    }

    private void init() {

        ctrlr = (Ctrlr__Proforma_PartyWise) getLoader().getController();
        table = ctrlr.getTable();

        btn_today = ctrlr.getBtn_today();
        btn_this_month = ctrlr.getBtn_this_month();
        btn_last_month = ctrlr.getBtn_last_month();
        btn_by_date = ctrlr.getBtn_by_date();

        // The picker grid is built on this screen's parent stack and stays hidden until openPicker
        // adds it to the center.
        stack = new StackManager(getParent()).setGridResource("/quadano/ui/view/parts/ledger_picker_voucher.fxml");
        ledgerPicker = (Ctrlr__LedgerPicker_Voucher) stack.getFXLoader().getController();
        ledgerPicker.initLoader(5);
        if (ledgerId == 0) {
            openPicker();
        }
    }
    
    private void setDuration(long from,long to){
        ctrlr.setDuration(from,to);
        loadByDate();
    }

    private void openPicker() {
        stack.addToCenter();
        ledgerPicker.getTfSearch().requestFocus();
        // Registers this screen as the observer, so the picker's choice arrives in onLoad.
        ledgerPicker.setActions(this);
    }

    private void setAction() {

        root = (GridPane) getRoot();
        root.setFocusTraversable(true);

        // Only key presses are matched, so this handler runs once per keystroke.
        root.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
            if (e.getCode() == KeyCode.F3) {
                openPicker();
            }
        });

        // ANY matches both pressed and released events, so DOWN requests table focus on each of
        // them.
        root.addEventFilter(KeyEvent.ANY, e -> {
            if (e.getCode() == KeyCode.DOWN) {
                table.requestFocus();
            }
        });

        table.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
            if (e.getCode() == KeyCode.ENTER) {
                // ENTER opens the selected row's voucher in a Proforma screen.
                Screen.open(new Proforma(ctrlr.getSelectedId()));
            }
        });

        btn_by_date.setOnAction(e -> {
            loadByDate();
        });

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
     * Queries by the current ledger id and the controller's [from, to] range, then focuses the
     * table and selects the first row so that ENTER and the arrow keys act on it straight away.
     */
    private void loadByDate() {
        long[] duration = ctrlr.getDuration();
        list = new Proforma_ListLoader().byParty(ledgerId, duration[0], duration[1]);
        ctrlr.setItem(list);
        ctrlr.getTable().requestFocus();
        ctrlr.getTable().getSelectionModel().select(0);
    }

    @Override
    public void onLoad(SimpleList simpleList) {
        // The picker grid is removed before reloading so that the list is visible again.
        stack.removeGrid();
        this.ledgerId = simpleList.getId();
        ledger = new LedgerList__POS().getById(ledgerId);
        loadByDate();
        ctrlr.setLedger(ledger);
    }

}
