/*
 * Drives a date-range sale-order listing screen whose controls are injected from FXML. init
 * formats the voucher table and opens with the from picker at the month's first day and the to
 * picker at today. Callers set or read the period through the setDuration methods and getDuration,
 * fetch the orders, and pass them to setItems. setItems fills the table, recomputes the summary
 * labels, focuses the table and selects its first row. setActions must be called separately to
 * install the Enter key filter, which passes a new SaleOrder for the highlighted row's id to
 * Screen.open.
 */
package quadano.ui.view.sale_order.ctrlr;

import com.jfoenix.controls.JFXButton;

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
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import quadano.db.pos.vchMaster.ListSum;
import quadano.ui.pos.ui.SaleOrder;

import px.quadano.models.VoucherMaster;

public class Ctrlr__SaleOrder_Datewise implements Initializable {

    /*-----------------------------------
     *-------------- Elements -----------
     *-----------------------------------*/

    @FXML
    private DatePicker dt_from;

    @FXML
    private DatePicker dt_to;

    @FXML
    private Label l_billed;

    /**
     * Shows the invoice discount plus the adjustment, as added up in setTotals.
     */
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

    @FXML
    private JFXButton btn_by_date;

    @FXML
    private JFXButton btn_today;

    @FXML
    private JFXButton btn_this_month;

    @FXML
    private JFXButton btn_last_month;

    /**
     * setItems focuses this table and selects its first row, so the Enter filter from setActions
     * has a target straight away.
     */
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
    private TableColumn<VoucherMaster, String> tcol_grand_total;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // FXML calls this after injecting every annotated field, so init can use the table,
        // columns and pickers.
        init();
    }

    /*-----------------------------------
     *-------------- Init ---------------
     *-----------------------------------*/

    DecimalFormat df2 = new DecimalFormat("0.00");
    private void init(){
        // Widths, serial numbering, two-decimal formatting and alignment are applied through the
        // Tables helper that wraps the table.
        Tables tbl = new Tables(table);
        tbl.columnSize(tcol_sl, 60);
        tbl.columnSize(tcol_date, 100);
        tbl.columnSize(tcol_date, 100);
        tbl.columnSize(tcol_invoice_no, 100);
        tbl.columnSize(tcol_item, 60);
        tbl.columnSize(tcol_qnty, 60);
        tbl.columnSize(tcol_billed, 120);
        tbl.columnSize(tcol_disc, 100);
        tbl.columnSize(tcol_grand_total, 120);
        tbl.fitResize();
        tbl.setSerialNumberColumn(tcol_sl);
        tbl.setDecimalColumn(tcol_billed,df2);
        tbl.setDecimalColumn(tcol_disc,df2);
        tbl.setDecimalColumn(tcol_grand_total,df2);
        tbl.cellAlign(tcol_item, 2);
        tbl.cellAlign(tcol_qnty, 2);
        tbl.cellAlign(tcol_billed, 2);
        tbl.cellAlign(tcol_disc, 2);
        tbl.cellAlign(tcol_grand_total, 2);

        pickF = new DatePickers(dt_from);
        // The from picker starts at the month's first day while the to picker starts today, so the
        // initial range runs from the start of the month to today.
        pickF.setFirstMillisOfMonth();
        pickT = new DatePickers(dt_to);
        pickT.setToday();
    }

    /*-----------------------------------
     *--------------- Setters -----------
     *-----------------------------------*/

    DatePickers pickF, pickT;
    /**
     * pickF and pickT are created in init, so these setters work only after initialize has run.
     */
    public void setDuration_Today(){
        pickF.setToday();
        pickT.setToday();
    }

    public void setDuration_ThisMonth(){
        pickF.setFirstMillisOfMonth();
        pickT.setLastMillisOfMonth();
    }

    public void setDuration_LastMonth(){
        pickF.setFirstMillisOfLastMonth();
        pickT.setLastMillisOfLastMonth();
    }

    /**
     * Returns [from, to] in milliseconds, taken from the from picker's first-millis value and the
     * to picker's last-millis value. Both bounds are also printed to standard output on each call.
     */
    public long[] getDuration(){
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        System.out.println("from: "+f);
        System.out.println("to: "+t);
        return new long[]{f, t};
    }

    ObservableList<VoucherMaster> obList;
    /**
     * observableArrayList copies the elements, so the caller's list stays independent of the
     * table. loadTable must run before the selection below so that row 0 refers to the new items.
     */
    public void setItems(ArrayList<VoucherMaster> list){
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotals(list);
        table.requestFocus();
        // Row 0 is the first element of the given list, since no sort is applied here.
        table.getSelectionModel().select(0);
    }

    /**
     * initialize does not call this, so the owning code must call it once. Each extra call adds
     * another filter, and one Enter press would then open the order once per filter.
     */
    public void setActions(){
        // Enter on a row opens the selected voucher
        table.addEventFilter(KeyEvent.KEY_PRESSED, e->{
            if(e.getCode() == KeyCode.ENTER){
                // Consuming Enter keeps it from reaching the table, even when no row is selected.
                e.consume();
                VoucherMaster selected = table.getSelectionModel().getSelectedItem();
                // With no selection there is nothing to open, so the key press is simply
                // swallowed.
                if(selected == null){
                    return;
                }
                long id = selected.getId();
                Screen.open(new SaleOrder(id));
            }
        });
    }

    private void setTotals(ArrayList<VoucherMaster> list) {
        ListSum sum = new ListSum();
        sum.sum(list);
        // Billed uses getTotalBilled, formatted by df2, so 980 shows as 980.00.
        l_billed.setText(df2.format(sum.getTotalBilled()));
        // For example, a discount of 20 and an adjustment of 1.5 show as 21.50.
        l_discount.setText(df2.format(sum.getTotalDiscount()+sum.getTotalAdjustment()));
        l_grand_total.setText(df2.format(sum.getGrandTotal()));

        // Counts are shown through String.valueOf, without df2 formatting.
        l_invoice_count.setText(String.valueOf(sum.getTotalInvoice()));
        l_item_count.setText(String.valueOf(sum.getTotalItem()));
        l_qnty_count.setText(String.valueOf(sum.getTotalQnty()));
        l_party_count.setText(String.valueOf(sum.getTotalParty()));
    }

    private void loadTable(){
        tcol_date.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("strDate"));
        tcol_invoice_no.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("voucherNo"));
        tcol_ledger.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("ledgerName"));
        tcol_item.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("totalItem"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("totalQnty"));
        // The billed column reads the "totalAmount" property and the discount column reads
        // "discount", while the labels come from ListSum sums.
        tcol_billed.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("totalAmount"));
        tcol_disc.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("discount"));
        tcol_grand_total.setCellValueFactory(new PropertyValueFactory<VoucherMaster, String>("grandTotal"));

        table.setItems(obList);
        // The refresh is deferred to the JavaFX application thread, so the cells redraw after this
        // call returns.
        Platform.runLater(()->table.refresh());
    }


    /*-----------------------------------
     *--------------- Getters -----------
     *-----------------------------------*/

    public Button getBtnViewByDate() {
        // The button is exposed so that outside code can attach the by-date click handler.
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

    public DatePicker getDtTo() {
        return dt_to;
    }

    public DatePicker getDtFrom() {
        return dt_from;
    }

}
