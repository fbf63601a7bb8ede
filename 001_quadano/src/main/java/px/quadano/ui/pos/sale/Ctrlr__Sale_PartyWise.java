/*
 * Backs a screen that lists one party's sale vouchers for a date range. The FXML loader injects
 * the controls, and initialize sets column widths, alignment and number formats and gives the two
 * date pickers their starting values. The owning screen then drives it through setDuration*,
 * setLedger and setItem, and reads the range back with getDuration as a [from, to] millis pair.
 * setItem replaces the table rows and recomputes the footer totals from the same list. Buttons and
 * pickers are handed out through getters so the owner wires their actions, since this class
 * attaches no handlers of its own.
 */
package px.quadano.ui.pos.sale;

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

public class Ctrlr__Sale_PartyWise implements Initializable {

    /**
     * Rebuilt on each setItem as a new observable list holding the given elements, so later edits
     * to the caller's ArrayList do not show in the table.
     */
    ObservableList<VoucherMaster> obList;

    /**
     * Both wrappers are created in initUi, so setDuration*, getDuration and the date defaults
     * depend on FXML loading having already called initialize.
     */
    DatePickers pickF;
    DatePickers pickT;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        initUi();

    }

    /**
     * Only layout and formatting are set here; cell value factories are installed later in
     * loadTable. tcol_order_no and tcol_order_date get no width or alignment, and every numeric
     * column gets the same cellAlign argument.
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
        
        
        // tcol_sl goes to setSerialNumberColumn and gets no cell value factory in loadTable.
        t.setSerialNumberColumn(tcol_sl);
        // df is an instance field initializer, so it is already set when FXMLLoader calls
        // initialize, even though it is declared lower in the class.
        t.setDecimalColumn(tcol_billed, df);
        t.setDecimalColumn(tcol_adjustment, df);
        t.setDecimalColumn(tcol_disc_percentage, df);
        t.setDecimalColumn(tcol_discount, df);
        t.setDecimalColumn(tcol_extra_charge, df);
        t.setDecimalColumn(tcol_grand_total, df);
        
        // Queues a refresh on the FX thread after the current work, so cells redraw with the
        // column settings made above.
        Platform.runLater(() -> {
            table.refresh();
        });

        // These are the starting values when the owner never calls setDuration: from through
        // setFirstMillisOfMonth, to through setToday.
        pickF = new DatePickers(dt_from);
        pickF.setFirstMillisOfMonth();

        pickT = new DatePickers(dt_to);
        pickT.setToday();

    }

    /**
     * Only moves the pickers and loads nothing; the caller must reload, and the new range is then
     * read back through getDuration.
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
     * Takes the first millis of the from picker's day and the last millis of the to picker's day,
     * so when both show the same day the pair spans that whole day. Index 0 is from and index 1 is
     * to; nothing checks that from is not after to.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        return new long[]{f, t};
    }

    /**
     * loadTable binds the copied list to the table, then setTotal sums the original list. An empty
     * list empties the table, and the totals are whatever ListSum gives for no rows.
     */
    public void setItem(ArrayList<VoucherMaster> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotal(list);
    }

    /**
     * The closing balance takes its Dr/Cr suffix from the ledger, while debit and credit always
     * get fixed suffixes. For example, a balance of 1500 with crdr "Dr" shows as "1500.00 Dr".
     */
    public void setLedger(Ledgers ledger) {
        l_ledger_name.setText(ledger.getLedgerName());
        l_closing_balance.setText(df.format(ledger.getBalance()) + " " + ledger.getCrdr());
        l_debit.setText(df.format(ledger.getDebit()) + " Dr");
        l_credit.setText(df.format(ledger.getCredit()) + " Cr");
    }

    /**
     * The discount label shows discount plus adjustment, so a discount of 20 with an adjustment of
     * 5 shows 25.00. The counts are shown with String.valueOf, not with df.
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
     * PropertyValueFactory finds each named property on VoucherMaster by reflection, through a
     * xxxProperty() method or a getter. A name that matches neither leaves that column's cells
     * empty. Installing the factories again on every load is harmless.
     */
    private void loadTable() {
        tcol_date.setCellValueFactory(new PropertyValueFactory<>("strDate"));
        tcol_invoice_no.setCellValueFactory(new PropertyValueFactory<>("voucherNo"));
        tcol_order_no.setCellValueFactory(new PropertyValueFactory<>("orderNo"));
        tcol_order_date.setCellValueFactory(new PropertyValueFactory<>("orderDate"));
        tcol_item.setCellValueFactory(new PropertyValueFactory<>("totalItem"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory<>("totalQnty"));
        tcol_billed.setCellValueFactory(new PropertyValueFactory<>("totalAmount"));
        tcol_disc_percentage.setCellValueFactory(new PropertyValueFactory<>("discRate"));
        tcol_discount.setCellValueFactory(new PropertyValueFactory<>("discount"));
        tcol_extra_charge.setCellValueFactory(new PropertyValueFactory<>("otherChargeAmount"));
        tcol_adjustment.setCellValueFactory(new PropertyValueFactory<>("adjustment"));
        tcol_grand_total.setCellValueFactory(new PropertyValueFactory<>("grandTotal"));

        table.setItems(obList);
        Platform.runLater(() -> {
            table.refresh();
        });
    }

    public TableView<VoucherMaster> getTable() {
        return table;
    }

    /**
     * Needs a selected row; with none, getSelectedItem returns null and this call cannot return an
     * id.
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

    public JFXButton getBtn_Print() {
        return btn_print;
    }

    public DatePicker getDatePickerFrom() {
        return dt_from;
    }

    public DatePicker getDatePickerTo() {
        return dt_to;
    }

    /**
     * Two fixed decimals and no grouping: 1234.5 becomes 1234.50 and 0 becomes 0.00. It is shared
     * by the table columns and the labels.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @FXML
    private DatePicker dt_from;
    @FXML
    private DatePicker dt_to;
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
    private Label l_ledger_name;
    @FXML
    private Label l_closing_balance;
    @FXML
    private Label l_debit;
    @FXML
    private Label l_credit;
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
    private TableView<VoucherMaster> table;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_sl;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_date;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_invoice_no;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_order_no;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_order_date;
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
