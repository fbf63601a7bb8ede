/*
 * Shows one ledger's proforma vouchers over a date range, with the ledger's name, balance, debit
 * and credit, plus summary totals. FXML injects the controls declared at the end of the class and
 * calls initialize, which sizes and formats the columns and sets the range from the first millis
 * of this month through today. The owner sets the range directly with setDuration or through the
 * presets, reads it back with getDuration, then passes the vouchers to setItem and the ledger to
 * setLedger. No key handling is set here; the owner reads the chosen row through getTable or
 * getSelectedId and wires the buttons returned by the getters.
 */
package quadano.ui.view.proforma.ctrlr;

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

public class Ctrlr__Proforma_PartyWise implements Initializable {

    /**
     * Replaced with a fresh observable copy of the list on every setItem call, so later changes to
     * the caller's ArrayList do not show in the table.
     */
    ObservableList<VoucherMaster> obList;
    /**
     * Created in initUi; every duration method uses them, so FXML initialization must have run
     * before any of those methods is called.
     */
    DatePickers pickF, pickT;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        initUi();
    }

    /**
     * Sets presentation only (widths, alignment, serial and decimal rendering); cell values are
     * bound later, in loadTable.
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
        Platform.runLater(() -> table.refresh());

        // Default range when the view opens: from the first millis of this month to today.
        pickF = new DatePickers(dt_from);
        pickF.setFirstMillisOfMonth();      //setting to first millis of month
        pickT = new DatePickers(dt_to);
        pickT.setToday();
    }

    /*-------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------------
     * FUNCTIONS
     * ------------------------------------------------------------------------------------------
     ------------------------------------------------------------------------------------------- */
    public void setDuration(long from, long to) {
        // Takes epoch millis for both ends and shows them in the pickers; getDuration reads the
        // pickers back through their first-millis and last-millis accessors rather than returning
        // these arguments.
        pickF.setDate(from);
        pickT.setDate(to);
    }

    public void setDuration_Today() {
        pickF.setToday();
        pickT.setToday();
    }

    public void setDuration_ThisMonth() {
        pickF.setFirstMillisOfMonth();      //setting to first millis of month
        pickT.setLastMillisOfMonth();
    }

    public void setDuration_LastMonth() {
        pickF.setFirstMillisOfLastMonth();
        pickT.setLastMillisOfLastMonth();
    }

    /**
     * Returns {start, end} in epoch millis: the start comes from the from picker and the end from
     * the to picker.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        return new long[]{f, t};
    }

    public void setItem(ArrayList<VoucherMaster> list) {
        // Totals below are computed from the raw list, while the table gets the observable copy.
        obList = FXCollections.observableArrayList(list);
        // No row is selected afterwards, so getSelectedId needs the user or owner to pick a row
        // first.
        loadTable();
        setTotal(list);
    }

    /**
     * The ledger must not be null, or the first getter call throws. The balance gets the ledger's
     * own Cr/Dr marker appended, while debit and credit carry fixed suffixes, so a debit of 1500
     * shows as 1500.00 Dr.
     */
    public void setLedger(Ledgers ledger) {
        l_ledger_name.setText(ledger.getLedgerName());
        l_closing_balance.setText(df.format(ledger.getBalance()) + " " + ledger.getCrdr());
        l_debit.setText(df.format(ledger.getDebit()) + " Dr");
        l_credit.setText(df.format(ledger.getCredit()) + " Cr");
    }

    /**
     * The discount label combines discount and adjustment, so 40.00 plus an adjustment of -5.00
     * shows 35.00. This view has no party count label.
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
        // Property names resolve against VoucherMaster getters or property methods; the billed
        // column reads totalAmount, and tcol_sl is left to the serial number helper.
        tcol_date.setCellValueFactory(new PropertyValueFactory("strDate"));
        tcol_invoice_no.setCellValueFactory(new PropertyValueFactory("voucherNo"));
        tcol_item.setCellValueFactory(new PropertyValueFactory("totalItem"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory("totalQnty"));
        tcol_billed.setCellValueFactory(new PropertyValueFactory("totalAmount"));
        tcol_disc_percentage.setCellValueFactory(new PropertyValueFactory("discRate"));
        tcol_discount.setCellValueFactory(new PropertyValueFactory("discount"));
        tcol_extra_charge.setCellValueFactory(new PropertyValueFactory("otherChargeAmount"));
        tcol_adjustment.setCellValueFactory(new PropertyValueFactory("adjustment"));
        tcol_grand_total.setCellValueFactory(new PropertyValueFactory("grandTotal"));

        table.setItems(obList);
        // The queued refresh redraws the rows after the items are swapped.
        Platform.runLater(() -> table.refresh());
    }

    /*-------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------------
     * GETTERS
     * ------------------------------------------------------------------------------------------
     ------------------------------------------------------------------------------------------- */
    public TableView<VoucherMaster> getTable() {
        return table;
    }

    public long getSelectedId() {
        // A row must be selected: with none, getSelectedItem returns null and this line throws a
        // NullPointerException.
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
     * Two-place format shared by the decimal columns, the total labels and the ledger figures, so
     * 1500 becomes 1500.00.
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
}
