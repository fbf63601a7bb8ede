/*
 * Batch screen that reconciles the stock of every book returned by Book_ListLoader.all(true). The
 * start button launches a worker thread. On the FX thread, backGround toggles the button and an
 * indeterminate progress bar, and showProgress posts one line per book. Errors are caught in the
 * worker and shown in the first label.
 */
package quadano.ui.book.stock.ui;

import com.jfoenix.controls.JFXButton;

import fxapp.ui.screen.InternalScreen;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;

import quadano.db.book.stock.StockReconcile;
import quadano.ui.views.stock.ctrlr.Ctrlr__Stock_Reconcile;

import px.quadano.inv.master.Book_ListLoader;
import px.quadano.models.Books;

public class Stock_Reconcile extends InternalScreen {
	Ctrlr__Stock_Reconcile ctrlr;
	Label l_line1, l_line2;
	ProgressBar progress;
	JFXButton btn_start;

	public Stock_Reconcile() {
		super("/quadano/ui/views/stock/stock_reconcile.fxml", true);
		init();
		setAction();
	}

	private void init() {
		ctrlr = (Ctrlr__Stock_Reconcile) getLoader().getController();
		l_line1 = ctrlr.getL_line1();
		l_line2 = ctrlr.getL_line2();
		progress = ctrlr.getProgress();
		btn_start = ctrlr.getBtn_start();
	}

	private void setAction() {
		btn_start.setOnAction(event -> {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					try {
						// If any step throws, the error is printed and shown, and backGround(false)
						// still runs.
						backGround(true);
						reconcile();
					} catch (Exception e) {
						System.out.println("error is::" + e.toString());
						Platform.runLater(() -> l_line1.setText("Error: " + e.toString()));
					} finally {
						backGround(false);
					}

				}
			};
			new Thread(runnable).start();
		});
	}

	private void reconcile() {
		ArrayList<Books> list = new Book_ListLoader().all(true);
		StockReconcile reconcile = new StockReconcile();
		int rows = list.size();
		int index = 0;
		System.out.println("");
		for (int i = 0; i < rows; i++) {
			Books book = list.get(i);
			reconcile.reconcile(book.getId());
			index = i + 1;
			// Each book is reconciled and reported before the next; with 3 books the labels read
			// Updating 1 of 3, 2 of 3, then 3 of 3, each with that book's ISBN.
			showProgress(rows, index, book);
		}
		// index equals rows whenever the loop finishes, including for an empty list, which shows 0
		// Fixed; if a reconcile throws, this step is skipped and the catch shows the error.
		if (index == rows) {
			Platform.runLater(() -> {
				l_line2.setVisible(false);
				l_line1.setText(rows + " Fixed");
			});
		}

	}

	private void backGround(boolean b) {
		if (b) {
			Platform.runLater(() -> {
				btn_start.setVisible(false);
				progress.setVisible(true);
				// A progress of -1.0 makes the JavaFX ProgressBar indeterminate, since the loop
				// reports no fraction to it.
				progress.setProgress(-1.0);
			});
		} else {
			Platform.runLater(() -> {
				btn_start.setVisible(true);
				progress.setVisible(false);
			});
		}
	}

	private void showProgress(int rows, int index, Books book) {
		Platform.runLater(() -> {
			System.out.println("Updating " + index + " of " + rows);
			l_line1.setText("Updating " + index + " of " + rows);
			l_line2.setText("Checking " + book.getIsbn());
		});
	}

}
