/*
 * Lists sales vouchers for a date range or a search term, with keyboard-driven opening, deletion,
 * printing and Excel export of the current list. Loading runs as a JavaFX Task on a new
 * single-thread executor: call() fills the shared list field off the UI thread, and done() posts
 * the table update back to the application thread. Print and export both read that same list
 * field, so they work on whatever the most recent load produced. Actions are bound to Enter on the
 * buttons through BtnKey and to shortcut keys on the root grid.
 */
package quadano.ui.sale.ui;

import com.dordatix.desktop.export.ui.ExportToExcel;
import com.dordatix.desktop.print.ui.PrintPreview;

import fxapp.ui.action.BtnKey;
import fxapp.ui.action.DatePickerKeys;
import fxapp.ui.action.Nodes;
import fxapp.ui.action.TableKey;
import fxapp.ui.action.TextFields;
import fxapp.ui.focus.TableFocus;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;
import fxapp.ui.style.DatePickers;
import fxapp.utils.cmn.DateSetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.layout.GridPane;

import quadano.db.pos.sale.Sale_ListLoader;
import quadano.ui.pos.ui.Sale;
import quadano.ui.pos.ui.VchDelete;
import quadano.ui.view.POS_XMLs;
import quadano.ui.view.sale.ctrlr.Ctrlr__Sale_Datewise;

import px.quadano.models.VoucherMaster;

public class Datewise extends InternalScreen implements POS_XMLs {

	Button btnByDate, btnToday, btnThisMonth, btnLastMonth;
	Button btn_print, btn_export;
	Ctrlr__Sale_Datewise ctrlr;
	ArrayList<VoucherMaster> list;
	TableView<VoucherMaster> tableView;

	public Datewise() {
		super("/quadano/ui/view/sale/sale_datewise.fxml", true);
		init();
		setActions();

	}

	private void init() {
		ctrlr = getLoader().getController();
		btnByDate = ctrlr.getBtnViewByDate();
		btnToday = ctrlr.getBtnToday();
		btnThisMonth = ctrlr.getBtnThisMonth();
		btnLastMonth = ctrlr.getBtnLastMonth();
		tableView = ctrlr.getTable();
		btn_print = ctrlr.getBtnPrint();
		btn_export = ctrlr.getBtnExport();
		// The first load starts here, before setActions, and finishes asynchronously, so the table
		// fills after the constructor has returned.
		loadByDate();
	}

	private void setActions() {

		new BtnKey(btnByDate).onEnter(() -> {
			loadByDate();
		});

		new BtnKey(btnToday).onEnter(() -> {
			ctrlr.setDuration_Today();
			loadByDate();
		});
		new BtnKey(btnThisMonth).onEnter(() -> {
			ctrlr.setDuration_ThisMonth();
			loadByDate();
		});
		new BtnKey(btnLastMonth).onEnter(() -> {
			ctrlr.setDuration_LastMonth();
			loadByDate();
		});

		new BtnKey(btn_print).onEnter(() -> print());
		new BtnKey(btn_export).onEnter(() -> export());

		Nodes root = new Nodes((GridPane) getRoot());
		root.setKey__F3(ctrlr.getSearchField());
		root.setKey__F5(() -> loadByDate());
		root.setKey__CTRL_D(ctrlr.getDtFrom());
		root.setKey__CTRL_P(() -> print());

		TableFocus tFocus = new TableFocus((GridPane) getRoot());
		tFocus.setKeys(tableView);

		TableKey tKey = new TableKey(tableView);
		tKey.setKey__ENTER(() -> Screen.open(new Sale(ctrlr.getSelectedId())));
		tKey.setKey__DELETE(() -> Screen.open(new VchDelete(ctrlr.getSelectedId())));

		TextFields tfSearch = new TextFields(ctrlr.getSearchField());
		tfSearch.setSearchAction(e -> loadSearch(e.toUpperCase()));

		DatePickerKeys pkrF = new DatePickerKeys(ctrlr.getDtFrom());
		// Focus moves from the start date picker to the end date picker and then to the
		// view-by-date button, so a range can be entered and run from the keyboard.
		pkrF.setKBFocus(getRoot());
		pkrF.moveFocus(ctrlr.getDtTo());

		DatePickerKeys pkrT = new DatePickerKeys(ctrlr.getDtTo());
		pkrT.moveFocus(ctrlr.getBtnViewByDate());

	}

	private void loadByDate() {
		Task<Void> task = new Task<Void>() {

			@Override
			protected Void call() throws Exception {
				// The range is read inside call(), on the worker thread, so each run uses the
				// picker values as they are when the task starts.
				long[] duration = ctrlr.getDuration();
				list = new Sale_ListLoader().byDate(duration[0], duration[1]);
				return null;
			}

			// done() runs on the worker thread when call() ends, so the table update is posted
			// with runLater. If call() throws, list keeps its earlier value, and that value is
			// what gets shown.
			protected void done() {
				Platform.runLater(() -> ctrlr.setItems(list));
			};
		};
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.submit(task);
		// shutdown lets the submitted task finish and then ends the executor's only thread, so
		// each load gets and releases its own thread.
		executor.shutdown();
	}

	/**
	 * Search follows the same Task pattern as loadByDate, but the query uses the uppercased text
	 * instead of the date range.
	 */
	private void loadSearch(String str) {
		Task<Void> task = new Task<Void>() {

			@Override
			protected Void call() throws Exception {
				list = new Sale_ListLoader().loadSearch(str);
				return null;
			}

			protected void done() {
				Platform.runLater(() -> ctrlr.setItems(list));
			};
		};
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.submit(task);
		executor.shutdown();

	}

	private void print() {
		HashMap<String, Object> map = new HashMap<>();
		// The report receives the two picker dates as strings under DATE_FROM and DATE_TO, and the
		// current vouchers as its data.
		map.put("DATE_FROM", new DatePickers(ctrlr.getDtFrom()).getStrDate());
		map.put("DATE_TO", new DatePickers(ctrlr.getDtTo()).getStrDate());
		PrintPreview prview = new PrintPreview(map);
		prview.showList("info/print/001_sale_datewise.jasper", list);
	}

	private void export() {
		List<String[]> expList = new ArrayList<>();
		// There are ten headers, matched by position to the ten values built for each voucher
		// below.
		String[] columns = { "DATE", "INVOICE NO", "PARTY/LEDGER AC", "ITEM TOTAL", "ITEM DISCOUNT", "BILLED AMOUNT",
				"CASH DISC", "ADJUSTMENT", "EXT CHRG", "GRAND TOTAL" };

		for (VoucherMaster master : list) {
			// Numeric getters are turned into text by string concatenation, so each row is ten
			// strings in column order.
			String[] arr = {
					master.getStrDate(),
					master.getVoucherNo(),
					master.getLedgerName(),
					master.getItemTotal() + "",
					master.getItemDiscount() + "",
					master.getTotalAmount() + "",
					master.getDiscount() + "",
					master.getAdjustment() + "",
					master.getOtherChargeAmount() + "",
					master.getGrandTotal() + "",
			};
			expList.add(arr);
		}
		// The export screen receives the rows, the headers and "SaleDatewise" as its name.
		Screen.open(new ExportToExcel(expList, columns, "SaleDatewise"));
	}

	DateSetter ds = new DateSetter();

}
