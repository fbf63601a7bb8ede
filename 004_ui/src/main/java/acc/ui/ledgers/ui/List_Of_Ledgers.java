/*
 * Lists every ledger in a table with totals, filters it by name from the search field, and opens
 * statement, edit or address screens for the selected row. Each load replaces the list field and
 * hands it to the controller. Only a full load recomputes totals, so after a search the totals
 * still describe the full list. F5 and the view-all button both reload everything.
 */
package acc.ui.ledgers.ui;

import acc.ui.ledgers.views.ctrlr.Ctrlr__List_Of_Ledgers;

import fxapp.ui.action.BtnKey;
import fxapp.ui.action.Nodes;
import fxapp.ui.action.TableKey;
import fxapp.ui.action.TextFields;
import fxapp.ui.focus.TableFocus;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;

import java.util.ArrayList;

import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

import px.accounts.v3.db.ledger.LedgerList;
import px.accounts.v3.models.Ledgers;

public class List_Of_Ledgers extends InternalScreen {

	public List_Of_Ledgers() {
		super("/acc/ui/ledgers/views/list_of_ledgers.fxml", true);
		init();
		setAction();
	}

	private void init() {
		ctrlr = (Ctrlr__List_Of_Ledgers) getLoader().getController();
		tf_search = ctrlr.getTf_search();
		table = ctrlr.getTable();
		btn_view_all = ctrlr.getBtn_view_all();
		btn_filter_by_group = ctrlr.getBtn_filter_by_group();
		// The first load runs directly during construction, before any key bindings exist.
		loadAll();
	}

	private void setAction() {

		root = (GridPane) getRoot();

		Nodes node = new Nodes(root);
		node.setKey__F5(() -> loadAll());
		node.setKey__F3(tf_search);

		TextFields tfield = new TextFields(tf_search);
		tfield.setSearchAction((text) -> {
			searchByName(text);
		});

		BtnKey btnViewAll = new BtnKey(btn_view_all);
		btnViewAll.onEnter(() -> loadAll());

		TableFocus tFocus = new TableFocus(root);
		tFocus.setKeys(table);

		TableKey tKey = new TableKey(table);
		// Enter opens the statement, and Ctrl+Enter opens the ledger form in edit mode because the
		// id-taking LedgerCreate constructor sets editMode. Each key does nothing unless a row is
		// selected.
		tKey.setKey__ENTER(() -> {
			if (table.getSelectionModel().getSelectedItem() != null) {
				Screen.open(new LedgerStatement(ctrlr.getSelectedId()));
			}
		});
		tKey.setKey__CTRL_ENTER(() -> {
			if (table.getSelectionModel().getSelectedItem() != null) {
				Screen.open(new LedgerCreate(ctrlr.getSelectedId()));
			}
		});
		
		tKey.setKey__CTRL_U(() -> {
			if (table.getSelectionModel().getSelectedItem() != null) {
				Screen.open(new Update_Address(ctrlr.getSelectedId()));
			}
		});
		
		
	}

	private void loadAll() {
		list = new LedgerList().all().get();
		ctrlr.setItems(list);
		ctrlr.setTotals(list);
	}

	private void searchByName(String name) {
		// The typed text is uppercased before the query, and the result replaces the table items
		// without touching totals.
		list = new LedgerList().getSearch(name.toUpperCase()).get();
		ctrlr.setItems(list);
	}

	Ctrlr__List_Of_Ledgers ctrlr;
	TextField tf_search;
	TableView<Ledgers> table;
	Button btn_view_all, btn_filter_by_group;
	ArrayList<Ledgers> list;
	GridPane root;

}
