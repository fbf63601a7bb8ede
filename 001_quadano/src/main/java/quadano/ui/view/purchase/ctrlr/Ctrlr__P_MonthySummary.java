/*
 * Controller for a monthly purchase summary: a table with one VoucherMaster row per month, plus
 * total labels. initialize styles the columns. setItems then copies the rows into an
 * ObservableList, binds them to the table and fills the labels. The money, item and quantity
 * totals are read from ListSum after its sum call over the list, while the party and invoice
 * counts are added up here from the same rows. getCurrentYearMonth gives callers the current year
 * and month from the system clock.
 */
package quadano.ui.view.purchase.ctrlr;

import fxapp.ui.style.Tables;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

import quadano.db.pos.vchMaster.ListSum;

import px.quadano.models.VoucherMaster;

public class Ctrlr__P_MonthySummary implements Initializable {

    /**
     * The decimal columns and the money labels share this formatter, so cells and totals match.
     * "0.00" prints exactly two decimals with no grouping, so 1234.5 becomes "1234.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    ObservableList<VoucherMaster> obList;

    @FXML
    private Label l_billed;
    @FXML
    private Label l_discount;
    @FXML
    private Label l_grand_total;
    @FXML
    private Label l_invoice;
    @FXML
    private Label l_item;
    @FXML
    private Label l_qnty;
    @FXML
    private Label l_party;
    @FXML
    private Label l_headline;
    @FXML
    private TableView<VoucherMaster> table;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_sl;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_month_name;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_item;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_qnty;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_billed_amount;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_discount;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_extra_charge;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_adjustment;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_grand_total;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
    }

    /**
     * All five money columns share df and alignment code 2. The refresh queued here runs after
     * initialize returns, before any rows have been loaded.
     */
    private void init() {
        Tables t = new Tables(table);
        t.fitResize();
        t.columnSize(tcol_sl, 50);
        t.columnSize(tcol_item, 100);
        t.columnSize(tcol_qnty, 100);
        t.columnSize(tcol_billed_amount, 100);
        t.columnSize(tcol_discount, 100);
        t.columnSize(tcol_extra_charge, 100);
        t.columnSize(tcol_adjustment, 100);
        t.columnSize(tcol_grand_total, 100);

        t.setSerialNumberColumn(tcol_sl);
        t.setDecimalColumn(tcol_billed_amount, df);
        t.setDecimalColumn(tcol_discount, df);
        t.setDecimalColumn(tcol_extra_charge, df);
        t.setDecimalColumn(tcol_adjustment, df);
        t.setDecimalColumn(tcol_grand_total, df);

        t.cellAlign(tcol_billed_amount, 2);
        t.cellAlign(tcol_discount, 2);
        t.cellAlign(tcol_extra_charge, 2);
        t.cellAlign(tcol_adjustment, 2);
        t.cellAlign(tcol_grand_total, 2);

        Platform.runLater(() -> {
            table.refresh();
        });
    }
    
    /**
     * Reads the clock in the default time zone and returns {year, month}. The month comes from
     * Calendar.MONTH and counts from zero, so a date in March gives 2 and one in December gives
     * 11.
     */
    public int[] getCurrentYearMonth() {
        long milliseconds = System.currentTimeMillis();
        int
                answers[] = new int[2],
                mYear, mMonth, mDay, mHour, mMinute, mSec;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(milliseconds);
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        mHour = c.get(Calendar.HOUR); // current hour
        mMinute = c.get(Calendar.MINUTE); // current minute
        mSec = c.get(Calendar.SECOND); // current second
        answers[0] = mYear;
        answers[1] = mMonth;
        return answers;
    }

    public void setItems(ArrayList<VoucherMaster> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotal(list);
    }

    /**
     * Property names must match VoucherMaster getters, for example "otherChargeAmount" for
     * getOtherChargeAmount; a name that does not match leaves its column empty. Each load focuses
     * the table and selects the first row, and the refresh is queued to run after this method
     * returns.
     */
    private void loadTable() {
        tcol_month_name.setCellValueFactory(new PropertyValueFactory<>("month"));
        tcol_item.setCellValueFactory(new PropertyValueFactory<>("totalItem"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory<>("totalQnty"));
        tcol_billed_amount.setCellValueFactory(new PropertyValueFactory<>("totalAmount"));
        tcol_discount.setCellValueFactory(new PropertyValueFactory<>("discount"));
        tcol_extra_charge.setCellValueFactory(new PropertyValueFactory<>("otherChargeAmount"));
        tcol_adjustment.setCellValueFactory(new PropertyValueFactory<>("adjustment"));
        tcol_grand_total.setCellValueFactory(new PropertyValueFactory<>("grandTotal"));
        table.setItems(obList);
        table.requestFocus();
        table.getSelectionModel().select(0);
        Platform.runLater(() -> {
            table.refresh();
        });
    }

    /**
     * The party and invoice counts are added up here row by row. The other figures come from
     * ListSum's getters after sum has run over the same list. The discount label adds total
     * discount and total adjustment, so 40 and 5.5 show as "45.50".
     */
    private void setTotal(ArrayList<VoucherMaster> list) {
        int
                totalParty = 0,
                totalInvoice = 0;
        for (VoucherMaster vch : list) {
            totalParty += vch.getTotalParty();
            totalInvoice += vch.getTotalInvoice();
        }

        ListSum sum = new ListSum();
        sum.sum(list);

        l_billed.setText(df.format(sum.getTotalBilled()));
        l_discount.setText(df.format(sum.getTotalDiscount() + sum.getTotalAdjustment()));
        l_grand_total.setText(df.format(sum.getGrandTotal()));
        l_item.setText(String.valueOf(sum.getTotalItem()));
        l_invoice.setText(String.valueOf(totalInvoice));
        l_party.setText(String.valueOf(totalParty));
        l_qnty.setText(String.valueOf(sum.getTotalQnty()));
    }

    public Label getHeadline() {
        return l_headline;
    }

}
