/*
 * Shows the items bought from one party over a chosen period. Construction loads the screen
 * layout, takes its buttons and table from the controller, and lays a ledger picker over the
 * screen at once; pressing F3 lays it over again. When the picker reports a choice through onLoad,
 * the overlay is removed and the table is filled for the controller's current duration. Each
 * period button first sets that duration and then reloads, while the by-date button reloads with
 * whatever duration the controller already holds.
 */
package quadano.ui.purchase.ui;

import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.StackManager;

import java.util.ArrayList;

import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;

import quadano.db.pos.purchase.PurchaseItemFromParty;
import quadano.db.utils.observer.SimpleListObserver;
import quadano.ui.view.parts.ctrlr.Ctrlr__LedgerPicker_Voucher;
import quadano.ui.view.purchase.ctrlr.Ctrlr__P_ItemFromParty;

import px.accounts.v3.models.Ledgers;
import px.quadano.models.InvVoucher;
import px.quadano.models.SimpleList;

/**
 * Lists items bought from one chosen party over a date range. The party comes from the ledger picker
 * overlay through onLoad.
 */
public class ItemFromParty extends InternalScreen implements SimpleListObserver {

	ArrayList<InvVoucher> list;
	SimpleList simpleList;
	GridPane root;
	StackManager stack;

	TableView<InvVoucher> table;
	Button btn_today, btn_this_month, btn_last_month, btn_by_date;

	Ledgers ledger = new Ledgers();

	Ctrlr__P_ItemFromParty ctrlr;
	Ctrlr__LedgerPicker_Voucher ledgerPicker;


	public ItemFromParty() {
		super("/quadano/ui/view/purchase/p_item_from_party.fxml", true);
		// init must run before setAction, because setAction wires the buttons that init takes from
		// the controller.
		init();
		setAction();
	}

	private void init() {
		
		ctrlr = getLoader().getController();
		btn_by_date = ctrlr.getBtn_by_date();
		btn_today = ctrlr.getBtn_today();
		btn_this_month = ctrlr.getBtn_this_month();
		btn_last_month = ctrlr.getBtn_last_month();
		table = ctrlr.getTable();

		// The picker's controller comes from the overlay's own loader, not from the screen's
		// loader.
		stack = new StackManager(getParent()).setGridResource("/quadano/ui/view/parts/ledger_picker_voucher.fxml");
		ledgerPicker = stack.getFXLoader().getController();
		ledgerPicker.initLoader(1);
		
		openPicker();

	}

	private void openPicker() {
		stack.addToCenter();
		ledgerPicker.getTfSearch().requestFocus();
		// Passes this screen to the picker as the observer whose onLoad receives the chosen party.
		ledgerPicker.setActions(this);
	}

	private void setAction() {

		root = (GridPane) getRoot();
		root.setFocusTraversable(true);
		// An event filter runs in the capture phase, so it sees F3 before a focused child such as
		// the table can consume it.
		root.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			if (e.getCode() == KeyCode.F3) {
				openPicker();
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

	@Override
	public void onLoad(SimpleList simpleList) {
		this.simpleList = simpleList;
		stack.removeGrid();
		loadByDate();
	}

	private void loadByDate() {
		// Element 0 is the start and element 1 the end of the period, passed in that order to the
		// party query.
		long[] duration = ctrlr.getDuration();
		// nothing to load until a party has been picked
		if (simpleList == null || simpleList.getId() == 0) {
			return;
		}
		list = new PurchaseItemFromParty().loadByParty(simpleList.getId(), duration[0], duration[1]);
		ctrlr.setList(list);
	}

}
