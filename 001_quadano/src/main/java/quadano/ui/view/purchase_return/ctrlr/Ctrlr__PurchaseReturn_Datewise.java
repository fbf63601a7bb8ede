/*
 * Drives a date-wise purchase return listing that pairs a VoucherMaster table with summary labels
 * and a from/to date range offering today, this-month and last-month presets. FXMLLoader injects
 * the fields and calls initialize, which formats the table and seeds the range to month start
 * through today. The owner reads the range with getDuration, loads rows and passes them to
 * setItems, which binds the table, recomputes the totals through ListSum and selects the first
 * row. The buttons, search field, table and selected row id are exposed so that the owner attaches
 * all behaviour, including any search.
 */
package quadano.ui.view.purchase_return.ctrlr;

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
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;

import quadano.db.pos.vchMaster.ListSum;

import px.quadano.models.VoucherMaster;

public class Ctrlr__PurchaseReturn_Datewise implements Initializable {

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
    private TableColumn<VoucherMaster, String> tcol_challan_no;

    @FXML
    private TableColumn<VoucherMaster, String> tcol_ledger_ac;

    @FXML
    private TableColumn<VoucherMaster, String> tcol_item_total;

    @FXML
    private TableColumn<VoucherMaster, String> tcol_grand_total;

    /**
     * Two-decimal pattern used for the grand total column and for every money label, so 5.25 stays
     * 5.25 and 3 shows as 3.00.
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
     * Widths are set for the serial, date, challan, item total and grand total columns, and only
     * grand total gets the decimal format and alignment.
     */
    private void init() {
        // table
        Tables tbl = new Tables(table);
        tbl.columnSize(tcol_sl, 60);
        tbl.columnSize(tcol_date, 100);
        tbl.columnSize(tcol_challan_no, 100);
        tbl.columnSize(tcol_item_total, 60);
        tbl.columnSize(tcol_grand_total, 120);
        tbl.fitResize();
        tbl.setSerialNumberColumn(tcol_sl);
        tbl.setDecimalColumn(tcol_grand_total, df2);
        tbl.cellAlign(tcol_grand_total, 2);
        pickF = new DatePickers(dt_from);
        pickF.setFirstMillisOfMonth();
        pickT = new DatePickers(dt_to);
        pickT.setToday();
    }

    /**
     * Presets only change the pickers; the owner must call getDuration and setItems again to
     * refresh the rows and totals.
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
     * Returns {from, to}, with index 0 from pickF and index 1 from pickT, and prints both values
     * to standard output.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        System.out.println("from: " + f);
        System.out.println("to: " + t);
        return new long[]{f, t};
    }
    
    /**
     * Binds a fresh observable copy, then computes the totals from the original list, so the table
     * and the labels describe the same rows. Focusing and selecting row 0 lets getSelectedId work
     * straight after loading when the list has rows.
     */
    public void setItems(ArrayList<VoucherMaster> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotals(list);
        table.requestFocus();
        table.getSelectionModel().select(0);
    }

    /**
     * The discount label is discount plus adjustment, so 4.00 and 1.25 give 5.25. The invoice,
     * item, quantity and party counts come straight from ListSum.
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
        tcol_date.setCellValueFactory(new PropertyValueFactory("strDate"));
        tcol_challan_no.setCellValueFactory(new PropertyValueFactory("voucherNo"));
        tcol_ledger_ac.setCellValueFactory(new PropertyValueFactory("ledgerName"));
        // The item total column reads the totalQnty property, not totalItem.
        tcol_item_total.setCellValueFactory(new PropertyValueFactory("totalQnty"));
        tcol_grand_total.setCellValueFactory(new PropertyValueFactory("grandTotal"));
        table.setItems(obList);
        Platform.runLater(() -> {
            table.refresh();
        });
    }

    /**
     * Requires a selected row: getSelectedItem() is null when nothing is selected, and the chained
     * getId() then throws.
     */
    public long getSelectedId() {
        return table.getSelectionModel().getSelectedItem().getId();
    }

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

    /**
     * Only exposes the field; any filtering of rows is left to whoever holds it.
     */
    public TextField getSearchField() {
        return tf_search;
    }

    /**
     * The raw TableView type means callers get rows as Object unless they cast them.
     */
    public TableView getTable() {
        return table;
    }
}
