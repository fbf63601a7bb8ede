/*
 * Shows purchase totals as a table with one row per VoucherMaster and a footer of summed figures,
 * and holds a from/to date range that callers read back. When the FXML loader calls initialize,
 * the columns are set up and the range defaults to the start of this month through today. Callers
 * change the range with the setDuration methods, read it with getDuration, then pass the rows to
 * setItem, which fills the table and the footer from the same list. The buttons and search field
 * are only handed out through getters, so the owning code attaches their handlers.
 */
package quadano.ui.view.purchase.ctrlr;

import fxapp.ui.style.DatePickers;
import fxapp.ui.style.Tables;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;

import px.quadano.models.VoucherMaster;

public class Ctrlr__P_PartySummery implements Initializable {

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		init();
	}

	private void init() {
		Tables t = new Tables(getTable());
		t.columnSize(tcol_sl, 50);
		t.columnSize(tcol_item, 100);
		t.columnSize(tcol_qnty, 100);
		t.columnSize(tcol_billed_amount, 100);
		t.columnSize(tcol_discount, 100);
		t.columnSize(tcol_extra_charge, 100);
		t.columnSize(tcol_adjustment, 100);
		t.columnSize(tcol_grand_total, 100);
		t.fitResize();
		t.setSerialNumberColumn(tcol_sl);
		
		
		// The five money columns share the df pattern; the item and quantity columns get no
		// decimal formatting.
		t.setDecimalColumn(tcol_discount, df);
		t.setDecimalColumn(tcol_billed_amount, df);
		t.setDecimalColumn(tcol_extra_charge, df);
		t.setDecimalColumn(tcol_adjustment, df);
		t.setDecimalColumn(tcol_grand_total, df);

		t.cellAlign(tcol_billed_amount, 2);
		t.cellAlign(tcol_discount, 2);
		t.cellAlign(tcol_extra_charge, 2);
		t.cellAlign(tcol_adjustment, 2);
		t.cellAlign(tcol_grand_total, 2);
		
		// Queues a refresh on the FX application thread to run after this setup returns, so any
		// rows present by then are redrawn with the column settings above.
		Platform.runLater(() -> getTable().refresh());

		// Defaults the range to the first millisecond of this month through today; getDuration
		// reads these same two pickers back.
		pickF = new DatePickers(dt_from);
		pickF.setFirstMillisOfMonth();
		pickT = new DatePickers(dt_to);
		pickT.setToday();
	}

	public void setDurationToday() {
		pickF.setToday();
		pickT.setToday();
	}

	public void setDurationThisMonth() {
		pickF.setFirstMillisOfMonth();
		pickT.setLastMillisOfMonth();
	}

	public void setDurationLastMonth() {
		pickF.setFirstMillisOfLastMonth();
		pickT.setLastMillisOfLastMonth();
	}

	/**
	 * Index 0 holds getFirstMillis of the from picker and index 1 holds getLastMillis of the to
	 * picker.
	 */
	public long[] getDuration() {
		long f = pickF.getFirstMillis();
		long t = pickT.getLastMillis();
		return new long[] { f, t };
	}

	/**
	 * FXCollections.observableArrayList copies the elements, so later changes to the passed
	 * ArrayList don't reach the table. An empty list gives an empty table and a footer of zeros
	 * ("0.00" and "0").
	 */
	public void setItem(ArrayList<VoucherMaster> list) {
		obList = FXCollections.observableArrayList(list);
		loadTable();
		setTotal(list);
	}

	private void loadTable() {
		// PropertyValueFactory looks each name up by reflection on VoucherMaster, either as a
		// ledgerNameProperty() method or a getter such as getLedgerName. Renaming a model getter
		// therefore blanks the column without any compile error.
		tcol_ledger_name.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("ledgerName"));
		tcol_item.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("totalItem"));
		tcol_qnty.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("totalQnty"));
		tcol_billed_amount.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("totalAmount"));
		tcol_discount.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("discount"));
		tcol_extra_charge.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("otherChargeAmount"));
		tcol_adjustment.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("adjustment"));
		tcol_grand_total.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("grandTotal"));

		getTable().setItems(obList);
		Platform.runLater(() -> getTable().refresh());
	}

	/**
	 * Sums every row in one pass. Party counts rows, so it always equals arr.size(). For two rows
	 * billed 100 and 50.25, l_billed shows 150.25 and l_party shows 2. Invoice, item and quantity
	 * counts accumulate in int.
	 */
	private void setTotal(ArrayList<VoucherMaster> arr) {
		double billed = 0.00;
		double disc = 0.00;
		double grandTotal = 0.00;
		int invoice = 0;
		int item = 0;
		int qnty = 0;
		int party = 0;

		for (VoucherMaster v : arr) {
			billed += v.getTotalAmount();
			disc += v.getDiscount();
			grandTotal += v.getGrandTotal();
			invoice += v.getTotalInvoice();
			item += v.getTotalItem();
			qnty += v.getTotalQnty();
			party++;
		}

		l_billed.setText(df.format(billed));
		l_disc.setText(df.format(disc));
		l_grand_total.setText(df.format(grandTotal));
		l_invoice.setText(String.valueOf(invoice));
		l_item.setText(String.valueOf(item));
		l_qnty.setText(String.valueOf(qnty));
		l_party.setText(String.valueOf(party));
	}

	/**
	 * Gives the table keyboard focus and selects the first row.
	 */
	public void setFocus() {
		table.requestFocus();
		table.getSelectionModel().select(0);
	}

	public Button getBtn_by_date() {
		return btn_by_date;
	}

	public Button getBtn_today() {
		return btn_today;
	}

	public Button getBtn_this_month() {
		return btn_this_month;
	}

	public Button getBtn_last_month() {
		return btn_last_month;
	}

	public TextField getTf_search() {
		return tf_search;
	}

	public TableView<VoucherMaster> getTable() {
		return table;
	}

	/**
	 * Two-decimal pattern with no grouping, shared by the money columns and the footer labels:
	 * 1234.5 prints as 1234.50 and 7 prints as 7.00.
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	/**
	 * The table's backing list; it stays null until setItem runs, and each call replaces it.
	 */
	ObservableList<VoucherMaster> obList;
	DatePickers pickF;
	DatePickers pickT;

	@FXML
	private DatePicker dt_from;

	@FXML
	private DatePicker dt_to;

	@FXML
	private Button btn_by_date;

	@FXML
	private Button btn_today;

	@FXML
	private Button btn_this_month;

	@FXML
	private Button btn_last_month;

	@FXML
	private TextField tf_search;

	@FXML
	private Label l_billed;

	@FXML
	private Label l_disc;

	@FXML
	private Label l_grand_total;

	@FXML
	private Label l_invoice;

	@FXML
	private Label l_item;

	@FXML
	private Label l_qnty;

	@FXML
	private Label l_party;

	@FXML
	private TableView<VoucherMaster> table;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_sl;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_ledger_name;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_item;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_qnty;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_billed_amount;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_discount;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_extra_charge;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_adjustment;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_grand_total;

}
