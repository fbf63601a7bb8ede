/*
 * Shows one party's purchase vouchers for a date range. The party's ledger figures go in a header
 * and the counts and amounts go in a footer. initUi sets up the columns and defaults the range to
 * this month's start through today. Callers set the range with setDuration or one of the presets,
 * read it with getDuration, then pass the ledger to setLedger and the voucher list to setItem.
 * setItem fills the table and the footer from that one list, and summing is delegated to ListSum.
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
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

import quadano.db.pos.vchMaster.ListSum;

import px.accounts.v3.models.Ledgers;
import px.quadano.models.VoucherMaster;

public class Ctrlr__Purchase_PartyWise implements Initializable {

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		initUi();
	}

	/**
	 * Runs from initialize after injection. The pickers it creates at the end must exist before
	 * any duration method is called.
	 */
	private void initUi() {
		Tables t = new Tables(table);
		t.fitResize();
		t.columnSize(tcol_sl, 50);
		t.columnSize(tcol_date, 80);
		t.columnSize(tcol_invoice_no, 100);
		t.columnSize(tcol_item, 80);
		t.columnSize(tcol_qnty, 80);
		t.columnSize(tcol_billed, 100);
		t.columnSize(tcol_disc_percentage, 100);
		t.columnSize(tcol_discount, 100);
		t.columnSize(tcol_extra_charge, 100);
		t.columnSize(tcol_adjustment, 100);
		t.columnSize(tcol_grand_total, 100);
		t.cellAlign(tcol_qnty, 2);
		t.cellAlign(tcol_item, 2);
		t.cellAlign(tcol_billed, 2);
		t.cellAlign(tcol_disc_percentage, 2);
		t.cellAlign(tcol_discount, 2);
		t.cellAlign(tcol_extra_charge, 2);
		t.cellAlign(tcol_adjustment, 2);
		t.cellAlign(tcol_grand_total, 2);
		
		// The discount percentage column also uses the two-decimal format, so a rate of 12.5 shows
		// as 12.50.
		t.setSerialNumberColumn(tcol_sl);
		t.setDecimalColumn(tcol_billed, df);
		t.setDecimalColumn(tcol_adjustment, df);
		t.setDecimalColumn(tcol_disc_percentage, df);
		t.setDecimalColumn(tcol_discount, df);
		t.setDecimalColumn(tcol_extra_charge, df);
		t.setDecimalColumn(tcol_grand_total, df);
		
		
		// Queues a refresh on the FX thread, to run after setup, so the rows are redrawn with the
		// settings above.
		Platform.runLater(() -> table.refresh());

		// Defaults the range to the first millisecond of this month through today.
		pickF = new DatePickers(dt_from);
		pickF.setFirstMillisOfMonth();
		pickT = new DatePickers(dt_to);
		pickT.setToday();
	}

	/**
	 * Sets both pickers from millisecond values. There is no check that from comes before to, so a
	 * reversed pair passes straight through to getDuration.
	 */
	public void setDuration(long from, long to) {
		pickF.setDate(from);
		pickT.setDate(to);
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
	 * Returns {from, to}, using getFirstMillis of the from picker and getLastMillis of the to
	 * picker.
	 */
	public long[] getDuration() {
		long f = pickF.getFirstMillis();
		long t = pickT.getLastMillis();
		return new long[] { f, t };
	}

	/**
	 * Copies the list into a new observable list for the table and computes the footer from the
	 * same list, so the two always match.
	 */
	public void setItem(ArrayList<VoucherMaster> list) {
		obList = FXCollections.observableArrayList(list);
		loadTable();
		setTotal(list);
	}

	/**
	 * Fills the header from one Ledgers record, so ledger must not be null. The closing balance is
	 * followed by the ledger's own getCrdr text, while debit and credit get fixed suffixes. A
	 * balance of 1500 with crdr "Dr" shows 1500.00 Dr, and a debit of 2000 shows 2000.00 Dr.
	 */
	public void setLedger(Ledgers ledger) {
		l_ledger_name.setText(ledger.getLedgerName());
		l_closing_balance.setText(df.format(ledger.getBalance()) + " " + ledger.getCrdr());
		l_debit.setText(df.format(ledger.getDebit()) + " Dr");
		l_credit.setText(df.format(ledger.getCredit()) + " Cr");
	}

	/**
	 * The discount label here is total discount plus adjustment, without the item discount that
	 * the date-wise screen adds. The billed label reads getTotalBilled. The footer has no party
	 * count label.
	 */
	private void setTotal(ArrayList<VoucherMaster> list) {

		ListSum sum = new ListSum();
		sum.sum(list);

		l_billed.setText(df.format(sum.getTotalBilled()));
		l_discount.setText(df.format(sum.getTotalDiscount() + sum.getTotalAdjustment()));
		l_grand_total.setText(df.format(sum.getGrandTotal()));
		l_invoice_count.setText(String.valueOf(sum.getTotalInvoice()));
		l_item_count.setText(String.valueOf(sum.getTotalItem()));
		l_qnty_count.setText(String.valueOf(sum.getTotalQnty()));
	}

	private void loadTable() {
		// Values are looked up by these property names through reflection on VoucherMaster; a
		// misspelled name leaves its column blank. The supplier voucher columns get no value
		// factory here.
		tcol_date.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("strDate"));
		tcol_invoice_no.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("voucherNo"));
		tcol_item.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("totalItem"));
		tcol_qnty.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("totalQnty"));
		tcol_billed.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("totalAmount"));
		tcol_disc_percentage.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("discRate"));
		tcol_discount.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("discount"));
		tcol_extra_charge.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("otherChargeAmount"));
		tcol_adjustment.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("adjustment"));
		tcol_grand_total.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("grandTotal"));

		table.setItems(obList);
		Platform.runLater(() -> table.refresh());
	}

	public TableView<VoucherMaster> getTable() {
		return table;
	}

	/**
	 * Needs a selected row. With nothing selected, getSelectedItem returns null and getId throws
	 * NullPointerException.
	 */
	public long getSelectedId() {
		return table.getSelectionModel().getSelectedItem().getId();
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

	/**
	 * Two-decimal pattern with no grouping, shared by the columns, the footer and the ledger
	 * header: 2000 prints as 2000.00.
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	/**
	 * Replaced on each setItem call; it stays null until the first one.
	 */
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
	private Label l_ledger_name;

	@FXML
	private Label l_closing_balance;

	@FXML
	private Label l_debit;

	@FXML
	private Label l_credit;

	@FXML
	private Label l_invoice_count;

	@FXML
	private Label l_item_count;

	@FXML
	private Label l_qnty_count;

	@FXML
	private JFXButton btn_today;

	@FXML
	private JFXButton btn_this_month;

	@FXML
	private JFXButton btn_last_month;

	@FXML
	private JFXButton btn_by_date;

	@FXML
	private TableView<VoucherMaster> table;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_sl;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_date;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_invoice_no;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_suppl_vch_no;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_suppl_vch_date;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_item;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_qnty;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_billed;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_disc_percentage;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_discount;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_extra_charge;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_adjustment;

	@FXML
	private TableColumn<VoucherMaster, String> tcol_grand_total;

}
