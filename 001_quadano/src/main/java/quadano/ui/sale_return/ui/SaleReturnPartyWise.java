/*
 * Lists the sale-return vouchers of one ledger for a date range. Without a ledger id, the screen
 * stacks a ledger picker over its parent and registers itself as the picker's observer. onLoad
 * then receives the chosen ledger, removes the picker and loads. With a ledger id, the range is
 * set and the list loads at once, with no picker shown.
 */
package quadano.ui.sale_return.ui;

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

import quadano.db.pos.sale_return.SaleReturn_ListLoader;
import quadano.db.utils.observer.SimpleListObserver;
import quadano.ui.pos.ui.SaleReturn;
import quadano.ui.view.parts.ctrlr.Ctrlr__LedgerPicker_Voucher;
import quadano.ui.view.sale_return.ctrlr.Ctrlr__SaleReturn_PartyWise;

import px.accounts.v3.db.ledger.LedgerList__POS;
import px.accounts.v3.models.Ledgers;
import px.quadano.models.SimpleList;
import px.quadano.models.VoucherMaster;

public class SaleReturnPartyWise extends InternalScreen implements SimpleListObserver {

	/**
	 * Zero means no ledger has been chosen yet. init checks this to decide whether to open the
	 * picker, and loads run with zero until a ledger is picked.
	 */
	long ledgerId = 0;
	ArrayList<VoucherMaster> list;

	GridPane root;
	StackManager stack;
	TextField tf_search;
	TableView<VoucherMaster> table;
	JFXButton btn_today, btn_this_month, btn_last_month, btn_by_date;

	Ledgers ledger = new Ledgers();
	Ctrlr__SaleReturn_PartyWise ctrlr;
	Ctrlr__LedgerPicker_Voucher ledgerPicker;

	public SaleReturnPartyWise() {
		super("/quadano/ui/view/sale_return/sale_return_party_wise.fxml", true);
		init();
		setAction();
	}

	/**
	 * ledgerId is assigned before init so that the picker stays closed. setDuration then loads
	 * with this id, and only afterwards is the ledger fetched and shown.
	 */
	public SaleReturnPartyWise(long ledgerId, long from, long to) {
		super("/quadano/ui/view/sale_return/sale_return_party_wise.fxml", true);
		this.ledgerId = ledgerId;
		init();
		setAction();
		setDuration(from, to);
		ledger = new LedgerList__POS().getById(ledgerId);
		ctrlr.setLedger(ledger);

	}

	private void setDuration(long from, long to) {
		ctrlr.setDuration(from, to);
		loadByDate();
	}

	private void init() {
		ctrlr = (Ctrlr__SaleReturn_PartyWise) getLoader().getController();
		table = ctrlr.getTable();
		btn_today = ctrlr.getBtn_today();
		btn_this_month = ctrlr.getBtn_this_month();
		btn_last_month = ctrlr.getBtn_last_month();
		btn_by_date = ctrlr.getBtn_by_date();

		// The picker layout is loaded once here and reused by every later openPicker call,
		// including the one bound to F3.
		stack = new StackManager(getParent()).setGridResource("/quadano/ui/view/parts/ledger_picker_voucher.fxml");
		ledgerPicker = (Ctrlr__LedgerPicker_Voucher) stack.getFXLoader().getController();
		ledgerPicker.initLoader(2);
		if (ledgerId == 0) {
			openPicker();
		}

	}

	private void openPicker() {
		stack.addToCenter();
		ledgerPicker.getTfSearch().requestFocus();
		ledgerPicker.setActions(this);
	}

	private void setAction() {
		root = (GridPane) getRoot();
		root.setFocusTraversable(true);
		// F3 reopens the picker at any time so that a different ledger can be chosen. That choice
		// arrives through onLoad.
		root.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			if (e.getCode() == KeyCode.F3) {
				openPicker();
			}
		});
		// This filter listens to KeyEvent.ANY, so both the press and the release of DOWN move
		// focus to the table.
		root.addEventFilter(KeyEvent.ANY, e -> {
			if (e.getCode() == KeyCode.DOWN) {
				table.requestFocus();
			}
		});
		// Enter on the table opens the selected voucher in the sale-return screen.
		table.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			if (e.getCode() == KeyCode.ENTER) {
				Screen.open(new SaleReturn(ctrlr.getSelectedId()));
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
	 * Unlike the date-wise screens, this load runs on the calling thread, not through runLater.
	 * Afterwards focus goes to the table and row 0 is selected. With an empty list, no row gets
	 * selected.
	 */
	private void loadByDate() {
		long[] duration = ctrlr.getDuration();
		list = new SaleReturn_ListLoader().byParty(ledgerId, duration[0], duration[1]);
		ctrlr.setItem(list);
		ctrlr.getTable().requestFocus();
		ctrlr.getTable().getSelectionModel().select(0);
	}

	@Override
	public void onLoad(SimpleList simpleList) {
		// The picker is taken off the stack first. The chosen id then replaces ledgerId, and the
		// list reloads for the range already held by the controller.
		stack.removeGrid();
		ledgerId = simpleList.getId();
		ledger = new LedgerList__POS().getById(ledgerId);
		loadByDate();
		ctrlr.setLedger(ledger);
	}

}
