/*
 * Fills a read-only monthly sales table and a set of total labels from a list of voucher rows. The
 * FXML loader injects the fields and calls initialize, which sizes, formats and aligns the
 * columns. A caller then passes rows to setItems, which binds each column to a row property, shows
 * the rows, selects the first one and writes the totals. The money columns and money labels all
 * share the one "0.00" format held in df.
 */
package px.quadano.ui.pos.sale;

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

public class Ctrlr__Monthy_Summary implements Initializable {

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
    }

    /**
     * The serial column gets no value factory in loadTable, so its numbers come only from
     * setSerialNumberColumn. The refresh is queued with runLater, so it runs on the JavaFX thread
     * after the current work, once all the settings above are in place.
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
        
        t.cellAlign(tcol_billed_amount,2);
        t.cellAlign(tcol_discount,2);
        t.cellAlign(tcol_extra_charge,2);
        t.cellAlign(tcol_adjustment,2);
        t.cellAlign(tcol_grand_total,2);

        Platform.runLater(() -> {
            table.refresh();
        });
    }

    /**
     * Returns {year, month} from the system clock in the default time zone. The month is
     * Calendar's zero-based value, so a call made in March gives {year, 2}, not 3; callers that
     * show or compare month numbers must add 1.
     */
    public int[] getCurrentYearMonth() {
        long milliseconds = System.currentTimeMillis();
        int[] answers = new int[2];
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(milliseconds);
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DATE); // current day
        int mHour = c.get(Calendar.HOUR); // current hour
        int mMinute = c.get(Calendar.MINUTE); // current minute
        int mSecond = c.get(Calendar.SECOND); // current second
        answers[0] = mYear;
        answers[1] = mMonth;
        return answers;
    }

    /**
     * Touches the table and labels directly, so it must run on the JavaFX application thread. The
     * columns are rebound on every call, which does no harm because each call sets the same
     * factories.
     */
    public void setItems(ArrayList<VoucherMaster> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotal(list);
    }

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
        // Selecting index 0 puts the first month in focus for keyboard use; with an empty list
        // there is no row to select.
        table.getSelectionModel().select(0);
        Platform.runLater(() -> {
            table.refresh();
        });
    }

    private void setTotal(ArrayList<VoucherMaster> list) {
        // Party and invoice counts are summed here row by row, while the money, item and quantity
        // totals come from ListSum. For example, rows whose party counts are 3 and 5 make l_party
        // show 8.
        int totalParty = 0;
        int totalInvoice = 0;
        for (VoucherMaster vch : list) {
            totalParty += vch.getTotalParty();
            totalInvoice += vch.getTotalInvoice();
        }

        ListSum sum = new ListSum();
        sum.sum(list);
        l_billed.setText(df.format(sum.getTotalBilled()));
        // The discount label folds in the adjustment, so a discount of 12.5 and an adjustment of
        // 2.5 print as "15.00".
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

    /**
     * With the pattern "0.00", every amount has at least one integer digit, exactly two decimals
     * and no grouping: 0.5 prints as "0.50" and 1234.567 prints as "1234.57".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    ObservableList<VoucherMaster> obList;

    @FXML private Label l_billed;
    @FXML private Label l_discount;
    @FXML private Label l_grand_total;
    @FXML private Label l_invoice;
    @FXML private Label l_item;
    @FXML private Label l_qnty;
    @FXML private Label l_party;
    @FXML private Label l_headline;
    
    
    @FXML private TableView<VoucherMaster> table;
    @FXML private TableColumn<VoucherMaster, String> tcol_sl;
    @FXML private TableColumn<VoucherMaster, String> tcol_month_name;
    @FXML private TableColumn<VoucherMaster, String> tcol_item;
    @FXML private TableColumn<VoucherMaster, String> tcol_qnty;
    @FXML private TableColumn<VoucherMaster, String> tcol_billed_amount;
    @FXML private TableColumn<VoucherMaster, String> tcol_discount;
    @FXML private TableColumn<VoucherMaster, String> tcol_extra_charge;
    @FXML private TableColumn<VoucherMaster, String> tcol_adjustment;
    @FXML private TableColumn<VoucherMaster, String> tcol_grand_total;

}
