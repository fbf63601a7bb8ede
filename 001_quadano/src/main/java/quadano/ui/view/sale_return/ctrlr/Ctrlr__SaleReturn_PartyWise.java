/*
 * Shows one ledger's vouchers for a date range, along with that ledger's balance figures. At FXML
 * load it sizes, aligns and formats the table, queues a repaint and sets a default range. Callers
 * then supply the vouchers through setItem, which binds the columns and fills the summary labels
 * from a ListSum. They supply the ledger through setLedger, which fills the name, balance, debit
 * and credit labels. The range methods and getDuration read and write the pickF and pickT helpers,
 * which exist only after initialize, so every range call must come after FXML loading.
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
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

import quadano.db.pos.vchMaster.ListSum;

import px.accounts.v3.models.Ledgers;
import px.quadano.models.VoucherMaster;

public class Ctrlr__SaleReturn_PartyWise implements Initializable {
    /**
     * Formats every money column and label to two decimals with no grouping, for example 1500 as
     * 1500.00.
     */
    DecimalFormat df = new DecimalFormat("0.00");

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

    /**
     * Observable copy of the last list given to setItem; it backs the table and is null until
     * then.
     */
    ObservableList<VoucherMaster> obList;

    /**
     * Helpers around dt_from and dt_to; they are assigned only in initUi, so the range methods
     * throw NullPointerException if called before initialize.
     */
    DatePickers pickF;
    DatePickers pickT;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initUi();
    }

    /**
     * Column widths, alignment, serial numbering and two-decimal formatting are set once here. The
     * discount rate column also goes through df, so a rate of 5 shows as 5.00. Cell value
     * factories are left to loadTable.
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

        t.setSerialNumberColumn(tcol_sl);

        t.setDecimalColumn(tcol_billed, df);
        t.setDecimalColumn(tcol_adjustment, df);
        t.setDecimalColumn(tcol_disc_percentage, df);
        t.setDecimalColumn(tcol_discount, df);
        t.setDecimalColumn(tcol_extra_charge, df);
        t.setDecimalColumn(tcol_grand_total, df);
        // Queued before any items exist, so this refresh only recreates the cells of the empty
        // table with the new settings; loadTable queues its own refresh once the rows arrive.
        Platform.runLater(() -> table.refresh());

        // The default range runs from setFirstMillisOfMonth on the from-picker to setToday on the
        // to-picker.
        pickF = new DatePickers(dt_from);
        pickF.setFirstMillisOfMonth();
        pickT = new DatePickers(dt_to);
        pickT.setToday();
    }

    /**
     * Unlike the presets below, this takes explicit millisecond instants, passing from to pickF
     * and to to pickT through setDate.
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
     * Index 0 holds the from-picker's first millisecond and index 1 the to-picker's last; this
     * version prints nothing.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        return new long[]{f, t};
    }

    /**
     * Rows come from the observable copy in obList, while the totals are summed from the argument
     * list; both hold the same elements at call time.
     */
    public void setItem(ArrayList<VoucherMaster> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotal(list);

    }

    /**
     * Needs a non-null ledger. The closing balance is followed by the ledger's own getCrdr text,
     * while debit and credit always get fixed Dr and Cr suffixes: a debit of 1500 and a credit of
     * 250.5 show as 1500.00 Dr and 250.50 Cr.
     */
    public void setLedger(Ledgers ledger) {
        l_ledger_name.setText(ledger.getLedgerName());
        l_closing_balance.setText(df.format(ledger.getBalance()) + " " + ledger.getCrdr());
        l_debit.setText(df.format(ledger.getDebit()) + " Dr");
        l_credit.setText(df.format(ledger.getCredit()) + " Cr");
    }

    /**
     * The discount label shows discount plus adjustment, so 30 and 5 give 35.00. Counts use
     * String.valueOf without df, and no party count is set here.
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

    /**
     * Factories are reassigned on every call. Each name is resolved on VoucherMaster through a
     * property method or getter, and a name that matches neither leaves its column blank. The
     * runLater refresh runs after the items have been set.
     */
    private void loadTable() {
        tcol_date.setCellValueFactory(new PropertyValueFactory<>("strDate"));
        tcol_invoice_no.setCellValueFactory(new PropertyValueFactory<>("voucherNo"));
        tcol_item.setCellValueFactory(new PropertyValueFactory<>("totalItem"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory<>("totalQnty"));
        tcol_billed.setCellValueFactory(new PropertyValueFactory<>("totalAmount"));
        tcol_disc_percentage.setCellValueFactory(new PropertyValueFactory<>("discRate"));
        tcol_discount.setCellValueFactory(new PropertyValueFactory<>("discount"));
        tcol_extra_charge.setCellValueFactory(new PropertyValueFactory<>("otherChargeAmount"));
        tcol_adjustment.setCellValueFactory(new PropertyValueFactory<>("adjustment"));
        tcol_grand_total.setCellValueFactory(new PropertyValueFactory<>("grandTotal"));
        table.setItems(obList);
        Platform.runLater(() -> table.refresh());
    }

    /**
     * Returns the typed table so callers can reach its rows and selection model.
     */
    public TableView<VoucherMaster> getTable() {
        return table;
    }

    /**
     * Needs a selected row; with no selection, getSelectedItem returns null and this throws
     * NullPointerException.
     */
    public long getSelectedId() {
        return table.getSelectionModel().getSelectedItem().getId();
    }

    /**
     * The range buttons are exposed without handlers attached in this class, so any action on them
     * is wired by the code that holds this controller.
     */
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

}
