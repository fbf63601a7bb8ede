/*
 * Shows one party's purchase returns over a date range. The party comes either from constructor
 * arguments or from a ledger picker layered over the screen. The picker is a separate FXML grid
 * held by a StackManager; when the user picks an entry, the picker calls back onLoad, which
 * removes the grid, stores the ledger id and reloads. Every load reads the range from the
 * controller, queries by the current ledgerId, and selects the first row so Enter can open it. F3
 * reopens the picker at any time.
 */
package quadano.ui.purchase_return;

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

import quadano.db.pos.purchase_return.PurchaseReturn_ListLoader;
import quadano.db.utils.observer.SimpleListObserver;
import quadano.ui.pos.ui.PurchaseReturn;
import quadano.ui.view.parts.ctrlr.Ctrlr__LedgerPicker_Voucher;
import quadano.ui.view.purchase_return.ctrlr.Ctrlr__PurchaseReturn_PartyWise;

import px.accounts.v3.db.ledger.LedgerList__POS;
import px.accounts.v3.models.Ledgers;
import px.quadano.models.SimpleList;
import px.quadano.models.VoucherMaster;

public class PurchaseReturnPartyWise extends InternalScreen implements SimpleListObserver {

	long ledgerId = 0;
	ArrayList<VoucherMaster> list;

	GridPane root;
	StackManager stack;

	TextField tf_search;
	TableView<VoucherMaster> table;
	JFXButton btn_today, btn_this_month, btn_last_month, btn_by_date;

	Ledgers ledger = new Ledgers();

	Ctrlr__PurchaseReturn_PartyWise ctrlr;
	Ctrlr__LedgerPicker_Voucher ledgerPicker;

	public PurchaseReturnPartyWise() {
		super("/quadano/ui/view/purchase_return/purchase_return_party_wise.fxml", true);
		init();
		setAction();
	}

	/**
	 * The ledger id is assigned before init, so init sees a non-zero id and skips opening the
	 * picker. The range is then applied and loaded, and the ledger is fetched by id for the
	 * controller's display.
	 */
	public PurchaseReturnPartyWise(long ledgerId, long from, long to) {
		super("/quadano/ui/view/purchase_return/purchase_return_party_wise.fxml", true);
		this.ledgerId = ledgerId;
		init();
		setAction();
		setDuration(from, to);
		ledger = new LedgerList__POS().getById(ledgerId);
		ctrlr.setLedger(ledger);
	}

	private void init() {
		ctrlr = getLoader().getController();
		table = ctrlr.getTable();
		btn_today = ctrlr.getBtn_today();
		btn_this_month = ctrlr.getBtn_this_month();
		btn_last_month = ctrlr.getBtn_last_month();
		btn_by_date = ctrlr.getBtn_by_date();

		stack = new StackManager(getParent()).setGridResource("/quadano/ui/view/parts/ledger_picker_voucher.fxml");
		ledgerPicker = stack.getFXLoader().getController();
		ledgerPicker.initLoader(3);
		// With the no-argument constructor ledgerId is still 0 here, so the picker opens at once.
		// With the second constructor and, for example, ledgerId 42, it stays closed.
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
		// This screen is passed as the observer, which is how a pick reaches onLoad.
		ledgerPicker.setActions(this);
	}

	private void setAction() {

		root = (GridPane) getRoot();
		root.setFocusTraversable(true);
		root.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			if (e.getCode() == KeyCode.F3) {
				openPicker();
			}
		});

		// This filter listens to every key event type, not only presses, and sends focus to the
		// table whenever the code is Down.
		root.addEventFilter(KeyEvent.ANY, e -> {
			if (e.getCode() == KeyCode.DOWN) {
				table.requestFocus();
			}
		});

		table.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			if (e.getCode() == KeyCode.ENTER) {
				Screen.open(new PurchaseReturn(ctrlr.getSelectedId()));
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

	private void loadByDate() {
		long[] duration = ctrlr.getDuration();
		// The query uses the ledgerId field, so whichever party was set last is the one loaded.
		list = new PurchaseReturn_ListLoader().byParty(ledgerId, duration[0], duration[1]);
		ctrlr.setItem(list);
		ctrlr.getTable().requestFocus();
		// Selecting index 0 makes the first voucher current so Enter can open it; on an empty list
		// nothing gets selected.
		ctrlr.getTable().getSelectionModel().select(0);

	}

	@Override
	public void onLoad(SimpleList simpleList) {
		stack.removeGrid();
		// The id is stored in the field before loadByDate because the query reads the field, not
		// the argument.
		ledgerId = simpleList.getId();
		ledger = new LedgerList__POS().getById(ledgerId);
		loadByDate();
		ctrlr.setLedger(ledger);
	}

}
