/*
 * Shows the extra header, charge and credit details of a sale voucher taken from the POS
 * component, recalculates discount, tax and grand total as the charge fields change, and saves the
 * edits with a due date. setPosComponent must come first, then setData. setData fills the fields
 * from the master with the change listener detached and then attaches it. After that, calculate
 * updates the master and the summary labels on every edit to discount, tax, adjustment or charge
 * amount. Enter on the save button runs setMaster, which copies the text fields into the master,
 * derives the due date from the credit term, and asks the POS component to save.
 */
package quadano.ui.view.pos_entry;

import fxapp.ui.action.BtnKey;
import fxapp.ui.action.OnKeyAction;
import fxapp.ui.focus.TField;
import fxapp.utils.cmn.DateTimes;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import quadano.ui.pos.utils.PosComponent;
import quadano.ui.pos.utils.PosObserver;

import px.quadano.models.VoucherMaster;

public class Ctrlr__Sale_Extra implements Initializable {

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initUi();
    }

    /**
     * Loaded from pos in setData and changed in place by calculate and setMaster; it is the object
     * returned to pos on save.
     */
    private VoucherMaster master;
    private PosComponent pos;
    private PosObserver observer;

    private void initUi() {
        // Each TField gets a field and, after the first, the field listed before it, and moveTo
        // names the next one. The calls follow the order prepared for, order number, date, order
        // type, despatch, bundle, weight, discount, other charge, charge amount, adjustment,
        // credit term, note, then the save button.
        new TField(tf_prepare_for).gainDefaultFocus();
        new TField(tf_prepare_for).moveTo(tf_order_no);
        new TField(tf_order_no, tf_prepare_for).moveTo(tf_date);
        new TField(tf_date, tf_order_no).moveTo(tf_order_type);
        new TField(tf_order_type, tf_date).moveTo(tf_despatch_by);
        new TField(tf_despatch_by, tf_order_type).moveTo(tf_bundle);
        new TField(tf_bundle, tf_despatch_by).moveTo(tf_weight);
        new TField(tf_weight, tf_bundle).moveTo(tf_discount);
        new TField(tf_discount, tf_weight).moveTo(tf_other_charge);
        new TField(tf_other_charge, tf_discount).moveTo(tf_charge_amount);
        new TField(tf_charge_amount, tf_other_charge).moveTo(tf_adjustment);
        new TField(tf_adjustment, tf_charge_amount).moveTo(tf_credit_term);
        new TField(tf_credit_term, tf_adjustment).moveTo(tf_note);
        new TField(tf_note, tf_credit_term).moveTo(btn_save);
        // Saving happens only through this Enter action on btn_save.
        BtnKey key = new BtnKey(btn_save);
        key.onEnter(new OnKeyAction() {
            @Override
            public void run() {
                setMaster();
            }
        });
    }

    /**
     * Has to be called before setData, because setData reads master from pos.
     */
    public void setPosComponent(PosObserver obserevr, PosComponent pos) {
        this.observer = obserevr;
        this.pos = pos;
    }

    /**
     * Reloading from pos replaces any unsaved edits in the fields with the master's current
     * values.
     */
    public void setData(String headline) {
        master = pos.getMaster();
        
        // detach the listeners while the fields are filled, so calculate() is not triggered
        
        setListener(false);
        
        l_headline.setText(headline);
        tf_prepare_for.setText(master.getBillTo());
        tf_order_no.setText(master.getOrderNo());
        tf_date.setText(master.getOrderDate());
        tf_order_type.setText(master.getOrderType());
        tf_despatch_by.setText(master.getDeliveryBy());
        tf_weight.setText(master.getWeight());
        tf_bundle.setText(String.valueOf(master.getBundle()));
        // df2 shows rates and amounts with two decimals and a "." separator, for example 7 as
        // "7.00", so calculate can parse them back.
        tf_discount.setText(df2.format(master.getDiscRate()));
        tf_tax.setText(df2.format(master.getTaxPercentage()));
        tf_other_charge.setText(master.getOtherChargeHead());
        tf_charge_amount.setText(df2.format(master.getOtherChargeAmount()));
        tf_adjustment.setText(df2.format(master.getAdjustment()));
        tf_credit_term.setText(String.valueOf(master.getCreditTerm()));
        tf_note.setText(master.getVchNote());
        
        l_net_amount.setText(df2.format(master.getTotalAmount()));
        l_discount.setText(df2.format(master.getDiscount()));
        l_tax.setText(df2.format(master.getTaxAmount()));
        l_adjustment.setText(df2.format(master.getAdjustment()));
        l_other_charge.setText(df2.format(master.getOtherChargeAmount()));
        l_grand_total.setText(df2.format(master.getGrandTotal()));
        
        // Only after this do edits to the four numeric charge fields trigger calculate.
        setListener(true);
    }

    /**
     * Works from the master's stored net amount, not a field, and from discount, tax, charge and
     * adjustment text. For example, net 500, discount 0, tax 18, charge 0 and adjustment 0 give
     * tax 90.000000 and subtotal 590, so the grand total is 590 and the tax is stored as 90.00.
     */
    private void calculate() {
        BigDecimal HUNDRED = new BigDecimal("100");
        BigDecimal netAmount = new BigDecimal(master.getTotalAmount());
        // An empty field means zero. A partial entry such as "-" or "1.2." makes the BigDecimal
        // constructor throw NumberFormatException, so master and the labels are left as they were.
        BigDecimal discountRate = (tf_discount.getText().isEmpty()) ? BigDecimal.ZERO
                : new BigDecimal(tf_discount.getText());
        BigDecimal tax = (tf_tax.getText().isEmpty()) ? BigDecimal.ZERO : new BigDecimal(tf_tax.getText());
        BigDecimal adjustment = (tf_adjustment.getText().isEmpty()) ? BigDecimal.ZERO
                : new BigDecimal(tf_adjustment.getText());
        BigDecimal otherCharge = (tf_charge_amount.getText().isEmpty()) ? BigDecimal.ZERO
                : new BigDecimal(tf_charge_amount.getText());

        // Rates are turned into fractions at six decimals before multiplying. For example, a
        // discount of 2.5 on 1000 becomes 0.025000 × 1000 = 25.
        BigDecimal discAmount = discountRate.divide(HUNDRED, 6, RoundingMode.HALF_EVEN).multiply(netAmount);
        BigDecimal afterDisc = netAmount.subtract(discAmount);
        BigDecimal taxAmount = tax.divide(HUNDRED, 6, RoundingMode.HALF_EVEN).multiply(afterDisc);
        BigDecimal taxable = afterDisc.add(taxAmount);
        BigDecimal subTotal = taxable.add(otherCharge).subtract(adjustment);
        subTotal.remainder(BigDecimal.ONE);
        // The grand total is rounded to whole units, with exact halves going to the even number:
        // 590.5 gives 590 and 591.5 gives 592.
        BigDecimal grandTotal = subTotal.setScale(0, RoundingMode.HALF_EVEN);
        
        // Discount and tax are rounded to two decimals for storage; the charge and adjustment are
        // stored exactly as typed.
        master.setDiscount(discAmount.setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        master.setOtherChargeAmount(otherCharge.doubleValue());
        master.setAdjustment(adjustment.doubleValue());
        master.setTaxAmount(taxAmount.setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        master.setGrandTotal(grandTotal.doubleValue());
        
        l_discount.setText(df2.format(master.getDiscount()));
        l_tax.setText(df2.format(master.getTaxAmount()));
        l_adjustment.setText(df2.format(master.getAdjustment()));
        l_other_charge.setText(df2.format(master.getOtherChargeAmount()));
        l_grand_total.setText(df2.format(master.getGrandTotal()));
    }

    /**
     * Copies the header text into master; the discount, tax, charge, adjustment and grand total
     * amounts reach master only through calculate.
     */
    private void setMaster() {
        master.setBillTo(tf_prepare_for.getText());
        master.setOrderNo(tf_order_no.getText());
        master.setOrderDate(tf_date.getText());
        master.setOrderType(tf_order_type.getText());
        master.setDeliveryBy(tf_despatch_by.getText());
        // Non-numeric bundle, discount, tax or credit term text throws NumberFormatException
        // partway through. By then the setters above have already changed master, and
        // pos.saveMaster and the message never run.
        master.setBundle(tf_bundle.getText().isEmpty() ? 0 : Integer.parseInt(tf_bundle.getText()));
        master.setWeight(tf_weight.getText());
        master.setDiscRate(tf_discount.getText().isEmpty() ? 0 : Double.parseDouble(tf_discount.getText()));
        master.setTaxPercentage(tf_tax.getText().isEmpty() ? 0 : Double.parseDouble(tf_tax.getText()));
        master.setOtherChargeHead(tf_other_charge.getText());
        master.setVchNote(tf_note.getText());
        master.setCreditTerm(tf_credit_term.getText().isEmpty() ? 0 : Integer.parseInt(tf_credit_term.getText()));
        // Must come after setCreditTerm, since getDueDate reads the credit term from master.
        master.setDueDate(getDueDate());
        
        // The master is set on pos before saveMaster so the saved voucher carries these edits.
        pos.setMaster(master);
        pos.saveMaster();
        l_message.setText("data saved successfully");
        
    }

    /**
     * Adds or removes the same listener object on all four fields, which is what lets
     * removeListener undo addListener.
     */
    private void setListener(boolean set) {

        if (set) {
            tf_discount.textProperty().addListener(listener);
            tf_tax.textProperty().addListener(listener);
            tf_adjustment.textProperty().addListener(listener);
            tf_charge_amount.textProperty().addListener(listener);
        } else {
            tf_discount.textProperty().removeListener(listener);
            tf_tax.textProperty().removeListener(listener);
            tf_adjustment.textProperty().removeListener(listener);
            tf_charge_amount.textProperty().removeListener(listener);
        }
    }

    /**
     * Counts the credit term in days from the current clock time and formats it with
     * DateTimes.getStrDate. A term of 0 counts as one day, so a zero-term voucher is due tomorrow,
     * and a negative term gives a date in the past.
     */
    private String getDueDate() {
        int crDay = master.getCreditTerm() == 0 ? 1 : master.getCreditTerm();
        // The product is a long, as 30 days is 2,592,000,000 ms, which is more than int can hold.
        long crMillis = DateTimes.ONE_DAY_MILLIS * crDay;
        long cuTime = System.currentTimeMillis();
        long totalMillis = cuTime + crMillis;
        String dueDate = new DateTimes().getStrDate(totalMillis);
        return dueDate;
    }
    
    /**
     * Locale.ROOT fixes the separator to ".", matching what BigDecimal and Double.parseDouble
     * read.
     */
    DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
    ChangeListener<String> listener = new ChangeListener<String>() {
        @Override
        public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            calculate();
        }
    };

    @FXML
    private TextField tf_prepare_for;

    @FXML
    private TextField tf_order_no;

    @FXML
    private TextField tf_date;

    @FXML
    private TextField tf_order_type;

    @FXML
    private TextField tf_despatch_by;

    @FXML
    private TextField tf_bundle;

    @FXML
    private TextField tf_discount;

    @FXML
    private TextField tf_other_charge;

    @FXML
    private TextField tf_adjustment;

    @FXML
    private TextField tf_credit_term;

    @FXML
    private TextField tf_weight;

    @FXML
    private TextField tf_tax;

    @FXML
    private TextField tf_charge_amount;

    @FXML
    private TextField tf_note;

    @FXML
    private com.jfoenix.controls.JFXButton btn_save;

    @FXML
    private Label l_net_amount;

    @FXML
    private Label l_discount;

    @FXML
    private Label l_tax;

    @FXML
    private Label l_adjustment;

    @FXML
    private Label l_other_charge;

    @FXML
    private Label l_grand_total;

    @FXML
    private Label l_message;
    
    @FXML
    private Label l_headline;
    
}
