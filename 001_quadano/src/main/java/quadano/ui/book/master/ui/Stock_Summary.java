/*
 * Stock summary table of books that starts with the latest entries and can be reloaded as the full
 * list or by search text. It also acts as the BookListObserver for Change_Opening_Stock: pressing
 * O on a selected row passes this screen and the row index. The dialog then reads the book back
 * through getItem and reports an edit through onItemChange. The field list is the shared state,
 * and every load replaces it, so an index only refers to the list that was current when the dialog
 * opened.
 */
package quadano.ui.book.master.ui;

import fxapp.ui.action.OnKeyAction;
import fxapp.ui.action.TableKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

import quadano.db.utils.observer.BookListObserver;
import quadano.ui.book.stock.ui.Stock_Reconcile;
import quadano.ui.views.book.ctrlrs.Ctrlr_Stock_Summery;

import px.quadano.inv.master.Book_ListLoader;
import px.quadano.models.Books;

public class Stock_Summary extends InternalScreen implements BookListObserver {

	Button btn_view_all;
	Button btn_filter;
	Button btn_reconsile;

	CheckBox cbox_show_zero_stock;

	TextField tf_search;
	GridPane root;
	TableView<Books> table;

	Ctrlr_Stock_Summery ctrlr;
	ArrayList<Books> list;

	public Stock_Summary() {
		super("/quadano/ui/views/book/stock_summary.fxml", true);
		init();
		setActions();
	}

	private void init() {
		ctrlr = (Ctrlr_Stock_Summery) getLoader().getController();
		loadLatestData();
		btn_view_all = ctrlr.getBtn_view_all();
		btn_filter = ctrlr.getBtn_filter();
		btn_reconsile = ctrlr.getBtn_reconsile();
		cbox_show_zero_stock = ctrlr.getCheckboxZeroStock();
		tf_search = ctrlr.getTfSearch();
		table = ctrlr.getTable();
	}

	private void setActions() {
		btn_view_all.setOnAction(e -> {
			// The zero-stock check box is read at the moment the button is pressed and decides the
			// flag passed to all.
			if (cbox_show_zero_stock.isSelected()) {
				loadAllData(true);
			} else {
				loadAllData(false);
			}
		});

		btn_filter.setOnAction(e -> {
		});

		btn_reconsile.setOnAction((e) -> Screen.open(new Stock_Reconcile()));

		tf_search.textProperty().addListener(new ChangeListener() {

			@Override
			public void changed(ObservableValue observable, Object oldValue, Object newValue) {
				// Runs a new search on every text change, upper-casing the text first, and queues
				// it with runLater.
				loadSearchedData();
			}
		});

		TableKey tKey = new TableKey(table);
		tKey.setKey__O(new OnKeyAction() {
			@Override
			public void run() {
				int index = table.getSelectionModel().getSelectedIndex();
				if (index >= 0) {
					Screen.open(new Change_Opening_Stock(Stock_Summary.this, index));
				}
			}
		});
	}

	private void loadLatestData() {
		list = new Book_ListLoader().latest();
		ctrlr.setData(list);
	}

	private void loadAllData(Boolean b) {
		Platform.runLater(() -> {
			list = new Book_ListLoader().all(b);
			ctrlr.setData(list);
		});
	}

	private void loadSearchedData() {
		Platform.runLater(() -> {
			list = new Book_ListLoader().search(tf_search.getText().toString().toUpperCase());
			ctrlr.setData(list);
		});
	}

	@Override
	public void onItemChange(Books book, int index) {
		// Replaces the entry and redisplays the list, then refocuses the table and reselects the
		// same row so the keyboard user stays on the edited book.
		list.set(index, book);
		ctrlr.setData(list);
		table.requestFocus();
		table.getSelectionModel().select(index);
	}

	@Override
	public void onItemRemoved(int index) {
		list.remove(index);
		ctrlr.setData(list);
	}

	@Override
	public Books getItem(int index) {
		return list.get(index);
	}

	public ArrayList<Books> getList() {
		return list;
	}

}
