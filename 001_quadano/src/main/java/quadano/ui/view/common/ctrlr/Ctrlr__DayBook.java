/*
 * JavaFX controller for a day-book screen that lists vouchers and sums them by voucher type.
 * FXMLLoader injects the controls, then initialize sets up the columns and puts both date pickers
 * on today. Outside code reads the period from getDuration, fetches vouchers and passes them to
 * setItems. setItems binds them to the table and rebuilds the per-type totals shown in the labels.
 * Buttons, pickers and the table are exposed through getters so outside code attaches the
 * handlers; the total fields stay null until setItems has run once.
 */
package quadano.ui.view.common.ctrlr;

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

import px.quadano.models.VoucherMaster;

public class Ctrlr__DayBook implements Initializable {

    /**
     * Running sums, five per group; each group collects vouchers whose type is exactly SALE,
     * PURCHASE, SALE RETURN, PURCHASE RETURN or CHALLAN, matching the prefix used in setTotals.
     * All are null until the first setTotals call.
     */
    BigDecimal sQnty, sItemTotal, sCashNTradeDiscount, sAdjustment, sGrandTotal,
            pQnty, pItemTotal, pCashNTradeDiscount, pAdjustment, pGrandTotal,
            srQnty, srItemTotal, srCashNTradeDiscount, srAdjustment, srGrandTotal,
            prQnty, prItemTotal, prCashNTradeDiscount, prAdjustment, prGrandTotal,
            chQnty, chItemTotal, chCashNTradeDiscount, chAdjustment, chGrandTotal;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
    }

    private void init() {
        // Only the columns listed get a fixed width; tcol_voucher_type and tcol_ledger are left to
        // fitResize. The four money columns share df, so they render with the same 0.00 pattern as
        // the total labels.
        Tables tbl = new Tables(table);
        tbl.columnSize(tcol_sl, 60);
        tbl.columnSize(tcol_date, 100);
        tbl.columnSize(tcol_invoice_no, 100);
        tbl.columnSize(tcol_qnty, 60);
        tbl.columnSize(tcol_billed, 120);
        tbl.columnSize(tcol_disc, 100);
        tbl.columnSize(tcol_adjst, 100);
        tbl.columnSize(tcol_grand_total, 120);
        tbl.fitResize();

        tbl.setSerialNumberColumn(tcol_sl);
        tbl.setDecimalColumn(tcol_billed, df);
        tbl.setDecimalColumn(tcol_disc, df);
        tbl.setDecimalColumn(tcol_adjst, df);
        tbl.setDecimalColumn(tcol_grand_total, df);
        tbl.cellAlign(tcol_qnty, 1);
        tbl.cellAlign(tcol_billed, 2);
        tbl.cellAlign(tcol_disc, 2);
        tbl.cellAlign(tcol_adjst, 2);
        tbl.cellAlign(tcol_grand_total, 2);

        // Both pickers start on today, so getDuration has a usable period before any duration
        // button is pressed.
        pickF = new DatePickers(dt_from);
        pickF.setToday();
        pickT = new DatePickers(dt_to);
        pickT.setToday();
    }

    /**
     * These duration setters only move the pickers; nothing reloads, so the caller must read
     * getDuration and call setItems again.
     */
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
     * Index 0 comes from the from picker and index 1 from the to picker; nothing checks that from
     * is not after to.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();

        return new long[]{f, t};
    }

    /**
     * Wraps the list in a new observable list, so the table shows what the list held at this call.
     * The table is loaded before the totals, and a null list fails in FXCollections before either
     * step.
     */
    public void setItems(ArrayList<VoucherMaster> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();

        setTotals(list);
    }

    /**
     * Every sum is reset to zero first, so calling setItems twice replaces the totals instead of
     * adding to them.
     */
    private void setTotals(ArrayList<VoucherMaster> list) {
        sQnty = BigDecimal.ZERO;
        sItemTotal = BigDecimal.ZERO;
        sCashNTradeDiscount = BigDecimal.ZERO;
        sAdjustment = BigDecimal.ZERO;
        sGrandTotal = BigDecimal.ZERO;

        pQnty = BigDecimal.ZERO;
        pItemTotal = BigDecimal.ZERO;
        pCashNTradeDiscount = BigDecimal.ZERO;
        pAdjustment = BigDecimal.ZERO;
        pGrandTotal = BigDecimal.ZERO;

        prQnty = BigDecimal.ZERO;
        prItemTotal = BigDecimal.ZERO;
        prCashNTradeDiscount = BigDecimal.ZERO;
        prAdjustment = BigDecimal.ZERO;
        prGrandTotal = BigDecimal.ZERO;

        srQnty = BigDecimal.ZERO;
        srItemTotal = BigDecimal.ZERO;
        srCashNTradeDiscount = BigDecimal.ZERO;
        srAdjustment = BigDecimal.ZERO;
        srGrandTotal = BigDecimal.ZERO;

        chQnty = BigDecimal.ZERO;
        chItemTotal = BigDecimal.ZERO;
        chCashNTradeDiscount = BigDecimal.ZERO;
        chAdjustment = BigDecimal.ZERO;
        chGrandTotal = BigDecimal.ZERO;

        // An empty list leaves every sum at zero, so each total label reads 0.00.
        for (VoucherMaster v : list) {

            BigDecimal qnty = new BigDecimal(v.getTotalQnty());
            BigDecimal itemTotal = new BigDecimal(v.getItemTotal());
            BigDecimal disc = new BigDecimal(v.getTreadNCashDisc());
            BigDecimal adjst = new BigDecimal(v.getAdjustment());
            BigDecimal grandT = new BigDecimal(v.getGrandTotal());

            // Types are compared exactly and case-sensitively; a voucher with any other type is in
            // the table but in no total, and a null type throws NullPointerException. For example,
            // SALE vouchers with grand totals 100.50 and 20 give sGrandTotal 120.50.
            if (v.getVoucherType().equals("SALE")) {
                sQnty = getsQnty().add(qnty);
                sItemTotal = getsItemTotal().add(itemTotal);
                sCashNTradeDiscount = getsCashNTradeDiscount().add(disc);
                sAdjustment = getsAdjustment().add(adjst);
                sGrandTotal = getsGrandTotal().add(grandT);
            }
            if (v.getVoucherType().equals("PURCHASE")) {
                pQnty = getpQnty().add(qnty);
                pItemTotal = getpItemTotal().add(itemTotal);
                pCashNTradeDiscount = getpCashNTradeDiscount().add(disc);
                pAdjustment = getpAdjustment().add(adjst);
                pGrandTotal = getpGrandTotal().add(grandT);
            }
            if (v.getVoucherType().equals("CHALLAN")) {
                chQnty = getChQnty().add(qnty);
                chItemTotal = getChItemTotal().add(itemTotal);
                chCashNTradeDiscount = getChCashNTradeDiscount().add(disc);
                chAdjustment = getChAdjustment().add(adjst);
                chGrandTotal = getChGrandTotal().add(grandT);
            }
            if (v.getVoucherType().equals("SALE RETURN")) {
                srQnty = getSrQnty().add(qnty);
                srItemTotal = getSrItemTotal().add(itemTotal);
                srCashNTradeDiscount = getSrCashNTradeDiscount().add(disc);
                srAdjustment = getSrAdjustment().add(adjst);
                srGrandTotal = getSrGrandTotal().add(grandT);
            }
            if (v.getVoucherType().equals("PURCHASE RETURN")) {
                prQnty = getPrQnty().add(qnty);
                prItemTotal = getPrItemTotal().add(itemTotal);
                prCashNTradeDiscount = getPrCashNTradeDiscount().add(disc);
                prAdjustment = getPrAdjustment().add(adjst);
                prGrandTotal = getPrGrandTotal().add(grandT);
            }
        }

        // Only the grand totals are shown; quantity, item total, discount and adjustment sums are
        // reachable only through the getters. The sums go through doubleValue before df formats
        // them to two places.
        l_sale.setText(df.format(getsGrandTotal().doubleValue()));
        l_purchase.setText(df.format(getpGrandTotal().doubleValue()));
        l_challan.setText(df.format(getChGrandTotal().doubleValue()));
        l_sale_return.setText(df.format(getSrGrandTotal().doubleValue()));
        l_purchase_return.setText(df.format(getPrGrandTotal().doubleValue()));

        // The count labels get fixed captions only; no voucher count is computed or shown.
        l_sale_count.setText(" Sale");
        l_purchase_count.setText(" Purchase");
        l_challan_count.setText(" Challan");
        l_salereturn_count.setText(" Sale Return : ");
        l_purchasereturn_count.setText(" Puchase Return : ");
    }

    /**
     * PropertyValueFactory looks up each named property on VoucherMaster by reflection, for
     * example strDate through getStrDate or strDateProperty. A wrong name gives an empty cell, not
     * an error. The factories are set again on every load; tcol_sl gets none here because init
     * made it the serial number column.
     */
    private void loadTable() {
        tcol_date.setCellValueFactory(new PropertyValueFactory("strDate"));
        tcol_invoice_no.setCellValueFactory(new PropertyValueFactory("voucherNo"));
        tcol_voucher_type.setCellValueFactory(new PropertyValueFactory("voucherType"));
        tcol_ledger.setCellValueFactory(new PropertyValueFactory("ledgerName"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory("totalQnty"));
        tcol_billed.setCellValueFactory(new PropertyValueFactory("itemTotal"));
        tcol_disc.setCellValueFactory(new PropertyValueFactory("treadNCashDisc"));
        tcol_adjst.setCellValueFactory(new PropertyValueFactory("adjustment"));
        tcol_grand_total.setCellValueFactory(new PropertyValueFactory("grandTotal"));

        table.setItems(obList);

        // Queued on the FX thread so the redraw runs after the new items are in place.
        Platform.runLater(() -> {
            table.refresh();
        });
    }

    /**
     * Throws NullPointerException when no row is selected, so callers must check the selection
     * first.
     */
    public long getSelectedId() {
        return table.getSelectionModel().getSelectedItem().getId();
    }

    /**
     * Handlers for this button and the others below are attached by the code that owns this
     * controller.
     */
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

    /**
     * Raw TableView type, so callers get no compile-time check of the VoucherMaster item type.
     */
    public TableView getTable() {
        return table;
    }

    public Button getBtnPrint() {
        return btn_print;
    }

    public Button getBtnExport() {
        return btn_export;
    }

    public DatePicker getDt_from() {
        return dt_from;
    }

    public DatePicker getDt_to() {
        return dt_to;
    }

    public TextField getTf_search_ledger() {
        return tf_search_ledger;
    }

    /**
     * These total getters return null before the first setItems. setTotals also reads them as the
     * current sum while it adds each voucher.
     */
    public BigDecimal getsQnty() {
        return sQnty;
    }

    public BigDecimal getsItemTotal() {
        return sItemTotal;
    }

    public BigDecimal getsCashNTradeDiscount() {
        return sCashNTradeDiscount;
    }

    public BigDecimal getsAdjustment() {
        return sAdjustment;
    }

    public BigDecimal getsGrandTotal() {
        return sGrandTotal;
    }

    public BigDecimal getpQnty() {
        return pQnty;
    }

    public BigDecimal getpItemTotal() {
        return pItemTotal;
    }

    public BigDecimal getpCashNTradeDiscount() {
        return pCashNTradeDiscount;
    }

    public BigDecimal getpAdjustment() {
        return pAdjustment;
    }

    public BigDecimal getpGrandTotal() {
        return pGrandTotal;
    }

    public BigDecimal getSrQnty() {
        return srQnty;
    }

    public BigDecimal getSrItemTotal() {
        return srItemTotal;
    }

    public BigDecimal getSrCashNTradeDiscount() {
        return srCashNTradeDiscount;
    }

    public BigDecimal getSrAdjustment() {
        return srAdjustment;
    }

    public BigDecimal getSrGrandTotal() {
        return srGrandTotal;
    }

    public BigDecimal getPrQnty() {
        return prQnty;
    }

    public BigDecimal getPrItemTotal() {
        return prItemTotal;
    }

    public BigDecimal getPrCashNTradeDiscount() {
        return prCashNTradeDiscount;
    }

    public BigDecimal getPrAdjustment() {
        return prAdjustment;
    }

    public BigDecimal getPrGrandTotal() {
        return prGrandTotal;
    }

    public BigDecimal getChQnty() {
        return chQnty;
    }

    public BigDecimal getChItemTotal() {
        return chItemTotal;
    }

    public BigDecimal getChCashNTradeDiscount() {
        return chCashNTradeDiscount;
    }

    public BigDecimal getChAdjustment() {
        return chAdjustment;
    }

    public BigDecimal getChGrandTotal() {
        return chGrandTotal;
    }

    /**
     * Shared by the table's decimal columns and the total labels; "0.00" always gives two decimals
     * and no grouping, for example 1234.5 becomes 1234.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Replaced with a new list on each setItems call; the table keeps the list from the latest
     * call.
     */
    ObservableList<VoucherMaster> obList;
    /**
     * pickF wraps dt_from and pickT wraps dt_to. Both are created in init, so the duration methods
     * fail if they are called before initialize.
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
    private Button btn_print;

    @FXML
    private Button btn_export;

    @FXML
    private TextField tf_search_ledger;

    @FXML
    private Label l_sale;

    @FXML
    private Label l_purchase;

    @FXML
    private Label l_challan;

    @FXML
    private Label l_sale_return;

    @FXML
    private Label l_purchase_return;

    @FXML
    private Label l_sale_count;

    @FXML
    private Label l_purchase_count;

    @FXML
    private Label l_challan_count;

    @FXML
    private Label l_salereturn_count;

    @FXML
    private Label l_purchasereturn_count;

    /**
     * The columns are declared with String values, but PropertyValueFactory fills cells with
     * whatever the VoucherMaster getters return.
     */
    @FXML
    private TableView<VoucherMaster> table;

    @FXML
    private TableColumn<VoucherMaster, String> tcol_sl;

    @FXML
    private TableColumn<VoucherMaster, String> tcol_date;

    @FXML
    private TableColumn<VoucherMaster, String> tcol_invoice_no;

    @FXML
    private TableColumn<VoucherMaster, String> tcol_voucher_type;

    @FXML
    private TableColumn<VoucherMaster, String> tcol_ledger;

    @FXML
    private TableColumn<VoucherMaster, String> tcol_qnty;

    @FXML
    private TableColumn<VoucherMaster, String> tcol_billed;

    @FXML
    private TableColumn<VoucherMaster, String> tcol_disc;

    @FXML
    private TableColumn<VoucherMaster, String> tcol_adjst;

    @FXML
    private TableColumn<VoucherMaster, String> tcol_grand_total;

}
