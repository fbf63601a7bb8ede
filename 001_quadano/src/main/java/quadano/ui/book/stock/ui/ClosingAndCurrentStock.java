/*
 * Current-stock screen that lists books and works mainly from the keyboard. F3 jumps to search, F5
 * reloads the latest books, Enter opens the book master for the selected row, Ctrl+Enter opens its
 * inward/outward history and O opens Change_Opening_Stock. Each load, search or publisher filter
 * replaces itemList, and Change_Opening_Stock reads and updates that list by row index through
 * getItem and onItemChange. The publisher filter is an overlay from filter.fxml that reports the
 * chosen publisher back through onChange.
 */
package quadano.ui.book.stock.ui;

import fxapp.ui.action.Nodes;
import fxapp.ui.action.TableKey;
import fxapp.ui.action.TextFields;
import fxapp.ui.focus.TableFocus;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;
import fxapp.ui.screen.StackManager;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

import quadano.db.utils.observer.BookListObserver;
import quadano.db.utils.observer.PublisherObserver;
import quadano.ui.book.master.ui.Change_Opening_Stock;
import quadano.ui.views.XMLs;
import quadano.ui.views.parts.ctrlrs.Ctrlr__Filter;
import quadano.ui.views.stock.ctrlr.Ctrlr__ClosingCurrentStock;

import px.quadano.inv.master.Book_ListLoader;
import px.quadano.models.Books;
import px.quadano.models.Publisher;
import px.quadano.ui.books.entr.Books_Master;

public class ClosingAndCurrentStock extends InternalScreen implements XMLs, PublisherObserver, BookListObserver {

	Ctrlr__ClosingCurrentStock ctrlr;
	GridPane node;
	ArrayList<Books> itemList;

	TextField tf_search;
	TableView<Books> table;

	private Button btn_add_new;
	private Button btn_filter_publisher;
	private Button btn_view_all;

	StackManager stackCat;
	CheckBox chk_zerostock;

	Ctrlr__Filter catFilter;

	public ClosingAndCurrentStock() {
		super("/quadano/ui/views/stock/closing_current_stock.fxml", true);
		init();
	}

	private void init() {
		ctrlr = (Ctrlr__ClosingCurrentStock) getLoader().getController();
		tf_search = ctrlr.getTF_Search();
		table = ctrlr.getTable();
		btn_add_new = ctrlr.getBtn_AddNew();
		btn_filter_publisher = ctrlr.getBtn_FilterPublisher();
		btn_view_all = ctrlr.getBtn_ViewAll();
		chk_zerostock = ctrlr.getChk_zerostock();
		setShorcut();
		setActions();

		// Deferred with runLater so the first load and table focus happen after the constructor
		// has returned and the screen is built.
		Platform.runLater(() -> {
			loadLatest();
		});
	}

	private void loadLatest() {
		itemList = new Book_ListLoader().latest();
		ctrlr.setItems(itemList);
		ctrlr.setTableFocus();
		ctrlr.setTotal();
	}

	private void loadAll() {
		// The full list loads on a background thread so the FX thread stays free. Only the
		// table refresh is queued with runLater.
		new Thread(new Runnable() {

			@Override
			public void run() {
				itemList = new Book_ListLoader().all(chk_zerostock.isSelected());
				Platform.runLater(() -> {
					ctrlr.setItems(itemList);
					ctrlr.setTableFocus();
				});
			}
		}).start();

	}

	private void loadSearch(String str) {
		// Runs on the calling thread; the text arrives from setSearchAction already upper-cased in
		// setShorcut.
		itemList = new Book_ListLoader().search(str);
		ctrlr.setItems(itemList);
	}

	@Override
	public void onChange(Publisher bean) {
		stackCat.removeGrid();
		// The overlay is removed first, and the zero-stock check box is read when the publisher is
		// chosen, so it applies to this filtered load as well as to View all.
		itemList = new Book_ListLoader().filterPublisher(bean.getPubCode(), chk_zerostock.isSelected());
		ctrlr.setItems(itemList);
		ctrlr.setTableFocus();
	}

	@Override
	public void onItemChange(Books book, int index) {
		itemList.set(index, book);
		ctrlr.setItems(itemList);
	}

	@Override
	public void onItemRemoved(int index) {
		ctrlr.setItems(itemList);
		ctrlr.setTableFocus();
	}

	@Override
	public Books getItem(int index) {
		return itemList.get(index);
	}

	public ArrayList<Books> getList() {
		return itemList;
	}

	private void setShorcut() {

		node = (GridPane) getRoot();
		// The root must be a GridPane or this cast throws ClassCastException; TableFocus gets the
		// root and the table.
		new TableFocus(node).setKeys(table);

		Nodes nodes = new Nodes(node);
		nodes.setKey__F3(tf_search);
		nodes.setKey__F5(() -> loadLatest());

		TableKey tKey = new TableKey(table);
		tKey.setKey__ENTER(() -> {
			Books book = table.getSelectionModel().getSelectedItem();
			if (book != null) {
				Screen.open(new Books_Master(book));
			}
		});
		tKey.setKey__CTRL_ENTER(() -> {
			Books book = table.getSelectionModel().getSelectedItem();
			if (book != null) {
				Screen.open(new IO_by_ItemId(book));
			}
		});

		tKey.setKey__O(() -> {
			// A negative index means no row is selected, in which case no dialog opens.
			int index = table.getSelectionModel().getSelectedIndex();
			if (index >= 0) {
				Screen.open(new Change_Opening_Stock(this, index));
			}
		});

		new TextFields(tf_search).setSearchAction(str -> {
			loadSearch(str.toUpperCase());
		});
	}

	private void setActions() {

		btn_add_new.setOnAction(e -> {
			// Opening the new-book screen is queued with runLater, so the button handler returns
			// before that screen is built.
			Platform.runLater(() -> {
				Screen.open(new Books_Master());
			});

		});

		btn_view_all.setOnAction(e -> {
			loadAll();
		});

		btn_filter_publisher.setOnAction(e -> {
			openFilter();
		});

	}

	private void openFilter() {
		stackCat = new StackManager(getParent()).setGridResource("/quadano/ui/views/parts/filter.fxml");
		catFilter = (Ctrlr__Filter) stackCat.getFXLoader().getController();
		stackCat.addToCenter();
		catFilter.getTf_search().requestFocus();
		// Passing this registers the screen as the PublisherObserver, so the chosen publisher
		// arrives in onChange.
		catFilter.actions(this);

	}

}
