/*
 * Lists purchase-return vouchers for a date range or a search term, and lets the user open or
 * delete the selected one. The constructor takes the buttons from the FXML controller and then
 * installs button handlers and keyboard shortcuts. Both loaders replace the shared list field and
 * hand it to the controller's table. An initial date load is scheduled half a second after
 * construction on a one-shot background thread, and the load itself runs on the JavaFX application
 * thread through Platform.runLater.
 */
package quadano.ui.purchase_return;

import fxapp.ui.action.Nodes;
import fxapp.ui.action.TableKey;
import fxapp.ui.action.TextFields;
import fxapp.ui.focus.TableFocus;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;

import quadano.ui.pos.ui.PurchaseReturn;
import quadano.ui.pos.ui.VchDelete;
import quadano.ui.view.POS_XMLs;
import quadano.ui.view.purchase_return.ctrlr.Ctrlr__PurchaseReturn_Datewise;

import px.quadano.models.VoucherMaster;
import px.quadano.pos.preturn.PRList;

public class PurchaseReturnDatewise extends InternalScreen implements POS_XMLs {

	Button btnByDate, btnToday, btnThisMonth, btnLastMonth;
	Ctrlr__PurchaseReturn_Datewise ctrlr;
	ArrayList<VoucherMaster> list;

	public PurchaseReturnDatewise() {
		super("/quadano/ui/view/purchase_return/purchase_return_datewise.fxml", true);
		init();
		setActions();

	}

	private void init() {
		ctrlr = getLoader().getController();
		btnByDate = ctrlr.getBtn_by_date();
		btnToday = ctrlr.getBtn_today();
		btnThisMonth = ctrlr.getBtn_this_month();
		btnLastMonth = ctrlr.getBtn_last_month();
		// The scheduler thread only posts loadByDate. Calling shutdown right after schedule still
		// lets this one delayed task run, and then the thread ends.
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(() -> {
			loadByDate();
		}, 500, TimeUnit.MILLISECONDS);
		scheduler.shutdown();
	}

	private void setActions() {
		btnByDate.setOnAction(e -> loadByDate());
		// Each quick-range button first changes the controller's date range and then reloads, so
		// the load reads the new range.
		btnToday.setOnAction(e -> {
			ctrlr.setDuration_Today();
			loadByDate();
		});
		btnThisMonth.setOnAction(e -> {
			ctrlr.setDuration_ThisMonth();
			loadByDate();
		});
		btnLastMonth.setOnAction(e -> {
			ctrlr.setDuration_LastMonth();
			loadByDate();
		});

		Nodes root = new Nodes((GridPane) getRoot());
		root.setKey__F3(ctrlr.getSearchField());
		root.setKey__F5(() -> loadByDate());
		root.setKey__CTRL_D(ctrlr.getDtFrom());

		TableFocus tFocus = new TableFocus((GridPane) getRoot());
		tFocus.setKeys(ctrlr.getTable());

		TableKey tKey = new TableKey(ctrlr.getTable());
		// Enter and Delete do nothing when no row is selected, so a voucher id is read only for an
		// actual row.
		tKey.setKey__ENTER(() -> {
			if (ctrlr.getTable().getSelectionModel().getSelectedItem() != null) {
				Screen.open(new PurchaseReturn(ctrlr.getSelectedId()));
			}
		});
		tKey.setKey__DELETE(() -> {
			if (ctrlr.getTable().getSelectionModel().getSelectedItem() != null) {
				Screen.open(new VchDelete(ctrlr.getSelectedId()));
			}
		});

		TextFields tfSearch = new TextFields(ctrlr.getSearchField());
		// The search text is uppercased before it reaches the list query.
		tfSearch.setSearchAction(e -> loadSearch(e.toUpperCase()));

	}

	private void loadByDate() {
		Platform.runLater(() -> {
			// Index 0 is the start of the range and index 1 is the end, passed to byDate in that
			// order.
			long[] duration = ctrlr.getDuration();
			list = new PRList().byDate(duration[0], duration[1]).get();
			ctrlr.setItems(list);
		});
	}

	private void loadSearch(String str) {
		Platform.runLater(() -> {
			list = new PRList().search(str).get();
			ctrlr.setItems(list);
		});

	}

}
