/*
 * Lists purchase vouchers for a date range or a search, with totals, print and Excel export. The
 * constructor takes the widgets from the FXML controller, loads the controller's starting range,
 * then binds keys and buttons. The field list keeps whatever was last loaded, from a range or a
 * search. Print and export both read that field, so they always use the latest rows.
 */
package quadano.ui.purchase.ui;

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
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

import quadano.db.pos.purchase.Purchase_ListLoader;
import quadano.ui.pos.ui.Purchase;
import quadano.ui.view.POS_XMLs;
import quadano.ui.view.purchase.ctrlr.Ctrlr__Purchase_Datewise;

import px.quadano.models.VoucherMaster;

public class Datewise extends InternalScreen implements POS_XMLs {

	GridPane root;
	ArrayList<VoucherMaster> list;
	Button btnByDate;
	Button btnToday;
	Button btnThisMonth;
	Button btnLastMonth;
	Ctrlr__Purchase_Datewise ctrlr;
	TextField tf_search;
	TableView<VoucherMaster> table;

	public Datewise() {
		super("/quadano/ui/view/purchase/p_datewise.fxml", true);
		init();
		setActions();
	}

	private void init() {

		// The FXML must declare this controller class, or the cast throws ClassCastException.
		ctrlr = (Ctrlr__Purchase_Datewise) getLoader().getController();

		btnByDate = ctrlr.getBtnViewByDate();
		btnToday = ctrlr.getBtnToday();
		btnThisMonth = ctrlr.getBtnThisMonth();
		btnLastMonth = ctrlr.getBtnLastMonth();
		tf_search = ctrlr.getTf_search();
		table = ctrlr.getTable();

		// This runs before setActions, using the duration the controller starts with.
		loadByDate();
	}

	private void setActions() {

		// The FXML root must be a GridPane for this cast to work.
		root = (GridPane) getRoot();

		Nodes node = new Nodes(root);

		node.setKey__F3(tf_search);
		// F5 reruns the range load from the current picker values.
		node.setKey__F5(() -> loadByDate());

		TableKey tKey = new TableKey(table);

		tKey.setKey__ENTER(() -> {
			// With no row selected, Enter does nothing; otherwise it opens the Purchase screen for
			// the controller's selected id.
			if (table.getSelectionModel().getSelectedItem() != null) {
				Screen.open(new Purchase(ctrlr.getSelectedId()));
			}
		});

		new TableFocus(root).setKeys(table);

		// Search replaces the list outright, so the date range no longer filters what is shown,
		// printed or exported.
		new TextFields(tf_search).setSearchAction(e -> loadSearch(e));

		new BtnKey(btnByDate).onEnter(() -> loadByDate());
		
		new BtnKey(ctrlr.getBtnPrint()).onEnter(() -> print());
		
		new BtnKey(ctrlr.getBtnExport()).onEnter(()-> export());
		
		// Each preset writes the controller's duration first, so the load that follows reads the
		// new bounds.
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

		DatePickerKeys pkF = new DatePickerKeys(ctrlr.getDtFrom());
		DatePickerKeys pkT = new DatePickerKeys(ctrlr.getDtTo());

		// Focus chain: from-date, then to-date, then the by-date button.
		pkF.setKBFocus(root);
		pkF.moveFocus(ctrlr.getDtTo());
		pkT.moveFocus(btnByDate);

	}

	private void loadByDate() {
		// The load is deferred to the FX thread's queue, so list is assigned only when this runs,
		// not when loadByDate returns.
		Platform.runLater(() -> {
			// Index 0 is the start bound and index 1 is the end bound, both passed on as longs.
			long[] duration = ctrlr.getDuration();
			list = new Purchase_ListLoader().byDate(duration[0], duration[1]).get();
			ctrlr.setItems(list);
			ctrlr.setTotals(list);
		});
	}

	private void loadSearch(String text) {
		// The query gets upper-cased text; totals are recomputed from the search results.
		list = new Purchase_ListLoader().search(text.toUpperCase()).get();
		ctrlr.setItems(list);
		ctrlr.setTotals(list);
	}
	
	private void print () {
		
		// The report header takes the picker dates, even when list came from a search.
		HashMap map = new HashMap<>();
		
		map.put("DATE_FROM", new DatePickers(ctrlr.getDtFrom()).getStrDate());
		map.put("DATE_TO", new DatePickers(ctrlr.getDtTo()).getStrDate());
		
		PrintPreview prview = new PrintPreview(map);

		prview.showList("info/print/001_sale_datewise.jasper", list);	
		
	}
	
	private void export() {
		
		// Each row holds its values in the same order as the column names below. Numbers become
		// strings through "" concatenation.
		List<String[]> expList = new ArrayList<String[]>();
		
		String [] columns = {
			"DATE",
			"INVOICE NO",
			"PARTY/LEDGER AC",
			"ITEM TOTAL",
			"ITEM DISCOUNT",
			"BILLED AMOUNT",
			"CASH DISC",
			"ADJUSTMENT",
			"EXT CHRG",
			"GRAND TOTAL"
		};
		
		// An empty list exports only the header columns.
		for(VoucherMaster master : list) {
			String[] arr = {
					
					master.getStrDate(),
					master.getVoucherNo(),
					master.getLedgerName(),
					""+master.getItemTotal(),
					""+master.getItemDiscount(),
					""+master.getTotalAmount(),
					""+master.getDiscount(),
					""+master.getAdjustment(),
					""+master.getOtherChargeAmount(),
					""+master.getGrandTotal(),
					
					
			};
			expList.add(arr);
		}
		Screen.open(new ExportToExcel(expList, columns, "PurchaseDatewise"));
	}

}
