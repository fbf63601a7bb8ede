/*
 * Shows the inward and outward vouchers of one book over the date range held by the controller,
 * with opening and closing quantities for that range. The first load is scheduled one second after
 * construction and runs on the FX thread. View by date reloads for the current range, and the
 * reconcile action recalculates the book's stock on a separate thread before reloading.
 */
package quadano.ui.book.stock.ui;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.scene.control.Button;

import quadano.db.book.stock.StockReconcile;
import quadano.db.book.stock.StockStatement;
import quadano.db.pos.io.IOListLoader;
import quadano.ui.views.stock.ctrlr.Ctrlr__Inward_Outward;

import px.quadano.models.Books;
import px.quadano.models.InvVoucher;

public class IO_by_ItemId extends InternalScreen {

	Books book;
	ArrayList<InvVoucher> arr;

	Ctrlr__Inward_Outward ctrlr;
	Button btn_by_date, btn_reconcile;

	public IO_by_ItemId(Books book) {
		super("/quadano/ui/views/stock/inventory_inward_outward.fxml", true);
		this.book = book;
		init();
		actions();
	}

	private void init() {
		ctrlr = (Ctrlr__Inward_Outward) getLoader().getController();
		btn_by_date = ctrlr.getBtn_by_date();
		btn_reconcile = ctrlr.getBtn_reconcile();
		ctrlr.setBook(book);
		// load the list and totals after a short delay
		Task<Void> task = new Task<Void>() {

			@Override
			protected Void call() throws Exception {
				Platform.runLater(() -> {
					setList();
					setTotal();
				});
				return null;
			}
		};
		// The single-thread scheduler runs the task once after one second; calling shutdown right
		// after schedule still lets that delayed task run under the executor's default policy.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(task, 1, TimeUnit.SECONDS);
		scheduler.shutdown();
	}

	private void actions() {
		btn_by_date.setOnAction(e -> {
			Platform.runLater(() -> {
				setList();
			});
		});

		BtnKey btnKey = new BtnKey(btn_reconcile);
		btnKey.onEnter(() -> {
			// The button stays disabled while reconciling; the finally block reloads the list and
			// re-enables the button on the FX thread even if reconcile throws.
			btn_reconcile.setDisable(true);
			Runnable r = new Runnable() {

				@Override
				public void run() {

					try {
						new StockReconcile().reconcile(book.getId());
					} finally {
						Platform.runLater(() -> {
							setList();
							btn_reconcile.setDisable(false);
						});
					}
				}
			};
			new Thread(r).start();
		});

		ctrlr.setActions();
	}

	private void setList() {
		long[] time = ctrlr.getDuration();
		arr = new IOListLoader().loadByDate(book.getId(), time[0], time[1]);
		ctrlr.setItems(arr);
		setTotal();
	}

	private void setTotal() {
		long[] time = ctrlr.getDuration();
		StockStatement w = new StockStatement();
		// Opening is the quantity counted from time 0 up to the range start, and closing is the
		// quantity counted from time 0 up to the range end.
		int opening = w.getIOQnty(book.getId(), 0L, time[0]);
		int closing = w.getIOQnty(book.getId(), 0L, time[1]);
		ctrlr.setLabels(opening, closing);

	}
}
