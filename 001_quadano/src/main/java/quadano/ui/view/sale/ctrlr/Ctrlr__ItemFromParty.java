/*
 * Drives a report screen that lists item rows for a party and totals them in footer labels. After
 * FXML injection, initialize sets column widths, decimal formatting and a default date range. The
 * caller reads that range with getDuration, loads InvVoucher rows itself and passes them to
 * setList, which replaces the table contents, focuses the first row and recomputes the footer
 * totals from the same list. The button getters let the caller wire the date buttons to the
 * setDuration methods.
 */
package quadano.ui.view.sale.ctrlr;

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
import javafx.scene.control.cell.PropertyValueFactory;

import px.quadano.models.InvVoucher;

public class Ctrlr__ItemFromParty implements Initializable{
    /**
     * Observable copy of the last list given to setList; it backs the table.
     */
    ObservableList<InvVoucher> obList;
    /**
     * Created in initUi, so the setDuration methods and getDuration work only after initialize.
     */
    DatePickers pickF, pickT;
    
    public Ctrlr__ItemFromParty(){
        
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        initUi();
    }

    private void initUi() {
        
        // Uses getTable rather than the field; both give the same injected table.
        Tables t = new Tables(getTable());
        t.fitResize();
        t.columnSize(tcol_sl, 60);
        t.columnSize(tcol_isbn, 125);
        t.columnSize(tcol_qnty, 70);
        t.columnSize(tcol_invoice, 70);
        t.columnSize(tcol_billed_amount, 100);
        t.columnSize(tcol_discount, 100);
        t.columnSize(tcol_total, 100);
        
        t.setSerialNumberColumn(tcol_sl);
        
        // Money columns go through df with two decimals, e.g. 99.5 appears as 99.50.
        t.setDecimalColumn(tcol_billed_amount, df);
        t.setDecimalColumn(tcol_discount, df);
        t.setDecimalColumn(tcol_total, df);
        
        // Colmn align
        t.cellAlign(tcol_billed_amount, 2);
        t.cellAlign(tcol_discount, 2);
        t.cellAlign(tcol_total, 2);
        
        pickF = new DatePickers(dt_from);
        // Default range runs from the start of this month to today.
        pickF.setFirstMillisOfMonth();
        pickT = new DatePickers(dt_to);
        pickT.setToday();
    }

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
     * Returns {from, to}: from comes from the from picker's getFirstMillis and to from the to
     * picker's getLastMillis.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        return new long[]{f, t};
    }
    
    public void setList(ArrayList<InvVoucher> list){
        // The table is filled before the totals are computed, and both read the same list, so the
        // footer totals match the rows shown.
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotal(list);
    }
    
    private void setTotal(ArrayList<InvVoucher> list){
        // One pass gathers every footer figure: item counts rows and qnty sums row quantities. For
        // rows billed 100 and 50.5 with quantities 3 and 2, billed shows 150.50, items 2 and
        // quantity 5; an empty list leaves each money label at 0.00 and each count at 0.
        double billed=0, discount=0.0, total=0.0;
        int invoice=0, item=0, qnty=0;
        for(InvVoucher v : list){
            billed += v.getBilledAmount();
            discount += v.getDiscount_amount();
            total += v.getAmount();
            invoice += v.getId();
            item++;
            qnty += v.getQnty();
        }
        l_billed.setText(df.format(billed));
        l_discount.setText(df.format(discount));
        l_grand_total.setText(df.format(total));
        l_invoice_count.setText(String.valueOf(invoice));
        l_item_count.setText(String.valueOf(item));
        l_qnty_count.setText(String.valueOf(qnty));
    }
    
    private void loadTable(){
        // Property names map to getters by reflection, e.g. billedAmount to getBilledAmount. The
        // title column is bound here but gets no explicit width in initUi.
        tcol_isbn.setCellValueFactory(new PropertyValueFactory<>("code"));
        tcol_title.setCellValueFactory(new PropertyValueFactory<>("name"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory<>("qnty"));
        tcol_invoice.setCellValueFactory(new PropertyValueFactory<>("id"));
        tcol_billed_amount.setCellValueFactory(new PropertyValueFactory<>("billedAmount"));
        tcol_discount.setCellValueFactory(new PropertyValueFactory<>("discount_amount"));
        tcol_total.setCellValueFactory(new PropertyValueFactory<>("amount"));

        getTable().setItems(obList);
        // Focuses the table and selects the first row so keyboard navigation starts at the top.
        getTable().requestFocus();
        getTable().getSelectionModel().select(0);
        // Refresh is deferred to the next pulse so the serial and decimal cells redraw for the new
        // items.
        Platform.runLater(()-> getTable().refresh());
    }
    
    // <editor-fold defaultstate="collapsed" desc="Gum Code">
    public Button getBtn_by_date() {
        return btn_by_date;
    }

    public Button getBtn_today() {
        return btn_today;
    }

    public Button getBtn_this_month() {
        return btn_this_month;
    }

    public Button getBtn_last_month() {
        return btn_last_month;
    }

    public TableView<InvVoucher> getTable() {
        return table;
    }
    
    // </editor-fold>
    
    
    
    
    // <editor-fold defaultstate="collapsed" desc="FXML Code">
    DecimalFormat df = new DecimalFormat("0.00");
    @FXML
    private Button btn_close;

    @FXML
    private Button btn_by_date;

    @FXML
    private Button btn_today;

    @FXML
    private Button btn_this_month;

    @FXML
    private Button btn_last_month;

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
    private TableView<InvVoucher> table;

    @FXML
    private TableColumn<InvVoucher, String> tcol_sl;

    @FXML
    private TableColumn<InvVoucher, String> tcol_isbn;

    @FXML
    private TableColumn<InvVoucher, String> tcol_title;

    @FXML
    private TableColumn<InvVoucher, String> tcol_qnty;

    @FXML
    private TableColumn<InvVoucher, String> tcol_invoice;

    @FXML
    private TableColumn<InvVoucher, String> tcol_billed_amount;

    @FXML
    private TableColumn<InvVoucher, String> tcol_discount;

    @FXML
    private TableColumn<InvVoucher, String> tcol_total;
    // </editor-fold>
}
