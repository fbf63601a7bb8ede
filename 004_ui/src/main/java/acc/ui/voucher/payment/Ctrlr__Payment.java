/*
 * Backs a date-ranged payment voucher list. Once FXML injects the controls, it sizes the table and
 * sets the range to run from this month's start through today. The screen reads the range from
 * getDuration, loads vouchers for it and passes them to setItems, which binds them to the table
 * and recomputes the count, cash, bank and grand totals. The preset-range methods only move the
 * pickers, and nothing reloads until the caller loads again.
 */
package acc.ui.voucher.payment;

import com.jfoenix.controls.JFXButton;

import fxapp.ui.style.DatePickers;
import fxapp.ui.style.Tables;

import java.math.BigDecimal;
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
import javafx.scene.layout.GridPane;

import px.accounts.v3.models.AcVoucher;

public class Ctrlr__Payment implements Initializable {

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
    }

    private void init() {
        Tables tbl = new Tables(table);

        tbl.columnSize(tcol_sl, 60);
        tbl.columnSize(tcol_date, 100);
        tbl.columnSize(tcol_invoice_no, 100);
        tbl.columnSize(tcol_mode, 100);
        tbl.columnSize(tcol_reftype, 100);
        tbl.columnSize(tcol_instno, 100);
        tbl.columnSize(tcol_amount, 100);
        tbl.fitResize();

        // loadTable gives tcol_sl no value factory, so its numbering is left entirely to this
        // helper.
        tbl.setSerialNumberColumn(tcol_sl);
        tbl.setDecimalColumn(tcol_amount, df2);
        tbl.cellAlign(tcol_amount, 2);

        // The duration methods below all go through pickF and pickT, so they work only after
        // initialize has run.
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
     * Index 0 is the start taken from the from picker and index 1 the end taken from the to
     * picker; the screen passes them to the loader in that order.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        return new long[]{f, t};
    }

    /**
     * The observable list is a new copy, so later changes to the caller's ArrayList don't reach
     * the table. An empty list shows no rows, a count of 0 and totals of 0.00.
     */
    public void setItems(ArrayList<AcVoucher> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotals(list);
    }

    /**
     * Each factory reads the named property from AcVoucher by reflection, so "strDate" uses
     * getStrDate. A name with no matching getter leaves the column blank rather than failing.
     */
    private void loadTable() {
        tcol_date.setCellValueFactory(new PropertyValueFactory("strDate"));
        tcol_invoice_no.setCellValueFactory(new PropertyValueFactory("voucherNo"));
        tcol_drledger.setCellValueFactory(new PropertyValueFactory("drLedgerName"));
        tcol_crledger.setCellValueFactory(new PropertyValueFactory("crLedgerName"));
        tcol_mode.setCellValueFactory(new PropertyValueFactory("mode"));
        tcol_reftype.setCellValueFactory(new PropertyValueFactory("refType"));
        tcol_instno.setCellValueFactory(new PropertyValueFactory("instNo"));
        tcol_amount.setCellValueFactory(new PropertyValueFactory("totalAmount"));

        table.setItems(obList);
        Platform.runLater(() -> table.refresh());
    }

    /**
     * Only vouchers whose credit ledger group is 16 add to cash, and only those with 13 add to
     * bank; all others reach only the grand total. Example: amounts 100 (group 16), 250 (group 13)
     * and 40 (group 5) give count 3, cash 100.00, bank 250.00 and total 390.00.
     */
    private void setTotals(ArrayList<AcVoucher> list) {
        l_invoice_count.setText(String.valueOf(list.size()));

        BigDecimal bank = BigDecimal.ZERO;
        BigDecimal cash = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;

        for (AcVoucher vch : list) {
            total = total.add(new BigDecimal(vch.getAmount()));
            if (vch.getCrLedgerGroup() == 16) {
                cash = cash.add(new BigDecimal(vch.getAmount()));
            }

            if (vch.getCrLedgerGroup() == 13) {
                bank = bank.add(new BigDecimal(vch.getAmount()));
            }
        }

        // The "0.00" pattern has no grouping separator and rounds half-even, so 1234.5 shows as
        // 1234.50 and 0.125 as 0.12.
        l_cash_total.setText(df2.format(cash));
        l_bank_total.setText(df2.format(bank));

        l_total.setText(df2.format(total));
    }

    /**
     * Needs a selected row: with none, getSelectedItem returns null and this throws, so callers
     * check first, as the screen's ENTER handler does.
     */
    public long getSelectedId() {
        return table.getSelectionModel().getSelectedItem().getId();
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

    public DatePicker getDtTo() {
        return dt_to;
    }

    public DatePicker getDtFrom() {
        return dt_from;
    }

    public TextField getSearchField() {
        return tf_search;
    }

    public TableView getTable() {
        return table;
    }

    public Button getBtnPrint() {
        return btn_print;
    }

    public Button getBtnExport() {
        return btn_export;
    }

    DecimalFormat df2 = new DecimalFormat("0.00");
    ObservableList<AcVoucher> obList;
    DatePickers pickF, pickT;

    @FXML
    private GridPane root;
    @FXML
    private DatePicker dt_from, dt_to;
    @FXML
    private JFXButton btn_by_date;
    @FXML
    private Label l_total, l_cash_total, l_bank_total, l_invoice_count;
    @FXML
    private TextField tf_search;
    @FXML
    private JFXButton btn_close, btn_today, btn_this_month, btn_last_month;
    @FXML
    private TableView<AcVoucher> table;
    @FXML
    private TableColumn<AcVoucher, String> tcol_sl, tcol_date, tcol_invoice_no,
            tcol_drledger, tcol_crledger, tcol_mode, tcol_reftype,
            tcol_instno, tcol_amount;
    @FXML
    private JFXButton btn_print, btn_export;

}
