package quadano.ui.book.master.ui;

import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.StackManager;

import java.util.ArrayList;

import javafx.scene.control.Button;

import quadano.db.utils.observer.CategoryObserver;
import quadano.db.utils.observer.PublisherObserver;
import quadano.ui.views.book.ctrlrs.Ctrlr_Zero_Stock;
import quadano.ui.views.parts.ctrlrs.Ctrlr__Filter;

import px.quadano.inv.master.Book_ListLoader;
import px.quadano.models.Books;
import px.quadano.models.Publisher;

/**
 * Lists the books returned by loadNegative. The list is loaded once when the screen is built; the
 * filters narrow it to one category or publisher, still books with no stock.
 */
public class Zero_Stock extends InternalScreen implements PublisherObserver, CategoryObserver {

	Ctrlr_Zero_Stock ctrlr;

	Button btn_filter_category;
	Button btn_filter_publisher;
	StackManager stackCat;
	Ctrlr__Filter catFilter;

	public Zero_Stock() {
		super("/quadano/ui/views/book/zero_stock.fxml", true);
		init();
	}

	private void init() {
		ctrlr = (Ctrlr_Zero_Stock) getLoader().getController();
		ArrayList<Books> list = new Book_ListLoader().loadNegative();
		ctrlr.setData(list);
		// Logs the list size to the console.
		System.out.println("size of the list is " + list.size());

		btn_filter_category = ctrlr.getBtn_filter_category();
		btn_filter_publisher = ctrlr.getBtn_filter_publisher();
		
		// bind actions: filter type 0 is category and 1 is publisher, as in the book list
		btn_filter_category.setOnAction(e -> openFilter(0));
		
		btn_filter_publisher.setOnAction(e -> openFilter(1));
	}

	private void openFilter(int type) {
		stackCat = new StackManager(getParent()).setGridResource("/quadano/ui/views/parts/filter.fxml");
		catFilter = (Ctrlr__Filter) stackCat.getFXLoader().getController();
		stackCat.addToCenter();
		catFilter.getTf_search().requestFocus();
		catFilter.actions(type, (CategoryObserver) this, (PublisherObserver) this);
	}

	@Override
	public void onChange(Publisher pub) {
		stackCat.removeGrid();
		setZeroStock(new Book_ListLoader().filterPublisher(pub.getPubCode()));
	}

	@Override
	public void loadCat(String category) {
		stackCat.removeGrid();
		setZeroStock(new Book_ListLoader().filterCategory(category));
	}

	/**
	 * Keeps the books that loadNegative lists: closing stock under 1.
	 */
	private void setZeroStock(ArrayList<Books> list) {
		list.removeIf(book -> book.getClosingStock() >= 1);
		ctrlr.setData(list);
	}
}
