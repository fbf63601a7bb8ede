/*
 * Controller for an FXML view that lists InvVoucher rows in a table, with two date pickers for a
 * range and a row of total labels. JavaFX injects the @FXML fields and then calls initialize,
 * which styles the columns and builds the two DatePickers wrappers that every duration method
 * uses. Outside code sets the range through the duration methods, reads it back with getDuration,
 * and passes rows to setList, which fills the table and then works out the totals from the same
 * list. The buttons are handed out through getters, and this class attaches no handlers to them.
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
import javafx.scene.control.cell.PropertyValueFactory;

import px.quadano.models.InvVoucher;

public class Ctrlr__P_ItemFromParty implements Initializable {

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initUi();
    }

    /**
     * Sets widths, serial numbering, two-decimal formatting and alignment code 2 on the columns
     * once. pickF and pickT are created last, so a duration call made before initialize has run
     * finds them null.
     */
    private void initUi() {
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
     * Returns {from, to}. Index 0 comes from the from picker's getFirstMillis and index 1 from the
     * to picker's getLastMillis, so callers must read the array in that order.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        return new long[]{f, t};
    }

    /**
     * The rows are copied into a new ObservableList, so later changes to the passed ArrayList do
     * not reach the table. The table is loaded before the labels, and both read the same rows.
     */
    public void setList(ArrayList<InvVoucher> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotal(list);
    }

    /**
     * Sums each voucher's billed, discount and total amounts and its quantity, and counts rows for
     * the item label. An empty list leaves every amount label at "0.00" and every count at "0".
     * Rows billed at 100.5 and 49.5 show "150.00" in the billed label.
     */
    private void setTotal(ArrayList<InvVoucher> list) {
        double billed = 0,
                discount = 0,
                total = 0;
        int invoice = 0,
                item = 0,
                qnty = 0;

        for (InvVoucher v : list) {
            billed += v.getBilledAmount();
            discount += v.getDiscount_amount();
            total += v.getAmount();
            invoice += v.getId();
            qnty += v.getQnty();
            item++;
        }

        l_billed.setText(df.format(billed));
        l_discount.setText(df.format(discount));
        l_grand_total.setText(df.format(total));
        l_invoice_count.setText(String.valueOf(invoice));
        l_item_count.setText(String.valueOf(item));
        l_qnty_count.setText(String.valueOf(qnty));
    }

    /**
     * Each property name must match an InvVoucher getter, as "billedAmount" resolves to
     * getBilledAmount. A name with no matching getter leaves its column empty. The factories are
     * set again on every setList call.
     */
    private void loadTable() {
        tcol_isbn.setCellValueFactory(new PropertyValueFactory<>("code"));
        tcol_title.setCellValueFactory(new PropertyValueFactory<>("name"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory<>("qnty"));
        tcol_invoice.setCellValueFactory(new PropertyValueFactory<>("id"));
        tcol_billed_amount.setCellValueFactory(new PropertyValueFactory<>("billedAmount"));
        tcol_discount.setCellValueFactory(new PropertyValueFactory<>("discount_amount"));
        tcol_total.setCellValueFactory(new PropertyValueFactory<>("amount"));
        getTable().setItems(obList);
        getTable().requestFocus();
        getTable().getSelectionModel().select(0);
        // The refresh is queued on the FX thread and runs after this method returns, so the cells
        // redraw once the new items are in place.
        Platform.runLater(() -> {
            getTable().refresh();
        });
    }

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

    /**
     * The decimal columns and the amount labels share this formatter, so table cells and totals
     * use the same pattern. It always prints two decimals and no grouping, so 1234.5 shows as
     * "1234.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    ObservableList<InvVoucher> obList;

    DatePickers pickF, pickT;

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

    public TableView<InvVoucher> getTable() {
        return table;
    }

}
