/*
 * Shows a table of ledgers that can be switched between a combined list, one group for debtors,
 * one group for creditors, or a name search, and opens other ledger screens for the selected row.
 * Each load replaces the shared list field and passes it to the controller. Only the combined load
 * also recomputes totals. Key bindings are set once in setActions, and table keys open a
 * statement, an edit form or an address form for the selected ledger.
 */
package acc.ui.ledgers.ui;

import acc.ui.ledgers.views.ctrlr.Ctrlr__DebtorsCreditors;

import fxapp.ui.action.BtnKey;
import fxapp.ui.action.Nodes;
import fxapp.ui.action.TableKey;
import fxapp.ui.action.TextFields;
import fxapp.ui.focus.TableFocus;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.scene.layout.GridPane;

import px.accounts.v3.db.ledger.LedgerList;
import px.accounts.v3.models.Ledgers;

public class DebtorsCreditors extends InternalScreen {
	
	public DebtorsCreditors() {
		super("/acc/ui/ledgers/views/debtors_creditors.fxml", true);
		init();
	}


	private void init() {
		ctrlr = (Ctrlr__DebtorsCreditors) getLoader().getController();
		// The field initializers for all, debtors and creditors have already run by this point, so
		// all is non-null here. Queuing it with runLater makes the first load happen after
		// construction finishes.
		Platform.runLater(all);
		setActions();
	}

	private void setActions() {
		
		BtnKey _all = new BtnKey(ctrlr.getViewAll());
		BtnKey _debtr = new BtnKey(ctrlr.getDebtor());
		BtnKey _crdtr = new BtnKey(ctrlr.getCreditr());
		
		_all.onEnter(() -> Platform.runLater(all));
		_debtr.onEnter(() -> Platform.runLater(debtors));
		_crdtr.onEnter(() -> Platform.runLater(creditors));

		root = (GridPane) getRoot();
		
		Nodes node = new Nodes(root);
		node.setKey__F5(() -> Platform.runLater(all));
		node.setKey__F3(ctrlr.getTFSearch());
		
		TextFields tfield = new TextFields(ctrlr.getTFSearch());
		tfield.setSearchAction((text) -> {
			searchByName(text);
		});

		TableFocus tFocus = new TableFocus(root);
		tFocus.setKeys(ctrlr.getTable());

		TableKey tKey = new TableKey(ctrlr.getTable());
		tKey.setKey__ENTER(() -> {
			// The null check keeps getSelectedId from being read when no row is selected, and the
			// same guard is repeated for the other two keys.
			if (ctrlr.getTable().getSelectionModel().getSelectedItem() != null) {
				Screen.open(new LedgerStatement(ctrlr.getSelectedId()));
			}
		});
		tKey.setKey__CTRL_ENTER(() -> {
			if (ctrlr.getTable().getSelectionModel().getSelectedItem() != null) {
				Screen.open(new LedgerCreate(ctrlr.getSelectedId()));
			}
		});
		
		tKey.setKey__CTRL_U(() -> {
			if (ctrlr.getTable().getSelectionModel().getSelectedItem() != null) {
				Screen.open(new Update_Address(ctrlr.getSelectedId()));
			}
		});
		
	}
	
	Runnable all = new Runnable() {
		@Override
		public void run() {
			list = new LedgerList().getDebtorNCreditor().get();
			ctrlr.setItems(list);
			// Only this load sets totals, so after switching to debtors, creditors or a search,
			// the totals still describe the combined list.
			ctrlr.setTotals(list);
		}
	};

	Runnable debtors = new Runnable() {
		@Override
		public void run() {
			list = new LedgerList().getByGroup(26).get();
			ctrlr.setItems(list);
		}
	};
	
	Runnable creditors = new Runnable() {
		@Override
		public void run() {
			list = new LedgerList().getByGroup(25).get();
			ctrlr.setItems(list);
		}
	};
	
	
	private void searchByName(String name) {
		list = new LedgerList().getSearch(name.toUpperCase()).get();
		ctrlr.setItems(list);
	}


	Ctrlr__DebtorsCreditors ctrlr;
	ArrayList<Ledgers> list;
	GridPane root;


}
