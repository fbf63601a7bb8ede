/*
 * Dialog screen that edits one book's opening stock for a list screen acting as BookListObserver.
 * It takes the book at the given index from the observer and previews the resulting closing stock
 * as the user types. On Enter in the save button it writes the new opening through StockUpdater.
 * Only when that write succeeds does it update the book in memory, call the observer's
 * onItemChange with the same index, and close.
 */
package quadano.ui.book.master.ui;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.utils.cmn.Auth;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import quadano.db.utils.observer.BookListObserver;
import quadano.ui.views.book.ctrlrs.Ctrlr__Change_Opening_Stock;

import px.quadano.inv.stock.StockUpdater;
import px.quadano.models.Books;

public class Change_Opening_Stock extends InternalScreen {

	Ctrlr__Change_Opening_Stock ctrlr;
	Books books;
	BookListObserver observer;
	int index;

	TextField tf_new_closing;
	TextField tf_new_opening;
	Label l_message;
	Button btn_save;

	public Change_Opening_Stock(BookListObserver observer, int index) {
		super("/quadano/ui/views/book/change_opening_stock.fxml");
		this.observer = observer;
		this.index = index;
		// This is the observer's own list entry, so it is changed in place only after a successful
		// save.
		this.books = observer.getItem(index);
		init();
		setOnAction();
	}

	private void init() {
		ctrlr = (Ctrlr__Change_Opening_Stock) getLoader().getController();
		ctrlr.setItems(books);
		tf_new_opening = ctrlr.getTfNewOpening();
		tf_new_closing = ctrlr.getTfNewClosing();
		btn_save = ctrlr.getBtnSave();
		l_message = ctrlr.getLMessage();

		new Auth().requires(btn_save);
	}

	private void setOnAction() {
		// Recomputes the preview on every keystroke as opening + inward − outward + adjusted; for
		// example, typing 10 with inward 5, outward 3 and adjusted −1 shows 11. Empty text counts
		// as 0, and any other text must parse as an int.
		tf_new_opening.textProperty().addListener((observable, oldValue, newValue) -> {
			int opening = newValue.toString().isEmpty() ? 0 : Integer.parseInt(newValue.toString());
			int closing = opening + books.getInwardStock() - books.getOutwardStock() + books.getAdjustedStock();
			tf_new_closing.setText(String.valueOf(closing));
		});
		new BtnKey(btn_save).onEnter(() -> save());
	}

	private void save() {
		String text = tf_new_opening.getText();
		int opening = text.isEmpty() ? 0 : Integer.parseInt(text);
		boolean success = new StockUpdater().updateOpeningClosing(opening,
				books.getId());
		System.out.println("" + success);
		// On failure the in-memory book and the observer's list keep their old figures, and the
		// dialog stays open with the message.
		if (success) {
			// save to books
			books.setOpeningStock(opening);
			books.setClosingStock(opening + books.getInwardStock() - books.getOutwardStock() + books.getAdjustedStock());
			l_message.setText("Successfully updated");
			observer.onItemChange(books, index);
			doDefaultClose();
		} else {
			l_message.setText("Update failed");
		}

	}

}
