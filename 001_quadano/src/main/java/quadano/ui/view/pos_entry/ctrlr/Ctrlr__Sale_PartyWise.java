/*
 * Shows a list of sale vouchers in a table, one row per VoucherMaster. initialize sets the column
 * widths and the serial-number column, and repeats the fit on a later turn of the FX thread.
 * setData then wraps the given list and binds each data column to a VoucherMaster property by
 * name.
 */
package quadano.ui.view.pos_entry.ctrlr;

import com.jfoenix.controls.JFXButton;

import fxapp.ui.style.Tables;

import java.net.URL;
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

import px.quadano.models.VoucherMaster;

public class Ctrlr__Sale_PartyWise implements Initializable {

    /**
     * Replaced on every setData call; it is the list the table currently shows.
     */
    ObservableList<VoucherMaster> obList;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initUi();
    }

    /**
     * Widths are in pixels. tcol_order_no and tcol_order_date get no explicit width.
     */
    private void initUi() {
        Tables t = new Tables(table);
        t.fitResize();
        t.columnSize(tcol_sl, 70);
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
        // tcol_sl gets no property binding in loadTable, so its cells depend on this call.
        t.setSerialNumberColumn(tcol_sl);
        // Queued to run on the FX application thread after initialize returns, so the fit is
        // applied again once the current setup has finished.
        Platform.runLater(() -> {
            t.fitResize();
            table.refresh();
        });
    }

    /**
     * observableArrayList copies the given elements into a new list, so later changes to the
     * passed ArrayList do not reach the table.
     */
    public void setData(ArrayList<VoucherMaster> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
    }
    
    /**
     * PropertyValueFactory finds a value by name through reflection, e.g. "strDate" looks for
     * strDateProperty() or getStrDate(). A name with no match leaves that column's cells empty.
     */
    private void loadTable() {
        tcol_date.setCellValueFactory(new PropertyValueFactory("strDate"));
        tcol_invoice_no.setCellValueFactory(new PropertyValueFactory("voucherNo"));
        tcol_order_no.setCellValueFactory(new PropertyValueFactory("orderNo"));
        tcol_order_date.setCellValueFactory(new PropertyValueFactory("orderDate"));
        tcol_item.setCellValueFactory(new PropertyValueFactory("totalItem"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory("totalQnty"));
        tcol_billed.setCellValueFactory(new PropertyValueFactory("totalAmount"));
        tcol_disc_percentage.setCellValueFactory(new PropertyValueFactory("discRate"));
        tcol_discount.setCellValueFactory(new PropertyValueFactory("discount"));
        tcol_extra_charge.setCellValueFactory(new PropertyValueFactory("otherChargeAmount"));
        tcol_adjustment.setCellValueFactory(new PropertyValueFactory("adjustment"));
        tcol_grand_total.setCellValueFactory(new PropertyValueFactory("grandTotal"));
        // Replaces any previously shown list with the one from the latest setData.
        table.setItems(obList);
    }

    @FXML
    private DatePicker dt_from;
    @FXML
    private DatePicker dt_to;
    @FXML
    private JFXButton btn_by_date;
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
