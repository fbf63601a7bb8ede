/*
 * Shows a list of vouchers for a date range. At FXML load it sizes and formats the table and sets
 * a default range on the two date pickers. A caller then passes a voucher list to setItems, which
 * binds the rows to the columns and fills the summary labels from a ListSum. The range setters and
 * getDuration work through the pickF and pickT helpers, which exist only after initialize has run.
 */
package quadano.ui.view.sale_return.ctrlr;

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

public class Ctrlr__SaleReturn_Datewise implements Initializable {

	/**
	 * Shared by the decimal columns and the money labels. The pattern 0.00 gives at least one
	 * integer digit, exactly two decimals and no grouping, so 7 shows as 7.00 and 1234.5 as
	 * 1234.50.
	 */
	DecimalFormat df2 = new DecimalFormat("0.00");

	/**
	 * Observable copy of the last list passed to setItems and the list the table displays; null
	 * until setItems runs.
	 */
	ObservableList<VoucherMaster> obList;

	/**
	 * Picker helpers for the from and to dates; null until init runs, so every setDuration_ method
	 * and getDuration need initialize to have been called first.
	 */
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
	private Label l_invoice_count;
	@FXML
	private Label l_item_count;
	@FXML
	private Label l_qnty_count;
	@FXML
	private Label l_party_count;
	@FXML
	private TextField tf_search;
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
	private TableColumn<VoucherMaster, String> tcol_sr_no;
	@FXML
	private TableColumn<VoucherMaster, String> tcol_ledger_ac;
	@FXML
	private TableColumn<VoucherMaster, String> tcol_billno;
	@FXML
	private TableColumn<VoucherMaster, String> tcol_item_total;
	@FXML
	private TableColumn<VoucherMaster, String> tcol_discount;
	@FXML
	private TableColumn<VoucherMaster, String> tcol_grand_total;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		init();
	}

	/**
	 * Cell value factories are not set here; loadTable sets them on each setItems, so until then
	 * the columns have no bindings. The default range is set last: the from-picker through
	 * setFirstMillisOfMonth, the to-picker through setToday.
	 */
	private void init() {

		Tables tbl = new Tables(table);
		tbl.columnSize(tcol_sl, 60);
		tbl.columnSize(tcol_date, 100);
		tbl.columnSize(tcol_sr_no, 100);
		tbl.columnSize(tcol_billno, 100);
		tbl.columnSize(tcol_item_total, 100);
		tbl.columnSize(tcol_discount, 120);
		tbl.columnSize(tcol_grand_total, 120);
		tbl.fitResize();
		tbl.setSerialNumberColumn(tcol_sl);

		tbl.setDecimalColumn(tcol_discount, df2);
		tbl.setDecimalColumn(tcol_grand_total, df2);
		tbl.cellAlign(tcol_discount, 2);
		tbl.cellAlign(tcol_grand_total, 2);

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

	/**
	 * Each range preset only moves the pickers and none of them reloads the table, so new rows
	 * appear only after getDuration is read and a fresh list is passed to setItems.
	 */
	public void setDuration_LastMonth() {
		pickF.setFirstMillisOfLastMonth();
		pickT.setLastMillisOfLastMonth();
	}

	/**
	 * Index 0 is the from-picker's first millisecond and index 1 the to-picker's last; both values
	 * are also printed to standard output.
	 */
	public long[] getDuration() {
		long f = pickF.getFirstMillis();
		long t = pickT.getLastMillis();
		System.out.println("from: " + f);
		System.out.println("to: " + t);
		return new long[] { f, t };
	}

	/**
	 * The table shows the copy held in obList, while the totals are summed from the list argument
	 * itself; both hold the same elements at call time.
	 */
	public void setItems(ArrayList<VoucherMaster> list) {
		obList = FXCollections.observableArrayList(list);
		loadTable();
		setTotals(list);
	}

	/**
	 * The discount label adds the adjustment to the discount: a discount of 40 and an adjustment
	 * of 2.5 show as 42.50. Counts are written with String.valueOf, without df2.
	 */
	private void setTotals(ArrayList<VoucherMaster> list) {
		ListSum sum = new ListSum();
		sum.sum(list);
		l_billed.setText(df2.format(sum.getTotalBilled()));
		l_discount.setText(df2.format(sum.getTotalDiscount() + sum.getTotalAdjustment()));
		l_grand_total.setText(df2.format(sum.getGrandTotal()));
		l_invoice_count.setText(String.valueOf(sum.getTotalInvoice()));
		l_item_count.setText(String.valueOf(sum.getTotalItem()));
		l_qnty_count.setText(String.valueOf(sum.getTotalQnty()));
		l_party_count.setText(String.valueOf(sum.getTotalParty()));
	}

	/**
	 * PropertyValueFactory looks up each name on VoucherMaster through a property method or
	 * getter. A name that matches neither leaves that column blank instead of failing. The refresh
	 * is queued with runLater so it runs after the new items are set.
	 */
	private void loadTable() {
		tcol_date.setCellValueFactory(new PropertyValueFactory<>("strDate"));
		tcol_sr_no.setCellValueFactory(new PropertyValueFactory<>("voucherNo"));
		tcol_ledger_ac.setCellValueFactory(new PropertyValueFactory<>("ledgerName"));
		tcol_billno.setCellValueFactory(new PropertyValueFactory<>("billNo"));
		tcol_item_total.setCellValueFactory(new PropertyValueFactory<>("totalQnty"));
		tcol_discount.setCellValueFactory(new PropertyValueFactory<>("treadNCashDisc"));
		tcol_grand_total.setCellValueFactory(new PropertyValueFactory<>("grandTotal"));
		table.setItems(obList);
		Platform.runLater(() -> table.refresh());
	}

	/**
	 * These getters expose the injected controls to code outside this controller; getBtnPrint and
	 * getBtnExport return their buttons typed as plain Button.
	 */
	public DatePicker getDtTo() {
		return dt_to;
	}

	public DatePicker getDtFrom() {
		return dt_from;
	}

	public JFXButton getBtn_by_date() {
		return btn_by_date;
	}

	public JFXButton getBtn_today() {
		return btn_today;
	}

	public JFXButton getBtn_this_month() {
		return btn_this_month;
	}

	public JFXButton getBtn_last_month() {
		return btn_last_month;
	}

	public Button getBtnPrint() {
		return btn_print;
	}

	public Button getBtnExport() {
		return btn_export;
	}

	public TableView getTable() {
		return table;
	}

	public TextField getSearchField() {
		return tf_search;
	}

	/**
	 * Needs a selected row; with none, getSelectedItem returns null and this throws
	 * NullPointerException.
	 */
	public long getSelectedId() {
		return table.getSelectionModel().getSelectedItem().getId();
	}

}
