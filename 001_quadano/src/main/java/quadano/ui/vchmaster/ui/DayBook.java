/*
 * Shows a day book: a table of voucher masters read from DaybookDB for a date range held by the
 * controller, with keys and buttons to reload, search by ledger, open, delete, print or export.
 * The constructor has the superclass load the layout. init then takes the controls from its
 * controller and queues the first load, and setActions wires the keys and buttons. Each load
 * replaces the shared list field and hands it to the controller, and print and export both read
 * that same list, so they show whatever the last load returned.
 */
package quadano.ui.vchmaster.ui;

import com.dordatix.desktop.export.ui.ExportToExcel;
import com.dordatix.desktop.print.ui.PrintPreview;

import fxapp.ui.action.BtnKey;
import fxapp.ui.action.Nodes;
import fxapp.ui.action.TableKey;
import fxapp.ui.action.TextFields;
import fxapp.ui.focus.TableFocus;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;
import fxapp.ui.style.DatePickers;
import fxapp.utils.cmn.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

import quadano.db.pos.vchMaster.DaybookDB;
import quadano.ui.pos.ui.Challan;
import quadano.ui.pos.ui.Proforma;
import quadano.ui.pos.ui.Purchase;
import quadano.ui.pos.ui.PurchaseOrder;
import quadano.ui.pos.ui.PurchaseReturn;
import quadano.ui.pos.ui.Sale;
import quadano.ui.pos.ui.SaleOrder;
import quadano.ui.pos.ui.SaleReturn;
import quadano.ui.pos.ui.VchDelete;
import quadano.ui.view.POS_XMLs;
import quadano.ui.view.common.ctrlr.Ctrlr__DayBook;

import px.quadano.models.VoucherMaster;

public class DayBook extends InternalScreen implements POS_XMLs {

	Button btnByDate, btnToday, btnThisMonth, btnLastMonth, btn_print, btn_export, btn_delete;
	DatePicker dt_from;
	Ctrlr__DayBook ctrlr;
	/**
	 * Rows of the most recent load. Every load method replaces it rather than merging into it, and
	 * print and exportToExcel read it.
	 */
	ArrayList<VoucherMaster> list;
	TableView<VoucherMaster> tableView;
	TextField tf_search_ledger;

	/**
	 * init must run before setActions, because the actions use the controls that init fetches from
	 * the controller.
	 */
	public DayBook() {
		super(VCH_DAY_BOOK, true);
		init();
		setActions();
	}

	private void init() {
		ctrlr = (Ctrlr__DayBook) getLoader().getController();
		btnByDate = ctrlr.getBtnViewByDate();
		btnToday = ctrlr.getBtnToday();
		btnThisMonth = ctrlr.getBtnThisMonth();
		btnLastMonth = ctrlr.getBtnLastMonth();
		tableView = ctrlr.getTable();
		btn_print = ctrlr.getBtnPrint();
		btn_export = ctrlr.getBtnExport();
		dt_from = ctrlr.getDt_from();
		tf_search_ledger = ctrlr.getTf_search_ledger();

		// The query is queued with Platform.runLater, so the first load runs on the JavaFX thread
		// after the constructor, including setActions, has returned.
		loadByDate();
	}

	private void setActions() {

		Nodes root = new Nodes((GridPane) getRoot());
		root.setKey__F3(tf_search_ledger);
		// F5 ignores the date range and shows every voucher through DaybookDB.all.
		root.setKey__F5(() -> loadAll());
		root.setKey__CTRL_D(dt_from);
		// TABLE ACTIONS
		TableFocus tFocus = new TableFocus((GridPane) getRoot());
		tFocus.setKeys(tableView);

		TableKey tKey = new TableKey(tableView);
		tKey.setKey__ENTER(() -> enterClicked(tableView.getSelectionModel().getSelectedItem()));

		tKey.setKey__DELETE(() -> {
			VoucherMaster v = tableView.getSelectionModel().getSelectedItem();
			// The row is skipped when nothing is selected or its id is 0, so the delete screen
			// only opens for a row with a nonzero id.
			if (v == null || v.getId() == 0) {
				return;
			}

			Screen.open(new VchDelete(v.getId()));

		});

		// FIELD ACTIONS
		TextFields tFields = new TextFields(tf_search_ledger);
		// The typed term is combined with the current date range in loadBySearch.
		tFields.setSearchAction(str -> loadBySearch(str));

		new BtnKey(btnByDate).onEnter(() -> loadByDate());

		new BtnKey(btnToday).onEnter(() -> {
			// Each preset button first sets the controller's range and then reloads, so loadByDate
			// reads the new range.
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

		new BtnKey(btn_export).onEnter(() -> {
			// The button stays disabled while rows are copied and is enabled again just before the
			// export screen opens.
			btn_export.setDisable(true);
			exportToExcel();
		});

	}

	private void loadByDate() {
		Platform.runLater(() -> {

			// getDuration gives the range as two longs, start at index 0 and end at index 1, which
			// are passed straight to byDate.
			long[] time = ctrlr.getDuration();
			list = new DaybookDB().byDate(time[0], time[1]);
			ctrlr.setItems(list);

			// When rows come back, focus moves to the table and the first row is selected so the
			// Enter and Delete keys act at once. An empty result leaves focus where it was.
			if (tableView.getItems().size() > 0) {
				tableView.requestFocus();
				tableView.getSelectionModel().select(0);
			}

		});
	}

	private void loadBySearch(String str) {
		Platform.runLater(() -> {
			long[] time = ctrlr.getDuration();
			// The term is uppercased before the query, so "cash" and "CASH" search alike. Unlike
			// loadByDate, this leaves focus and selection alone, so typing can continue.
			list = new DaybookDB().search(time[0], time[1], str.toUpperCase());
			ctrlr.setItems(list);

		});
	}

	private void loadAll() {
		Platform.runLater(() -> {
			ctrlr.getDuration();
			list = new DaybookDB().all();
			ctrlr.setItems(list);

			if (tableView.getItems().size() > 0) {
				tableView.requestFocus();
				tableView.getSelectionModel().select(0);
			}
		});
	}

	private void exportToExcel() {
		// These are the export column headers, and each row built below must keep the same
		// seven-field order.
		String[] columnName = { "VOUCHER_NO", "VOUCHER_TYPE", "LEDGER_NAME", "TOTAL_QNTY", "TOTALAMOUNT", "DISCOUNT",
				"GRANDTOTAL", };

		List<String[]> exportList = new ArrayList<>();

		for (VoucherMaster v : list) {

			// Numbers are written with String.valueOf, not with df, so they keep their plain
			// toString form rather than two decimals.
			String[] str = { v.getVoucherNo(), v.getVoucherType(), v.getLedgerName(), String.valueOf(v.getTotalQnty()),
					String.valueOf(v.getTotalAmount()), String.valueOf(v.getDiscount()),
					String.valueOf(v.getGrandTotal()), };

			exportList.add(str);

		}
		btn_export.setDisable(false);
		Screen.open(new ExportToExcel(exportList, columnName, "Daybook"));
	}

	private void enterClicked(VoucherMaster master) {
		if (master == null) {
			return;
		}

		// The voucher type is matched by exact, case-sensitive equality against the constants
		// below. The constants all differ, so at most one screen opens, and a type that isn't
		// listed opens nothing.
		if (master.getVoucherType().equals(SALE)) {
			Screen.open(new Sale(master.getId()));
		}

		if (master.getVoucherType().equals(PURCHASE)) {
			Screen.open(new Purchase(master.getId()));
		}

		if (master.getVoucherType().equals(CHALLAN)) {
			Screen.open(new Challan(master.getId()));
		}

		if (master.getVoucherType().equals(PROFORMA)) {
			Screen.open(new Proforma(master.getId()));
		}

		if (master.getVoucherType().equals(SALE_RETURN)) {
			Screen.open(new SaleReturn(master.getId()));
		}

		if (master.getVoucherType().equals(PURCHASE_RETURN)) {
			Screen.open(new PurchaseReturn(master.getId()));
		}

		if (master.getVoucherType().equals(SALE_ORDER)) {
			Screen.open(new SaleOrder(master.getId()));
		}

		if (master.getVoucherType().equals(PURCHASE_ORDER)) {
			Screen.open(new PurchaseOrder(master.getId()));
		}

	}

	private void print() {
		HashMap map = new HashMap();
		// The report receives the date range as strings, then four groups of totals read from the
		// controller, each with a quantity, item total, discount and grand total.
		map.put("DATE_FROM", new DatePickers(ctrlr.getDt_from()).getStrDate());
		map.put("DATE_TO", new DatePickers(ctrlr.getDt_to()).getStrDate());

		map.put("s_qnty", String.valueOf(ctrlr.getsQnty()));
		map.put("s_item_total", df.format(ctrlr.getsItemTotal()));
		// The printed discount is the cash and trade discount plus the adjustment, formatted with
		// df. For example, 10.5 and 2 give "12.50".
		map.put("s_discount", df.format(ctrlr.getsCashNTradeDiscount().add(ctrlr.getsAdjustment())));
		map.put("s_grand_total", df.format(ctrlr.getsGrandTotal()));

		map.put("p_qnty", String.valueOf(ctrlr.getpQnty()));
		map.put("p_item_total", df.format(ctrlr.getpItemTotal()));
		map.put("p_discount", df.format(ctrlr.getpCashNTradeDiscount().add(ctrlr.getpAdjustment())));
		map.put("p_grand_total", df.format(ctrlr.getpGrandTotal()));

		map.put("pr_qnty", String.valueOf(ctrlr.getPrQnty()));
		map.put("pr_item_total", df.format(ctrlr.getPrItemTotal()));
		map.put("pr_discount", df.format(ctrlr.getPrCashNTradeDiscount().add(ctrlr.getPrAdjustment())));
		map.put("pr_grand_total", df.format(ctrlr.getPrGrandTotal()));

		map.put("sr_qnty", String.valueOf(ctrlr.getSrQnty()));
		map.put("sr_item_total", df.format(ctrlr.getSrItemTotal()));
		map.put("sr_discount", df.format(ctrlr.getSrCashNTradeDiscount().add(ctrlr.getSrAdjustment())));
		map.put("sr_grand_total", df.format(ctrlr.getSrGrandTotal()));

		PrintPreview prview = new PrintPreview(map);
		// The report is filled from list, the rows of the last load, and uses the map entries as
		// parameters.
		prview.showList("info/print/001_daybook.jasper", list);
	}

	/**
	 * These private constants hide the same-named POS_XMLs fields, which hold directory paths, so
	 * in this class PURCHASE is "PURCHASE", not "/quadano/ui/view/purchase/". If one were removed,
	 * enterClicked would compare against the path and that voucher type would no longer open.
	 */
	private static final String SALE = "SALE";
	private static final String PURCHASE = "PURCHASE";
	private static final String CHALLAN = "CHALLAN";
	private static final String PROFORMA = "PROFORMA";
	private static final String SALE_RETURN = "SALE RETURN";
	private static final String PURCHASE_RETURN = "PURCHASE RETURN";
	private static final String SALE_ORDER = "SALE ORDER";
	private static final String PURCHASE_ORDER = "PURCHASE ORDER";
	
	DateSetter ds = new DateSetter();
	
	/**
	 * The pattern "0.00" always prints two decimals and at least one integer digit. For example, 5
	 * prints "5.00" and 0.456 prints "0.46".
	 */
	DecimalFormat df = new DecimalFormat("0.00");
}
