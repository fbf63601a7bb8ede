package quadano.ui.book.master.ui;

import fxapp.ui.screen.InternalScreen;

import java.util.ArrayList;

import javafx.scene.control.Button;

import quadano.ui.views.book.ctrlrs.Ctrlr_Zero_Stock;

import px.quadano.inv.master.Book_ListLoader;
import px.quadano.models.Books;

/**
 * Lists the books returned by loadNegative. The list is loaded once when the screen is built.
 */
public class Zero_Stock extends InternalScreen {

	Ctrlr_Zero_Stock ctrlr;

	Button btn_filter_category;
	Button btn_filter_publisher;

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
		
		// bind actions
		btn_filter_category.setOnAction(e->{
			
		});
		
		btn_filter_publisher.setOnAction(e->{
			
		});
	}

	
}
