/*
 * Backs an item summary screen that lists InvVoucher rows, each with a party count, plus footer
 * totals. FXML injects the controls, then initialize formats the table and sets a default range
 * from the start of this month to today. The date helpers are declared near the bottom but are
 * usable only after that step. A caller picks a range through the setDuration methods and the
 * exposed buttons, reads it with getDuration and passes rows to setItem, which fills the table and
 * recomputes the totals. The search field and headline label are exposed for the caller to drive;
 * no code here reads them.
 */
package quadano.ui.view.sale.ctrlr;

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
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;

import px.quadano.models.InvVoucher;

public class Ctrlr__Item_Summery implements Initializable{
    /**
     * A fresh observable copy is made on each setItem call; the caller's list is not observed
     * after that.
     */
    ObservableList<InvVoucher> obList;
    
    public Ctrlr__Item_Summery() {}

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        init();
    }
    
    private void init(){
        // tcol_title gets no explicit width, unlike the other columns.
        Tables t = new Tables(table);
        t.fitResize();
        t.columnSize(tcol_sl, 60);
        t.columnSize(tcol_isbn, 125);
        t.columnSize(tcol_qnty, 70);
        t.columnSize(tcol_invoice, 70);
        t.columnSize(tcol_party, 70);
        t.columnSize(tcol_billed_amount, 100);
        t.columnSize(tcol_discount, 100);
        t.columnSize(tcol_total, 100);
        
        t.setSerialNumberColumn(tcol_sl);
        
        // Two-decimal format without grouping, e.g. 1200 shows as 1200.00.
        t.setDecimalColumn(tcol_billed_amount, df);
        t.setDecimalColumn(tcol_discount, df);
        t.setDecimalColumn(tcol_total, df);
        
        // Colmn align
        t.cellAlign(tcol_billed_amount, 2);
        t.cellAlign(tcol_discount, 2);
        t.cellAlign(tcol_total, 2);
        
        pickF = new DatePickers(dt_from);
        pickF.setFirstMillisOfMonth();
        pickT = new DatePickers(dt_to);
        pickT.setToday();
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
     * Returns {from, to}. No method here sets explicit millis, so the range comes only from the
     * pickers or the preset duration methods.
     */
    public long[] getDuration(){
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        return new long[]{f,t};
    }
    
    public void setItem(ArrayList<InvVoucher> list){
        // The table is filled first and the totals second, both from the same list, so the footer
        // matches the rows.
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotals(list);
    }
    
    private void setTotals(ArrayList<InvVoucher> list){
        // One pass: party sums each row's ledgerCount, item counts rows and qnty sums quantities.
        // For example, rows with ledgerCount 2 and 3 and quantities 4 and 1 give party 5, items 2
        // and quantity 5. An empty list shows 0.00 and 0 throughout.
        double billed = 0, discount = 0, grandTotal = 0;
        int invoice = 0, item = 0, qnty = 0, party = 0;
        for (InvVoucher inv : list) {
            billed += inv.getBilledAmount();
            discount += inv.getDiscount_amount();
            grandTotal += inv.getAmount();
            invoice += inv.getId();
            party += inv.getLedgerCount();
            item++;
            qnty += inv.getQnty();
        }
        l_billed.setText(df.format(billed));
        l_discount.setText(df.format(discount));
        l_grand_total.setText(df.format(grandTotal));
        l_invoice_count.setText(String.valueOf(invoice));
        l_item_count.setText(String.valueOf(item));
        l_qnty_count.setText(String.valueOf(qnty));
        l_party.setText(String.valueOf(party));
    }
    
    private void loadTable(){
        tcol_isbn.setCellValueFactory(new PropertyValueFactory<>("code"));
        tcol_title.setCellValueFactory(new PropertyValueFactory<>("name"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory<>("qnty"));
        tcol_invoice.setCellValueFactory(new PropertyValueFactory<>("id"));
        // ledgerCount resolves through reflection to getLedgerCount, the same getter the party
        // total uses.
        tcol_party.setCellValueFactory(new PropertyValueFactory<>("ledgerCount"));
        tcol_billed_amount.setCellValueFactory(new PropertyValueFactory<>("billedAmount"));
        tcol_discount.setCellValueFactory(new PropertyValueFactory<>("discount_amount"));
        tcol_total.setCellValueFactory(new PropertyValueFactory<>("amount"));

        table.setItems(obList);
        // Focuses the table and selects the first row so the keyboard starts there; the refresh is
        // deferred until after this layout pass.
        table.requestFocus();
        table.getSelectionModel().select(0);
        Platform.runLater(()-> table.refresh());
    }
    
    // Getter
    
    public Button getBtnViewByDate(){
        return btn_by_date;
    }
    
    public Button getBtnToday(){
        return btn_today;
    }
    
    public Button getBtnThisMonth(){
        return btn_this_month;
    }
    
    public Button getBtnLastMonth(){
        return btn_last_month;
    }
    
    public TextField getTfSearch(){
        return tf_search;
    }
    
    public Label getHeadline(){
        return l_headline;
    }
    
    public TableView<InvVoucher> getTable(){
        return table;
    }
    
    // Fxml
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Created in init and null before initialize, so the duration methods must not be called
     * earlier.
     */
    DatePickers pickF, pickT;
    
    @FXML
    private JFXButton btn_close;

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
    private Label l_invoice_count;

    @FXML
    private Label l_item_count;

    @FXML
    private Label l_qnty_count;
    
    @FXML
    private Label l_party;
    
    @FXML
    private JFXButton btn_today;

    @FXML
    private JFXButton btn_this_month;

    @FXML
    private JFXButton btn_last_month;

    @FXML
    private TextField tf_search;

    @FXML
    private Label l_headline;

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
    private TableColumn<InvVoucher, String> tcol_party;

    @FXML
    private TableColumn<InvVoucher, String> tcol_billed_amount;

    @FXML
    private TableColumn<InvVoucher, String> tcol_discount;

    @FXML
    private TableColumn<InvVoucher, String> tcol_total;
}
