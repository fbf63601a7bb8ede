/*
 * Lists one party's purchases over a date range. The party comes from the three-argument
 * constructor or from a ledger picker overlay shown through a StackManager. The picker calls back
 * onLoad with the chosen entry, which removes the overlay, fetches the ledger and reloads. A
 * ledgerId of 0 means no party is chosen yet, so the no-argument path opens the picker during
 * init.
 */
package quadano.ui.purchase.ui;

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

import quadano.db.pos.purchase.Purchase_ListLoader;
import quadano.db.utils.observer.SimpleListObserver;
import quadano.ui.pos.ui.Purchase;
import quadano.ui.view.parts.ctrlr.Ctrlr__LedgerPicker_Voucher;
import quadano.ui.view.purchase.ctrlr.Ctrlr__Purchase_PartyWise;

import px.accounts.v3.db.ledger.LedgerList__POS;
import px.accounts.v3.models.Ledgers;
import px.quadano.models.SimpleList;
import px.quadano.models.VoucherMaster;

public class PartyWise extends InternalScreen implements SimpleListObserver {

	/**
	 * 0 means no party is chosen yet; init opens the picker while it stays 0.
	 */
	long ledgerId = 0;
	ArrayList<VoucherMaster> list;

	GridPane root;
	StackManager stack;
	TextField tf_search;
	TableView<VoucherMaster> table;
	JFXButton btn_today;
	JFXButton btn_this_month;
	JFXButton btn_last_month;
	JFXButton btn_by_date;
	Ledgers ledger = new Ledgers();
	Ctrlr__Purchase_PartyWise ctrlr;
	Ctrlr__LedgerPicker_Voucher ledgerPicker;

	public PartyWise() {

		super("/quadano/ui/view/purchase/purchase_party_wise.fxml", true);
		init();
		setAction();
	}

	public PartyWise(long ledgerId, long from, long to) {
		super("/quadano/ui/view/purchase/purchase_party_wise.fxml", true);
		// This must be set before init, or init sees 0 and opens the picker.
		this.ledgerId = ledgerId;
		init();
		setAction();
		// Rows load here, before the ledger display is set two lines below.
		setDuration(from, to);
		ledger = new LedgerList__POS().getById(ledgerId);
		ctrlr.setLedger(ledger);
	}

	private void init() {
		ctrlr = (Ctrlr__Purchase_PartyWise) getLoader().getController();
		table = ctrlr.getTable();
		btn_today = ctrlr.getBtn_today();
		btn_this_month = ctrlr.getBtn_this_month();
		btn_last_month = ctrlr.getBtn_last_month();
		btn_by_date = ctrlr.getBtn_by_date();

		stack = new StackManager(getParent()).setGridResource("/quadano/ui/view/parts/ledger_picker_voucher.fxml");
		ledgerPicker = (Ctrlr__LedgerPicker_Voucher) stack.getFXLoader().getController();
		ledgerPicker.initLoader(1);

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
		ledgerPicker.setActions(this);
	}

	private void setAction() {
		root = (GridPane) getRoot();
		root.setFocusTraversable(true);
		// The event filter catches F3 anywhere under the root before child nodes handle it, and it
		// reopens the picker.
		root.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			if (e.getCode() == KeyCode.F3) {
				openPicker();
			}
		});

		table.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			if (e.getCode() == KeyCode.ENTER) {
				Screen.open(new Purchase(ctrlr.getSelectedId()));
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
		// A range button pressed before any party is picked queries with ledgerId 0.
		list = new Purchase_ListLoader().byParty(ledgerId, duration[0], duration[1]);
		ctrlr.setItem(list);

		// Focus moves to the table with its first row selected, so Enter at once opens that
		// purchase.
		ctrlr.getTable().requestFocus();
		ctrlr.getTable().getSelectionModel().select(0);

	}

	@Override
	public void onLoad(SimpleList simpleList) {
		// The overlay is removed first, then the id, ledger and rows are updated from the picked
		// entry.
		stack.removeGrid();
		this.ledgerId = simpleList.getId();
		this.ledger = new LedgerList__POS().getById(ledgerId);
		loadByDate();
		ctrlr.setLedger(ledger);
	}

}
