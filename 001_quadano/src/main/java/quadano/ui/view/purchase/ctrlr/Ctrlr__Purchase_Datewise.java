/*
 * Lists purchase vouchers for a date range in a table, one row per VoucherMaster, with a footer of
 * counts and amounts. initialize sets up the columns and defaults the range to this month's start
 * through today. Callers move the range with the setDuration_ methods and read it with
 * getDuration. They then pass the fetched list to setItems for the rows and to setTotals for the
 * footer. These are two separate calls, so the table and the footer only agree when both are given
 * the same list. Footer sums come from ListSum, and the buttons, pickers, search field and table
 * are exposed for the owning code to wire.
 */
package quadano.ui.view.purchase.ctrlr;

import com.jfoenix.controls.JFXButton;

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

import quadano.db.pos.vchMaster.ListSum;

import px.quadano.models.VoucherMaster;

public class Ctrlr__Purchase_Datewise implements Initializable {

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		init();
	}

	/**
	 * Runs from initialize once the FXML fields exist. The pickers built at its end must exist
	 * before any setDuration_ or getDuration call.
	 */
	private void init() {
		Tables tbl = new Tables(getTable());
		tbl.columnSize(tcol_sl, 60);
		tbl.columnSize(tcol_date, 100);
		tbl.columnSize(tcol_invoice_no, 100);
		tbl.columnSize(tcol_supplier_invoice_no, 100);
		tbl.columnSize(tcol_supplier_date, 100);
		tbl.columnSize(tcol_item, 100);
		tbl.columnSize(tcol_qnty, 100);
		tbl.columnSize(tcol_billed, 120);
		tbl.columnSize(tcol_disc, 100);
		tbl.columnSize(tcol_adjustment, 100);
		tbl.columnSize(tcol_grand_total, 120);
		tbl.fitResize();
		tbl.setSerialNumberColumn(tcol_sl);
		// Four money columns get the shared two-decimal format. Item and quantity are aligned
		// below but not decimal-formatted.
		tbl.setDecimalColumn(tcol_billed, df2);
		tbl.setDecimalColumn(tcol_disc, df2);
		tbl.setDecimalColumn(tcol_adjustment, df2);
		tbl.setDecimalColumn(tcol_grand_total, df2);
		tbl.cellAlign(tcol_item, 2);
		tbl.cellAlign(tcol_qnty, 2);
		tbl.cellAlign(tcol_billed, 2);
		tbl.cellAlign(tcol_disc, 2);
		tbl.cellAlign(tcol_adjustment, 2);
		tbl.cellAlign(tcol_grand_total, 2);

		// Defaults the range to the first millisecond of this month through today.
		pickF = new DatePickers(dt_from);
		pickF.setFirstMillisOfMonth();
		pickT = new DatePickers(dt_to);
		pickT.setToday();
	}

	public void setDuration_Today() {
		pickF.setToday();
		pickT.setToday();
	}

	public void setDuration_ThisMonth() {
		pickF.setFirstMillisOfMonth();
		pickT.setLastMillisOfMonth();
	}

	public void setDuration_LastMonth() {
		pickF.setFirstMillisOfLastMonth();
		pickT.setLastMillisOfLastMonth();
	}

	/**
	 * Returns {from, to}: getFirstMillis of the from picker and getLastMillis of the to picker.
	 */
	public long[] getDuration() {
		long f = pickF.getFirstMillis();
		long t = pickT.getLastMillis();
		return new long[] { f, t };
	}

	/**
	 * Copies the list into a new observable list and fills the table; it does not update the
	 * footer, which needs setTotals.
	 */
	public void setItems(ArrayList<VoucherMaster> list) {
		obList = FXCollections.observableArrayList(list);
		loadTable();
	}

	/**
	 * Delegates all summing to ListSum.sum and reads its getters afterwards. The discount label
	 * folds three figures into one, item discount plus total discount plus adjustment, so 10 + 5 +
	 * 2.5 shows 17.50. An empty list shows whatever ListSum reports for no rows.
	 */
	public void setTotals(ArrayList<VoucherMaster> list) {
		ListSum sum = new ListSum();

		sum.sum(list);

		l_billed.setText(df2.format(sum.getItemTotal()));
		l_discount.setText(df2.format(sum.getItemDiscount() + sum.getTotalDiscount() + sum.getTotalAdjustment()));
		l_grand_total.setText(df2.format(sum.getGrandTotal()));
		l_invoice_count.setText(String.valueOf(sum.getTotalInvoice()));
		l_item_count.setText(String.valueOf(sum.getTotalItem()));
		l_qnty_count.setText(String.valueOf(sum.getTotalQnty()));
		l_party_count.setText(String.valueOf(sum.getTotalParty()));

	}

	private void loadTable() {
		// Each column reads a VoucherMaster property by this exact name through reflection; an
		// unknown name leaves the column empty rather than failing at compile time. tcol_ledger
		// gets a value factory here but is not sized in init.
		tcol_date.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("strDate"));
		tcol_invoice_no.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("voucherNo"));
		tcol_ledger.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("ledgerName"));
		tcol_supplier_invoice_no.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("billNo"));
		tcol_supplier_date.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("billDate"));
		tcol_item.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("totalItem"));
		tcol_qnty.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("totalQnty"));
		tcol_billed.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("itemTotal"));
		tcol_disc.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("treadNCashDisc"));
		tcol_adjustment.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("adjustment"));
		tcol_grand_total.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("grandTotal"));
		table.setItems(obList);
		// Deferred refresh so the rows just set are drawn with the column settings from init.
		Platform.runLater(() -> table.refresh());
	}

	/**
	 * Requires a selected row. getSelectedItem returns null when nothing is selected, and the
	 * getId call then throws NullPointerException.
	 */
	public long getSelectedId() {
		return table.getSelectionModel().getSelectedItem().getId();
	}

	public Button getBtnViewByDate() {
		return btn_by_date;
	}

	public Button getBtnToday() {
		return btn_today;
	}

	public Button getBtnThisMonth() {
		return btn_this_month;
	}

	public Button getBtnLastMonth() {
		return btn_last_month;
	}

	/**
	 * pickT wraps this same DatePicker, so a date set on it directly is what getDuration later
	 * reads.
	 */
	public DatePicker getDtTo() {
		return dt_to;
	}

	public DatePicker getDtFrom() {
		return dt_from;
	}

	public TextField getTf_search() {
		return tf_search;
	}

	public TableView<VoucherMaster> getTable() {
		return table;
	}

	public Button getBtnPrint() {
		return btn_print;
	}

	public Button getBtnExport() {
		return btn_export;
	}

	/**
	 * Two-decimal pattern with no grouping: 1234.5 prints as 1234.50. It is used for the money
	 * columns and the footer amounts.
	 */
	DecimalFormat df2 = new DecimalFormat("0.00");

	ObservableList<VoucherMaster> obList;

	DatePickers pickF;
	DatePickers pickT;

	@FXML
	private DatePicker dt_from;

	@FXML
	private DatePicker dt_to;

	@FXML
	private Label l_billed;

	@FXML
	private Label l_discount;

	@FXML
	private Label l_grand_total;

	@FXML
	private TextField tf_search;

	@FXML
	private Label l_invoice_count;

	@FXML
	private Label l_item_count;

	@FXML
	private Label l_qnty_count;

	@FXML
	private Label l_party_count;

	/**
	 * The buttons are JFXButton, which extends Button, so the getters above can return them as
	 * Button.
	 */
	@FXML
	private JFXButton btn_by_date;

	@FXML
	private JFXButton btn_today;

	@FXML
	private JFXButton btn_this_month;

	@FXML
	private JFXButton btn_last_month;

	@FXML
	private JFXButton btn_print;

	@FXML
	private JFXButton btn_export;

	@FXML
	private TableView<VoucherMaster> table;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_sl;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_date;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_invoice_no;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_ledger;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_item;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_qnty;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_billed;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_disc;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_adjustment;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_grand_total;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_supplier_invoice_no;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_supplier_date;

}
