/*
 * Shows proforma vouchers for a chosen date range in a JavaFX table, with summary labels below it.
 * FXML injects the controls and then calls initialize, which sizes and formats the columns and
 * sets the range from the first millis of this month through today. The owning screen picks a
 * range with the setDuration_ presets or the pickers, reads it as epoch millis from getDuration,
 * and passes the fetched vouchers to setItems, which fills the table and the totals. setActions is
 * called separately after loading: it makes Enter on a row open that voucher in a Proforma screen
 * and chains Enter from the date pickers to the by-date button.
 */
package quadano.ui.view.proforma.ctrlr;

import com.jfoenix.controls.JFXButton;

import fxapp.ui.action.DatePickerKeys;
import fxapp.ui.screen.Screen;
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
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;

import quadano.db.pos.vchMaster.ListSum;
import quadano.ui.pos.ui.Proforma;

import px.quadano.models.VoucherMaster;

public class Ctrlr__Proforma_Datewise implements Initializable {

    /**
     * Shared two-place format for the decimal columns and the total labels, with no grouping
     * separator, so 1234.5 shows as 1234.50.
     */
    DecimalFormat df2 = new DecimalFormat("0.00");
    /**
     * Rebuilt from the caller's list on each setItems call and then given to the table.
     */
    ObservableList<VoucherMaster> obList;
    /**
     * Wrappers over dt_from and dt_to, created in init; every duration method goes through them,
     * so none may be called before FXML has run initialize.
     */
    DatePickers pickF, pickT;
    @FXML
    private GridPane root;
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
    private TableView<VoucherMaster> table;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_sl;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_date;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_challan_no;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_ledger_ac;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_approved;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_qnty;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_item_total;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_discount;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_adjustment;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_grand_total;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        init();
    }

    /**
     * Sets up presentation only: fixed widths first, then fitResize, then serial, decimal and
     * alignment rendering. tcol_ledger_ac gets no fixed width, and the cell value bindings wait
     * until loadTable.
     */
    private void init() {
        Tables tbl = new Tables(table);
        tbl.columnSize(tcol_sl, 60);
        tbl.columnSize(tcol_date, 100);
        tbl.columnSize(tcol_challan_no, 100);
        tbl.columnSize(tcol_approved, 100);
        tbl.columnSize(tcol_qnty, 60);
        tbl.columnSize(tcol_item_total, 100);
        tbl.columnSize(tcol_discount, 100);
        tbl.columnSize(tcol_adjustment, 100);
        tbl.columnSize(tcol_grand_total, 120);
        tbl.fitResize();
        tbl.setSerialNumberColumn(tcol_sl);
        tbl.setDecimalColumn(tcol_item_total, df2);
        tbl.setDecimalColumn(tcol_discount, df2);
        tbl.setDecimalColumn(tcol_adjustment, df2);
        tbl.setDecimalColumn(tcol_grand_total, df2);
        tbl.cellAlign(tcol_qnty, 1);
        tbl.cellAlign(tcol_item_total, 2);
        tbl.cellAlign(tcol_discount, 2);
        tbl.cellAlign(tcol_adjustment, 2);
        tbl.cellAlign(tcol_grand_total, 2);

        // Default range when the view opens: from the first millis of this month to today.
        pickF = new DatePickers(dt_from);
        pickF.setFirstMillisOfMonth();
        pickT = new DatePickers(dt_to);
        pickT.setToday();
    }

    /*-------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------------
     * FUNCTIONS
     * ------------------------------------------------------------------------------------------
     ------------------------------------------------------------------------------------------- */
    public void setDuration_Today() {
        // Both pickers show today; getDuration then spans from the from picker's first millis to
        // the to picker's last millis.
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
     * Index 0 holds the start and index 1 the end, both in epoch millis; each call also prints the
     * two values to standard output.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        System.out.println("from: " + f);
        System.out.println("to: " + t);
        return new long[]{f, t};
    }

    public void setItems(ArrayList<VoucherMaster> list) {
        // Copying into a fresh observable list means later changes to the passed ArrayList do not
        // reach the table.
        obList = FXCollections.observableArrayList(list);
        loadTable();
        // Totals are computed from the raw list, which holds the same elements the table shows.
        setTotals(list);
        //after loading first time set cursor to the table.
        table.requestFocus();
        // Selecting the first row lets Enter open a voucher at once, without a click.
        table.getSelectionModel().select(0);
    }

    public void setActions() {
        // An event filter runs before the table's own key handling, and consuming Enter keeps the
        // table from also acting on the key.
        table.addEventFilter(KeyEvent.KEY_PRESSED, (e) -> {
            if (e.getCode() == KeyCode.ENTER) {
                e.consume();
                VoucherMaster selected = table.getSelectionModel().getSelectedItem();
                // With an empty table or no selected row, Enter does nothing.
                if (selected == null) {
                    return;
                }
                long id = selected.getId();
                Screen.open(new Proforma(id));
            }
        });

        //set the enter key-binding in dateFrom datePicker, 'to' datePicker and generate button
        //if enter key is pressed then the focus will be transfered to 'dt-to' when at 'dt-from'
        //then it'll be transfered to generate button
        DatePickerKeys pkrF = new DatePickerKeys(dt_from);
        DatePickerKeys pkrT = new DatePickerKeys(dt_to);

        pkrF.setKBFocus(root);
        pkrF.moveFocus(dt_to);
        pkrT.moveFocus(btn_by_date);
    }

    /**
     * The discount label shows discount and adjustment together: a discount of 50.00 with an
     * adjustment of 2.50 reads 52.50. The counts are printed as plain numbers.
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

    private void loadTable() {
        // Each PropertyValueFactory name must match a property or getter on VoucherMaster, for
        // example strDate resolves to getStrDate or strDateProperty; tcol_sl is left to the serial
        // number helper.
        tcol_date.setCellValueFactory(new PropertyValueFactory("strDate"));
        tcol_challan_no.setCellValueFactory(new PropertyValueFactory("voucherNo"));
        tcol_ledger_ac.setCellValueFactory(new PropertyValueFactory("ledgerName"));
        tcol_approved.setCellValueFactory(new PropertyValueFactory("converted"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory("totalQnty"));
        tcol_item_total.setCellValueFactory(new PropertyValueFactory("itemTotal"));
        tcol_discount.setCellValueFactory(new PropertyValueFactory("treadNCashDisc"));
        tcol_adjustment.setCellValueFactory(new PropertyValueFactory("adjustment"));
        tcol_grand_total.setCellValueFactory(new PropertyValueFactory("grandTotal"));

        table.setItems(obList);

        // Queues a refresh on the FX application thread after the current event, so the rows
        // redraw with the new items.
        Platform.runLater(() -> table.refresh());
    }

    /*-------------------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------------------
     * GETTERS
     * ------------------------------------------------------------------------------------------
     ------------------------------------------------------------------------------------------- */
    public DatePicker getDtTo() {
        return dt_to;
    }

    public DatePicker getDtFrom() {
        return dt_from;
    }

    /**
     * The button getters let the owner attach actions; this class sets none on them.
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
