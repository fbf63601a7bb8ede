/*
 * Lists sale-return vouchers for a date range or a search text, with keyboard shortcuts, printing
 * and Excel export. The constructor loads the FXML, takes nodes from its controller, loads the
 * current range and then wires the actions. Every reload replaces the list field, and print and
 * export both read that field. So they output whatever was loaded last, whether by date or by
 * search.
 */
package quadano.ui.sale_return.ui;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.layout.GridPane;

import quadano.db.pos.sale_return.SR_ListLoader;
import quadano.ui.pos.ui.SaleReturn;
import quadano.ui.pos.ui.VchDelete;
import quadano.ui.view.POS_XMLs;
import quadano.ui.view.sale_return.ctrlr.Ctrlr__SaleReturn_Datewise;

import px.quadano.models.VoucherMaster;

public class SRDatewise extends InternalScreen implements POS_XMLs {

	Button btnByDate, btnToday, btnThisMonth, btnLastMonth;
	Button btn_print, btn_export;

	Ctrlr__SaleReturn_Datewise ctrlr;
	ArrayList<VoucherMaster> list;
	TableView<VoucherMaster> tableView;

	public SRDatewise() {
		super("/quadano/ui/view/sale_return/sale_return_datewise.fxml", true);
		init();
		setActions();
	}

	private void init() {
		ctrlr = (Ctrlr__SaleReturn_Datewise) getLoader().getController();
		btnByDate = ctrlr.getBtn_by_date();
		btnToday = ctrlr.getBtn_today();
		btnThisMonth = ctrlr.getBtn_this_month();
		btnLastMonth = ctrlr.getBtn_last_month();
		tableView = ctrlr.getTable();

		btn_export = ctrlr.getBtnExport();
		btn_print = ctrlr.getBtnPrint();

		loadByDate();
	}

	private void setActions() {

		// Buttons are bound through BtnKey's onEnter rather than setOnAction. Each period button
		// first sets the controller's range and then reloads.
		new BtnKey(btnByDate).onEnter(() -> loadByDate());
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

		// F3 is tied to the search field, F5 reloads the current range, Ctrl+D is tied to the From
		// date picker and Ctrl+P prints.
		Nodes root = new Nodes((GridPane) getRoot());
		root.setKey__F3(ctrlr.getSearchField());
		root.setKey__F5(() -> loadByDate());
		root.setKey__CTRL_D(ctrlr.getDtFrom());
		root.setKey__CTRL_P(() -> print());

		TableFocus tFocus = new TableFocus((GridPane) getRoot());
		tFocus.setKeys(tableView);

		TableKey tKey = new TableKey(tableView);
		// Enter opens the selected voucher in the sale-return screen and Delete opens the delete
		// screen for it. Both do nothing when no row is selected.
		tKey.setKey__ENTER(() -> {
			if (tableView.getSelectionModel().getSelectedItem() != null) {
				Screen.open(new SaleReturn(ctrlr.getSelectedId()));
			}
		});
		tKey.setKey__DELETE(() -> {
			if (tableView.getSelectionModel().getSelectedItem() != null) {
				Screen.open(new VchDelete(ctrlr.getSelectedId()));
			}
		});

		TextFields tfSearch = new TextFields(ctrlr.getSearchField());
		// Search text is upper-cased before it reaches the loader, so "abc" is searched as "ABC".
		tfSearch.setSearchAction(e -> {
			loadSearch(e.toUpperCase());
		});

		// Focus chains through the date pickers: From moves to To, and To moves to the by-date
		// button.
		DatePickerKeys pkrF = new DatePickerKeys(ctrlr.getDtFrom());
		pkrF.setKBFocus(getRoot());
		pkrF.moveFocus(ctrlr.getDtTo());

		DatePickerKeys pkrT = new DatePickerKeys(ctrlr.getDtTo());
		pkrT.moveFocus(ctrlr.getBtn_by_date());

	}

	private void loadByDate() {
		Platform.runLater(() -> {
			long[] duration = ctrlr.getDuration();
			// orderBy is the field declared at the end of the class, set to 1 and never changed
			// here. It is passed to the loader as is.
			list = new SR_ListLoader().load(duration[0], duration[1], orderBy).get();
			ctrlr.setItems(list);
		});
	}

	private void loadSearch(String str) {
		Platform.runLater(() -> {
			list = new SR_ListLoader().search(str).get();
			ctrlr.setItems(list);
		});
	}

	private void print() {
		// The report gets the From and To dates as strings under DATE_FROM and DATE_TO. The last
		// loaded list supplies its rows.
		HashMap map = new HashMap<String, String>();
		map.put("DATE_FROM", new DatePickers(ctrlr.getDtFrom()).getStrDate());
		map.put("DATE_TO", new DatePickers(ctrlr.getDtTo()).getStrDate());
		PrintPreview prview = new PrintPreview(map);
		prview.showList("info/print/rpt_sr_datewise.jasper", list);
	}

	private void export() {
		List<String[]> expList = new ArrayList<>();
		String[] columns = { "DATE", "INVOICE NO", "PARTY/LEDGER AC", "SALES INV. NO.", "ITEM TOTAL", "ITEM DISCOUNT",
				"BILLED AMOUNT", "CASH DISC", "ADJUSTMENT", "EXT CHRG", "GRAND TOTAL" };
		// Each voucher becomes one row of eleven strings, in the same order as columns. Numbers
		// become text through string concatenation.
		for (VoucherMaster master : list) {
			String[] arr = { master.getStrDate(), master.getVoucherNo(), master.getLedgerName(), master.getBillNo(),
					"" + master.getItemTotal(), "" + master.getItemDiscount(), "" + master.getTotalAmount(),
					"" + master.getDiscount(), "" + master.getAdjustment(), "" + master.getOtherChargeAmount(),
					"" + master.getGrandTotal() };

			expList.add(arr);
		}
		Screen.open(new ExportToExcel(expList, columns, "SaleReturn"));
	}

	int orderBy = 1;

}
