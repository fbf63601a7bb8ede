/*
 * Controller for a purchase item-summary view: a table of InvVoucher rows with an extra party
 * column, two date pickers for a range, a search field and total labels. initialize sets up the
 * columns and the two DatePickers wrappers that the duration methods use. setItem then fills the
 * table and works out the totals from the same list. Unlike the other item view, loading does not
 * focus the table; the caller must call setFocus for that. The buttons, search field, headline
 * label and table are reached through getters, and this class attaches no handlers.
 */
package quadano.ui.view.purchase.ctrlr;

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

public class Ctrlr__P_ItemSummery implements Initializable {

    /**
     * One formatter serves both the decimal columns and the money labels, so cells and totals
     * print the same two-decimal text.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    ObservableList<InvVoucher> obList;

    /**
     * Created in init. Every duration method uses them, so none may run before FXML loading has
     * called initialize.
     */
    DatePickers pickF, pickT;

    @FXML
    private DatePicker dt_from;
    @FXML
    private DatePicker dt_to;
    @FXML
    private Button btn_by_date;
    @FXML
    private Button btn_today;
    @FXML
    private Button btn_this_month;
    @FXML
    private Button btn_last_month;
    @FXML
    private Label l_billed;
    @FXML
    private Label l_headline;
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
    private TextField tf_search;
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

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
    }

    /**
     * Amount columns get two-decimal formatting and alignment code 2. The pickers are built only
     * after the table setup.
     */
    private void init() {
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
        t.setDecimalColumn(tcol_billed_amount, df);
        t.setDecimalColumn(tcol_discount, df);
        t.setDecimalColumn(tcol_total, df);

        t.cellAlign(tcol_billed_amount, 2);
        t.cellAlign(tcol_discount, 2);
        t.cellAlign(tcol_total, 2);

        pickF = new DatePickers(dt_from);
        pickF.setFirstMillisOfMonth();
        pickT = new DatePickers(dt_to);
        pickT.setToday();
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
     * The result order is {from, to}: the from picker's getFirstMillis, then the to picker's
     * getLastMillis.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        return new long[]{f, t};
    }

    /**
     * The rows are copied into a new ObservableList for the table. The totals are read from the
     * passed ArrayList, which holds the same rows.
     */
    public void setItem(ArrayList<InvVoucher> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotals(list);
    }

    /**
     * Walks the list once, summing money as doubles and counts as ints, and counting rows for the
     * item label. An empty list gives "0.00" and "0" everywhere. The discount label shows discount
     * plus adjustment, so a row with discount 10 and adjusted value 2.5 gives "12.50". The party
     * label adds up each row's ledger count, so two rows with a count of 1 each show 2.
     */
    private void setTotals(ArrayList<InvVoucher> list) {
        double billed = 0,
                discount = 0,
                grandTotal = 0,
                adjustment = 0;
        int invoice = 0,
                item = 0,
                qnty = 0,
                party = 0;

        for (InvVoucher inv : list) {
            billed += inv.getBilledAmount();
            discount += inv.getDiscount_amount();
            grandTotal += inv.getAmount();
            invoice += inv.getId();
            adjustment += inv.getAdjustedValue();
            party += inv.getLedgerCount();
            item++;
            qnty += inv.getQnty();
        }

        l_billed.setText(df.format(billed));
        l_discount.setText(df.format(discount + adjustment));
        l_grand_total.setText(df.format(grandTotal));
        l_invoice_count.setText(String.valueOf(invoice));
        l_item_count.setText(String.valueOf(item));
        l_qnty_count.setText(String.valueOf(qnty));
        l_party.setText(String.valueOf(party));
    }

    /**
     * Property names must match InvVoucher getters, such as "ledgerCount" for getLedgerCount; a
     * name that does not match leaves its column empty. The refresh is queued with runLater, so it
     * runs on the FX thread after this method returns.
     */
    private void loadTable() {
        tcol_isbn.setCellValueFactory(new PropertyValueFactory<>("code"));
        tcol_title.setCellValueFactory(new PropertyValueFactory<>("name"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory<>("qnty"));
        tcol_invoice.setCellValueFactory(new PropertyValueFactory<>("id"));
        tcol_party.setCellValueFactory(new PropertyValueFactory<>("ledgerCount"));
        tcol_billed_amount.setCellValueFactory(new PropertyValueFactory<>("billedAmount"));
        tcol_discount.setCellValueFactory(new PropertyValueFactory<>("discount_amount"));
        tcol_total.setCellValueFactory(new PropertyValueFactory<>("amount"));
        table.setItems(obList);
        Platform.runLater(() -> {
            table.refresh();
        });
    }

    /**
     * Kept apart from loading so the caller chooses when the table takes focus. select(0) picks
     * the first row of whatever setItem last loaded.
     */
    public void setFocus() {
        table.requestFocus();
        table.getSelectionModel().select(0);
    }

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

    public TextField getTfSearch() {
        return tf_search;
    }

    public Label getHeadline() {
        return l_headline;
    }

    public TableView<InvVoucher> getTable() {
        return table;
    }

}
