/*
 * Drives a per-party sales summary screen: a table with one row per party, a from/to date range,
 * quick range buttons and totals. On load, the table is sized and formatted, and the range
 * defaults to the first of this month through today. The buttons and search field are handed out
 * by getters, so the code that owns them reads getDuration, fetches rows and passes them to
 * setItem. setItem queues the table fill and then the totals on the JavaFX thread, and
 * getSelectedLedgerId reports which party row the user picked.
 */
package px.quadano.ui.pos.sale;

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
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import quadano.db.pos.vchMaster.ListSum;

import px.quadano.models.VoucherMaster;

public class Ctrlr__PartySummery implements Initializable {

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initUi();
        setActions();
    }

    /**
     * pickF and pickT are created here, so every duration method needs initialize to have run
     * first; otherwise it throws on a null field.
     */
    private void initUi() {
        Tables t = new Tables(table);
        t.columnSize(tcol_sl, 50);
        t.columnSize(tcol_item, 100);
        t.columnSize(tcol_qnty, 100);
        t.columnSize(tcol_billed_amount, 100);
        t.columnSize(tcol_discount, 100);
        t.columnSize(tcol_extra_charge, 100);
        t.columnSize(tcol_adjustment, 100);
        t.columnSize(tcol_grand_total, 100);
        t.fitResize();
        t.setSerialNumberColumn(tcol_sl);
        t.setDecimalColumn(tcol_discount, df);
        t.setDecimalColumn(tcol_billed_amount, df);
        t.setDecimalColumn(tcol_extra_charge, df);
        t.setDecimalColumn(tcol_adjustment, df);
        t.setDecimalColumn(tcol_grand_total, df);
        
        t.cellAlign(tcol_billed_amount,2);
        t.cellAlign(tcol_discount,2);
        t.cellAlign(tcol_extra_charge,2);
        t.cellAlign(tcol_adjustment,2);
        t.cellAlign(tcol_grand_total,2);

        Platform.runLater(() -> {
            table.refresh();
        });

        pickF = new DatePickers(dt_from);
        pickT = new DatePickers(dt_to);

        pickF.setFirstMillisOfMonth();
        pickT.setToday();
    }

    private void setActions() {
        // An event filter sees the key before the text field handles it. KeyEvent.ANY catches
        // presses and releases, whose code is DOWN, and typed events, whose code is UNDEFINED. So
        // only the arrow key moves focus to the first row, and only when the table has rows.
        tf_search.addEventFilter(KeyEvent.ANY, e -> {
            if (e.getCode() == KeyCode.DOWN) {
                if (table.getItems().isEmpty()) {
                    return;
                }
                table.requestFocus();
                table.getSelectionModel().select(0);
            }
        });
    }

    public void setDurationToday() {
        pickF.setToday();
        pickT.setToday();
    }

    public void setDurationThisMonth() {
        pickF.setFirstMillisOfMonth();
        pickT.setLastMillisOfMonth();
    }

    public void setDurationLastMonth() {
        pickF.setFirstMillisOfLastMonth();
        pickT.setLastMillisOfLastMonth();
    }

    /**
     * Index 0 is the start, taken from the from picker, and index 1 is the end, taken from the to
     * picker. The two are not checked against each other, so a from date after the to date comes
     * back as given.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        return new long[]{f, t};
    }

    /**
     * Returns this so a caller can chain on it. Both loadTable and setTotal queue their work with
     * runLater, and runnables run in the order they were queued, so the rows are shown before the
     * totals. Neither has run yet when this method returns.
     */
    public Ctrlr__PartySummery setItem(ArrayList<VoucherMaster> list) {

        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotal(list);
        return this;
    }

    private void setTotal(ArrayList<VoucherMaster> list) {

        // The sum runs inside the queued block, so it reads the list as it stands when the block
        // runs, not as it stood when setItem was called.
        Platform.runLater(() -> {
            ListSum sum = new ListSum();
            sum.sum(list);

            l_billed.setText(df.format(sum.getTotalBilled()));
            l_discount.setText(df.format(sum.getTotalDiscount() + sum.getTotalAdjustment()));
            l_grand_total.setText(df.format(sum.getGrandTotal()));

            // Each row is one party, so the invoice count is the sum of the rows' counts; the
            // party count comes from ListSum.
            int invoices = 0;
            for (VoucherMaster v : list) {
                invoices += v.getTotalInvoice();
            }
            l_invoice_count.setText(String.valueOf(invoices));
            l_item_count.setText(String.valueOf(sum.getTotalItem()));
            l_qnty_count.setText(String.valueOf(sum.getTotalQnty()));
            l_party_count.setText(String.valueOf(sum.getTotalParty()));
        });
    }

    private void loadTable() {

        Platform.runLater(() -> {
            tcol_ledger_name.setCellValueFactory(new PropertyValueFactory<>("ledgerName"));
            tcol_item.setCellValueFactory(new PropertyValueFactory<>("totalItem"));
            tcol_qnty.setCellValueFactory(new PropertyValueFactory<>("totalQnty"));
            tcol_billed_amount.setCellValueFactory(new PropertyValueFactory<>("totalAmount"));
            tcol_discount.setCellValueFactory(new PropertyValueFactory<>("discount"));
            tcol_extra_charge.setCellValueFactory(new PropertyValueFactory<>("otherChargeAmount"));
            tcol_adjustment.setCellValueFactory(new PropertyValueFactory<>("adjustment"));
            tcol_grand_total.setCellValueFactory(new PropertyValueFactory<>("grandTotal"));
            // The columns are bound inside the same queued block as setItems, so the rows never
            // show against unbound columns.
            table.setItems(obList);
            table.refresh();
        });
    }

    /**
     * Passing false sends focus back to the search field and leaves the table's selection
     * unchanged.
     */
    public void focusTable(boolean toTable) {
        if (toTable) {
            table.requestFocus();
            table.getSelectionModel().select(0);
        } else {
            tf_search.requestFocus();
        }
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

    public Label getLabel() {
        return l_headline;
    }

    public TableView<VoucherMaster> getTable() {
        return table;
    }

    /**
     * Needs a selected row: with none, getSelectedItem returns null and this throws
     * NullPointerException.
     */
    public long getSelectedLedgerId() {
        return table.getSelectionModel().getSelectedItem().getLedgerId();
    }

    DecimalFormat df = new DecimalFormat("0.00");
    ObservableList<VoucherMaster> obList;

    /**
     * Wrappers over dt_from and dt_to, set in initUi and read by the duration methods.
     */
    DatePickers pickF;
    DatePickers pickT;

    @FXML private TableView<VoucherMaster> table;
    @FXML private TableColumn<VoucherMaster, String> tcol_sl;
    @FXML private TableColumn<VoucherMaster, String> tcol_ledger_name;
    @FXML private TableColumn<VoucherMaster, String> tcol_item;
    @FXML private TableColumn<VoucherMaster, String> tcol_qnty;
    @FXML private TableColumn<VoucherMaster, String> tcol_billed_amount;
    @FXML private TableColumn<VoucherMaster, String> tcol_discount;
    @FXML private TableColumn<VoucherMaster, String> tcol_extra_charge;
    @FXML private TableColumn<VoucherMaster, String> tcol_adjustment;
    @FXML private TableColumn<VoucherMaster, String> tcol_grand_total;
    @FXML private DatePicker dt_from;
    @FXML private DatePicker dt_to;
    @FXML private Button btn_by_date;
    @FXML private JFXButton btn_today;
    @FXML private JFXButton btn_this_month;
    @FXML private JFXButton btn_last_month;
    @FXML private Label l_billed;
    @FXML private Label l_discount;
    @FXML private Label l_grand_total;
    @FXML private Label l_invoice_count;
    @FXML private Label l_item_count;
    @FXML private Label l_qnty_count;
    @FXML private Label l_party_count;
    @FXML private Label l_headline;
    @FXML private TextField tf_search;
}
