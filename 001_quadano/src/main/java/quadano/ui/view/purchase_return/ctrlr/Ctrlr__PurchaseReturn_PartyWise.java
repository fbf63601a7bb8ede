/*
 * Fills a purchase-return report screen for one party: it formats the voucher table once, shows a
 * ledger's balances and lists vouchers with footer totals. FXML injection fills the annotated
 * fields, then initialize builds the table styling and the two date helpers, so the setDuration
 * methods and getDuration work only after loading. A caller reads the chosen range through
 * getDuration, fetches the matching vouchers itself, then passes them to setItem and the ledger to
 * setLedger. The button getters let that caller attach its own handlers.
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
import javafx.scene.control.cell.PropertyValueFactory;

import quadano.db.pos.vchMaster.ListSum;

import px.accounts.v3.models.Ledgers;
import px.quadano.models.VoucherMaster;

public class Ctrlr__PurchaseReturn_PartyWise implements Initializable{
    /**
     * Backing list for the table, rebuilt as a fresh observable copy on each setItem call, so
     * later edits to the caller's ArrayList do not reach the table.
     */
    ObservableList<VoucherMaster> obList;
    /**
     * Date helpers wrapping dt_from and dt_to; they stay null until initUi runs, which is why
     * every duration method depends on initialize having been called.
     */
    DatePickers pickF, pickT;
    
    public Ctrlr__PurchaseReturn_PartyWise() {}
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        initUi();
    }

    private void initUi() {
        // Sets widths first, then alignment, serial numbering and decimal formatting; df is
        // already usable here because field initializers run before FXML calls initialize.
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
        // Colmn align
        t.cellAlign(tcol_qnty, 2);
        t.cellAlign(tcol_item, 2);
        t.cellAlign(tcol_billed, 2);
        t.cellAlign(tcol_disc_percentage, 2);
        t.cellAlign(tcol_discount, 2);
        t.cellAlign(tcol_extra_charge, 2);
        t.cellAlign(tcol_adjustment, 2);
        t.cellAlign(tcol_grand_total, 2);
       t.setSerialNumberColumn(tcol_sl);
        
        // df shows exactly two decimals with no grouping, e.g. 1234.5 appears as 1234.50.
        t.setDecimalColumn(tcol_billed, df);
        t.setDecimalColumn(tcol_adjustment, df);
        t.setDecimalColumn(tcol_disc_percentage, df);
        t.setDecimalColumn(tcol_discount, df);
        t.setDecimalColumn(tcol_extra_charge, df);
        t.setDecimalColumn(tcol_grand_total, df);
        
        // Refresh is deferred so the table redraws with the new cell settings after the current
        // layout pass.
        Platform.runLater(()-> table.refresh());
        pickF = new DatePickers(dt_from);
        // Default range runs from the start of the current month through today.
        pickF.setFirstMillisOfMonth();
        pickT = new DatePickers(dt_to);
        pickT.setToday();
       
    }
    
    public void setDuration(long from, long to){
        pickF.setDate(from);
        pickT.setDate(to);
    }
    
    public void setDuration_Today(){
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
     * Returns a two-element array {from, to}: from comes from the from picker's getFirstMillis and
     * to from the to picker's getLastMillis.
     */
    public long[] getDuration(){
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        return new long[]{f, t};
    }
    
    /**
     * The table is filled before the totals are computed, and both read the same list, so the
     * footer always matches the rows shown; call on the FX application thread because it updates
     * controls.
     */
    public void setItem(ArrayList<VoucherMaster> list){
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotal(list);
    }
    
    public void setLedger(Ledgers ledger){
       l_ledger_name.setText(ledger.getLedgerName());
       // The closing balance carries the ledger's own Cr/Dr marker, while debit and credit always
       // get fixed Dr and Cr suffixes; e.g. a balance of 250 with marker Cr shows 250.00 Cr.
       l_closing_balance.setText(df.format(ledger.getBalance())+" "+ledger.getCrdr());
       l_debit.setText(df.format(ledger.getDebit())+" Dr");
       l_credit.setText(df.format(ledger.getCredit())+" Cr");
    }
    
    private void setTotal(ArrayList<VoucherMaster> list) {
        // ListSum accumulates totals over the vouchers. The discount label shows discount and
        // adjustment together, e.g. a discount of 10 plus an adjustment of 2.5 displays 12.50.
        ListSum sum = new ListSum();
        sum.sum(list);
        l_billed.setText(df.format(sum.getTotalBilled()));
        l_discount.setText(df.format(sum.getTotalDiscount()+sum.getTotalAdjustment()));
        l_grand_total.setText(df.format(sum.getGrandTotal()));
        
        l_invoice_count.setText(String.valueOf(sum.getTotalInvoice()));
        l_item_count.setText(String.valueOf(sum.getTotalItem()));
        l_qnty_count.setText(String.valueOf(sum.getTotalQnty()));
        
    }
    
    private void loadTable(){
        // PropertyValueFactory finds each value by property name through reflection, e.g. strDate
        // reads getStrDate or strDateProperty. A renamed getter leaves the column blank instead of
        // failing to compile.
        tcol_date.setCellValueFactory(new PropertyValueFactory<>("strDate"));
        tcol_invoice_no.setCellValueFactory(new PropertyValueFactory<>("voucherNo"));
        tcol_item.setCellValueFactory(new PropertyValueFactory<>("totalItem"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory<>("totalQnty"));
        tcol_billed.setCellValueFactory(new PropertyValueFactory("totalAmount"));
        tcol_disc_percentage.setCellValueFactory(new PropertyValueFactory("discRate"));
        tcol_discount.setCellValueFactory(new PropertyValueFactory("discount"));
        tcol_extra_charge.setCellValueFactory(new PropertyValueFactory<>("otherChargeAmount"));
        tcol_adjustment.setCellValueFactory(new PropertyValueFactory<>("adjustment"));
        tcol_grand_total.setCellValueFactory(new PropertyValueFactory("grandTotal"));
         
        table.setItems(obList);
        Platform.runLater(()-> table.refresh());
    }
    
    // <editor-fold defaultstate="collapsed" desc="Gum Code">
    public TableView<VoucherMaster> getTable() {
        return table;
    }

    public long getSelectedId(){
        // Requires a selected row; with none, getSelectedItem returns null and the getId call
        // throws a NullPointerException.
        VoucherMaster pom = table.getSelectionModel().getSelectedItem();
        return pom.getId();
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
    
    // </editor-fold>
     // <editor-fold defaultstate="collapsed" desc="FXML Code">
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
    private Label l_ledger_name,
            l_closing_balance,
            l_debit,
            l_credit,
        l_invoice_count,
            l_item_count,
            l_qnty_count;
            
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
     // </editor-fold>
}
