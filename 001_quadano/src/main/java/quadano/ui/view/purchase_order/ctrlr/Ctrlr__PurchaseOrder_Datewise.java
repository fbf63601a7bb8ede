/*
 * Drives a date-wise purchase order listing made of a VoucherMaster table, summary labels for
 * amounts and counts, and a from/to date range with today, this-month and last-month presets.
 * FXMLLoader injects the fields and calls initialize, which formats the columns and seeds the
 * range to month start through today. The owner reads the range with getDuration, fetches rows and
 * passes them to setItems, which binds the table, recomputes the totals through ListSum and
 * selects the first row. setActions must be called separately to make ENTER open the selected
 * order, and the buttons are handed to the owner to wire up.
 */
package quadano.ui.view.purchase_order.ctrlr;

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
import quadano.ui.pos.ui.PurchaseOrder;

import px.quadano.models.VoucherMaster;

public class Ctrlr__PurchaseOrder_Datewise implements Initializable {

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
    
    //--------------------------------------------------------------------------
    
    @FXML
    private JFXButton btn_by_date;
    
    @FXML
    private JFXButton btn_today;
    
    @FXML
    private JFXButton btn_this_month;
    
    @FXML
    private JFXButton btn_last_month;
    
    //--------------------------------------------------------------------------
    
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
    
    
    
    /**
     * Two-decimal pattern shared by the money columns and the total labels, so both show amounts
     * with the same two places.
     */
    DecimalFormat df2 = new DecimalFormat("0.00");
    
    ObservableList<VoucherMaster> obList;
    
    DatePickers pickF;
    DatePickers pickT;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
    }

    /**
     * Only formats the columns and seeds the pickers; no rows are loaded and no key handling is
     * attached here.
     */
    private void init() {
        // table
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

        tbl.setDecimalColumn(tcol_billed, df2);
        tbl.setDecimalColumn(tcol_disc, df2);
        tbl.setDecimalColumn(tcol_grand_total, df2);

        tbl.cellAlign(tcol_item, 2);
        tbl.cellAlign(tcol_qnty, 2);
        tbl.cellAlign(tcol_billed, 2);
        tbl.cellAlign(tcol_disc, 2);
        tbl.cellAlign(tcol_grand_total, 2);

        pickF = new DatePickers(dt_from);
        pickF.setFirstMillisOfMonth();
        pickT = new DatePickers(dt_to);
        pickT.setToday();
    }

    /**
     * Presets only move the pickers and reload nothing, so the caller must call getDuration and
     * setItems afterwards to show the new range.
     */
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
     * Returns {from, to}, with from at index 0 taken from pickF and to at index 1 taken from
     * pickT, and echoes both values to standard output.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        System.out.println("from: " + f);
        System.out.println("to: " + t);
        return new long[]{f, t};
    }
    
    /**
     * Order matters: loadTable sets the items before the table takes focus and selects index 0, so
     * the first row of the new list is the one ENTER will open.
     */
    public void setItems(ArrayList<VoucherMaster> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotals(list);
        
        table.requestFocus();
        table.getSelectionModel().select(0);
    }

    /**
     * Must be called once after loading. Each call adds another filter, and two filters would open
     * the order screen twice for one ENTER press.
     */
    public void setActions() {

        // An event filter runs before the table's own key handlers, and consuming ENTER here keeps
        // the table from also acting on that key.
        table.addEventFilter(KeyEvent.KEY_PRESSED, (e) -> {

            if (e.getCode() == KeyCode.ENTER) {
                e.consume();

                VoucherMaster selected = table.getSelectionModel().getSelectedItem();
                // With no row selected, ENTER is still consumed but nothing opens.
                if (selected == null) {
                    return;
                }
                long id = selected.getId();
                // The PurchaseOrder screen receives the record id, not the row object.
                Screen.open(new PurchaseOrder(id));
            }
        });
    }
    
    /**
     * Sums the raw list in a single ListSum pass. The discount label adds adjustment to discount,
     * so a discount of 10 with an adjustment of 2.5 shows 12.50. The counts are shown unformatted
     * through String.valueOf.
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
     * Cell value factories are reattached on every setItems call, and each name must match a
     * VoucherMaster property or that column stays blank.
     */
    private void loadTable() {
        tcol_date.setCellValueFactory(new PropertyValueFactory("strDate"));
        tcol_invoice_no.setCellValueFactory(new PropertyValueFactory("voucherNo"));
        tcol_ledger.setCellValueFactory(new PropertyValueFactory("ledgerName"));
        tcol_item.setCellValueFactory(new PropertyValueFactory("totalItem"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory("totalQnty"));
        tcol_billed.setCellValueFactory(new PropertyValueFactory("totalAmount"));
        tcol_disc.setCellValueFactory(new PropertyValueFactory("discount"));
        tcol_grand_total.setCellValueFactory(new PropertyValueFactory("grandTotal"));
        
        table.setItems(obList);
        
        Platform.runLater(() -> {
            table.refresh();
        });
    }

    /**
     * The JFXButton fields are returned as plain Button, so the owner can attach actions without
     * depending on the JFoenix type.
     */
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

    public DatePicker getDtTo() {
        return dt_to;
    }

    public DatePicker getDtFrom() {
        return dt_from;
    }
}
