/*
 * Controller for an FXML view that lists challan vouchers for a date range. initialize sizes and
 * formats the table columns and sets the from/to pickers to the current month so far. Outside code
 * reads getDuration, fetches vouchers for that range and passes them to setItems, which fills both
 * the table and the summary labels from that one list. setActions must be called separately so
 * that Enter on a row opens that challan. The controller registers no button or search handlers
 * itself; the getters expose those controls so the caller can wire them.
 */
package quadano.ui.view.challan.ctrlr;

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
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import quadano.db.pos.vchMaster.ListSum;
import quadano.ui.pos.ui.Challan;

import px.quadano.models.VoucherMaster;

public class Ctrlr__Challan_Datewise implements Initializable {

    /**
     * Pattern "0.00" always gives two decimals, so 1234.5 shows as "1234.50"; the grand-total
     * column and the three amount labels all use it.
     */
    DecimalFormat df2 = new DecimalFormat("0.00");
    /**
     * Rows currently shown; replaced on each setItems call and null until the first one.
     */
    ObservableList<VoucherMaster> obList;

    DatePickers pickF,pickT;

    @FXML
    private DatePicker dt_from, dt_to;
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
    private TableColumn<VoucherMaster, String> tcol_challan_no;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_ledger_ac;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_approved;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_item;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_qnty;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_grand_total;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
    }

    /**
     * Column widths are set before fitResize on the same Tables helper. The serial column gets no
     * cell value factory in loadTable because setSerialNumberColumn handles it here.
     */
    private void init() {
        Tables tbl = new Tables(table);
        tbl.columnSize(tcol_sl,    60);
        tbl.columnSize(tcol_date,  100);
        tbl.columnSize(tcol_challan_no,100);
        tbl.columnSize(tcol_approved,  100);
        tbl.columnSize(tcol_item, 80);
        tbl.columnSize(tcol_qnty, 80);
        tbl.columnSize(tcol_grand_total, 120);
        tbl.fitResize();
        tbl.setSerialNumberColumn(tcol_sl);
        tbl.setDecimalColumn(tcol_grand_total, df2);
        tbl.cellAlign(tcol_item, 1);
        tbl.cellAlign(tcol_qnty, 1);
        tbl.cellAlign(tcol_grand_total, 2);

        pickF = new DatePickers(dt_from);
        pickF.setFirstMillisOfMonth();

        pickT =  new DatePickers(dt_to);
        pickT.setToday();
    }
    /**
     * Each preset method only moves the pickers; nothing reloads until the caller calls
     * getDuration and then setItems.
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
     * Returns {from, to}, taking the first millis of the from-picker's date and the last millis of
     * the to-picker's date, and prints both to standard output.
     */
    public long[] getDuration(){
        long f,t;
        f = pickF.getFirstMillis();
        t = pickT.getLastMillis();
        System.out.println("from: "+f);
        System.out.println("to: "+t);
        return new long[]{f,t};
    }
    /**
     * The list is copied into a new observable list, so later changes to the passed ArrayList do
     * not reach the table. The totals are summed from the same list, so the labels match the rows.
     */
    public void setItems(ArrayList<VoucherMaster> list){
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotals(list);
    }
    public void setActions(){
        // Listens for KeyEvent.ANY and acts on any event whose code is ENTER. A filter runs before
        // the table's own handlers, and consuming the event keeps the table from acting on Enter.
        // If no row is selected, nothing opens.
        table.addEventFilter(KeyEvent.ANY, e->{
            if(e.getCode() == KeyCode.ENTER){
                e.consume();
                VoucherMaster selected = table.getSelectionModel().getSelectedItem();
                if(selected == null){
                    return;
                }
                long id = selected.getId();
                Screen.open(new Challan(id));
            }
        });
    }

    /**
     * ListSum totals the whole list at once. Amounts are formatted with df2, while the counts are
     * shown as plain numbers.
     */
    private void setTotals(ArrayList<VoucherMaster> list) {
        ListSum sum =  new ListSum();
        sum.sum(list);

        l_billed.setText(df2.format(sum.getTotalBilled()));
        // discount label shows discount and adjustment together
        l_discount.setText(df2.format(sum.getTotalDiscount()+sum.getTotalAdjustment()));
        l_grand_total.setText(df2.format(sum.getGrandTotal()));

        l_invoice_count.setText(String.valueOf(sum.getTotalInvoice()));
        l_item_count.setText(String.valueOf(sum.getTotalItem()));
        l_qnty_count.setText(String.valueOf(sum.getTotalQnty()));
        l_party_count.setText(String.valueOf(sum.getTotalParty()));
    }

    /**
     * Each PropertyValueFactory looks up the named property on VoucherMaster through its
     * xxxProperty() method or its getter; a misspelled name leaves that column empty. The refresh
     * is queued on the FX thread to run after the new items are set.
     */
    private void loadTable(){
        tcol_date.setCellValueFactory(new PropertyValueFactory<>("strDate"));
        tcol_challan_no.setCellValueFactory(new PropertyValueFactory<>("voucherNo"));
        tcol_ledger_ac.setCellValueFactory(new PropertyValueFactory<>("ledgerName"));
        tcol_approved.setCellValueFactory(new PropertyValueFactory<>("converted"));
        tcol_item.setCellValueFactory(new PropertyValueFactory<>("totalItem"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory<>("totalQnty"));
        tcol_grand_total.setCellValueFactory(new PropertyValueFactory<>("grandTotal"));
        table.setItems(obList);
        Platform.runLater(()->table.refresh());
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

    public JFXButton getBtnPrint(){return btn_print;}
    public JFXButton getBtnExport(){return btn_export;}

    public TextField getSearchField() {
        return tf_search;
    }
    public TableView<VoucherMaster> getTable(){
        return table;
    }
    /**
     * Unlike the Enter handler, this does not check the selection; with no row selected it throws
     * NullPointerException, so callers must make sure a row is selected.
     */
    public long getSelectedId(){
        return table.getSelectionModel().getSelectedItem().getId();
    }

}
