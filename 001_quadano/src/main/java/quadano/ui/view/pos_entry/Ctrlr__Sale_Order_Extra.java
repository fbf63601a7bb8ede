/*
 * Edits the extra header details of the sale order held by a PosComponent and keeps its discount,
 * tax, other-charge, adjustment and grand-total figures up to date while the user types.
 * setPosComponent must run first, because setData takes the master from pos, fills every field and
 * label with the change listener detached, and then attaches it again. From then on, edits to
 * discount, tax, adjustment or charge amount run calculate, which writes the derived amounts into
 * the same master and refreshes the labels. Pressing Enter on the save button runs setMaster,
 * which copies the remaining text fields into the master and asks pos to save it.
 */
package quadano.ui.view.pos_entry;

import com.jfoenix.controls.JFXButton;

import fxapp.ui.action.BtnKey;
import fxapp.ui.action.OnKeyAction;
import fxapp.ui.focus.TField;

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

public class Ctrlr__Sale_Order_Extra implements Initializable {

    
    /**
     * Master taken from pos in setData. calculate changes it in place, and setMaster changes it
     * again and hands it back, so all three share this one object.
     */
    private VoucherMaster master;
    private PosComponent pos;
    private PosObserver observer;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initUi();
    }
    
    /**
     * Chains the fields in a fixed sequence from tf_prepare_for through tf_credit_term to
     * btn_save, each TField naming the field before it as its second argument. tf_tax is not part
     * of the chain.
     */
    private void initUi() {
        
        new TField(tf_prepare_for)
                .gainDefaultFocus();
        new TField(tf_prepare_for)
                .moveTo(tf_invoice_no);
        new TField(tf_invoice_no, tf_prepare_for)
                .moveTo(tf_invoice_date);
        new TField(tf_invoice_date, tf_invoice_no)
                .moveTo(tf_despatch_by);
        new TField(tf_despatch_by, tf_invoice_date)
                .moveTo(tf_bundle);
        new TField(tf_bundle, tf_despatch_by)
                .moveTo(tf_weight);
        new TField(tf_weight, tf_bundle)
                .moveTo(tf_discount);
        new TField(tf_discount, tf_weight)
                .moveTo(tf_other_charge);
        new TField(tf_other_charge, tf_discount)
                .moveTo(tf_charge_amount);
        new TField(tf_charge_amount, tf_other_charge)
                .moveTo(tf_adjustment);
        new TField(tf_adjustment, tf_charge_amount)
                .moveTo(tf_credit_term);
        new TField(tf_credit_term, tf_adjustment)
                .moveTo(btn_save);
        // Enter on the save button is the only path in this class that reaches setMaster and
        // saving.
        BtnKey key = new BtnKey(btn_save);
        key.onEnter(new OnKeyAction() {
            @Override
            public void run() {
                setMaster();
            }
        });
    }
    
    /**
     * Must be called before setData, which reads the master from pos.
     */
    public void setPosComponent(PosObserver obserevr,PosComponent pos) {
        this.observer = obserevr;
        this.pos = pos;
    }

    /**
     * type is shown only as the headline. The labels show the totals already stored in the master;
     * they are not recomputed here.
     */
    public void setData(String type) {
        master = pos.getMaster();
        // The listener is detached while the fields below are filled, so filling them does not
        // run calculate.
        setListener(false);
        l_headline.setText(type);
        tf_prepare_for.setText(master.getBillTo());
        tf_invoice_no.setText(master.getOrderNo());
        tf_invoice_date.setText(master.getOrderDate());
        tf_despatch_by.setText(master.getDeliveryBy());
        tf_weight.setText(master.getWeight());
        tf_bundle.setText(String.valueOf(master.getBundle()));
        tf_discount.setText(df2.format(master.getDiscRate()));
        tf_tax.setText(df2.format(master.getTaxPercentage()));
        tf_other_charge.setText(master.getOtherChargeHead());
        tf_charge_amount.setText(df2.format(master.getOtherChargeAmount()));
        tf_adjustment.setText(df2.format(master.getAdjustment()));
        l_net_amount.setText(df2.format(master.getTotalAmount()));
        l_discount.setText(df2.format(master.getDiscount()));
        l_tax.setText(df2.format(master.getTaxAmount()));
        l_adjustment.setText(df2.format(master.getAdjustment()));
        l_other_charge.setText(df2.format(master.getOtherChargeAmount()));
        l_grand_total.setText(df2.format(master.getGrandTotal()));
        // Attached only after all fields are filled, so only later user edits run calculate.
        setListener(true);
    }

    /**
     * Worked example: total 999.50, discount 10, tax 5, no charge or adjustment gives a discount
     * of 99.95 and 899.55 after discount. Tax is 44.9775, giving 944.5275, so the grand total is
     * 945. Text that is not a number, such as "-" or "1.2.3", makes new BigDecimal throw inside
     * the listener.
     */
    private void calculate() {
        
        final BigDecimal HUNDRED = new BigDecimal("100");
        
        BigDecimal netAmount = new BigDecimal(master.getTotalAmount());
        
        // An empty field counts as zero, so clearing a field while editing does not throw.
        BigDecimal discountRate = tf_discount.getText().isEmpty() 
                ? BigDecimal.ZERO : new BigDecimal(tf_discount.getText());
        BigDecimal tax = tf_tax.getText().isEmpty() 
                ? BigDecimal.ZERO : new BigDecimal(tf_tax.getText());
        BigDecimal adjustment = tf_adjustment.getText().isEmpty() 
                ? BigDecimal.ZERO :new BigDecimal(tf_adjustment.getText());
        BigDecimal otherCharge = tf_charge_amount.getText().isEmpty() 
                ? BigDecimal.ZERO : new BigDecimal(tf_charge_amount.getText());
        
        // The rate is turned into a fraction at six decimals before multiplying, e.g. 12.5 becomes
        // 0.125000.
        BigDecimal discAmount = discountRate.divide(HUNDRED, 6, RoundingMode.HALF_EVEN)
                .multiply(netAmount);
        BigDecimal afterDisc = netAmount.subtract(discAmount);

        // Tax is charged on the amount after discount, not on the original total.
        BigDecimal taxAmount = tax.divide(HUNDRED, 6, RoundingMode.HALF_EVEN)
                .multiply(afterDisc);
        BigDecimal taxable = afterDisc.add(taxAmount);

        // The other charge is added and the adjustment subtracted, so a positive adjustment lowers
        // the total.
        BigDecimal subTotal = taxable.add(otherCharge).subtract(adjustment);
        subTotal.remainder(BigDecimal.ONE);

        // Rounded to whole units with banker's rounding: 974.5 becomes 974 and 975.5 becomes 976.
        BigDecimal grandTotal = subTotal.setScale(0, RoundingMode.HALF_EVEN);
        
        // Discount and tax are stored rounded to two decimals. The other charge and the adjustment
        // are stored as typed, and the grand total as a whole number.
        master.setDiscount(discAmount.setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        master.setOtherChargeAmount(otherCharge.doubleValue());
        master.setAdjustment(adjustment.doubleValue());
        master.setTaxAmount(taxAmount.setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        master.setGrandTotal(grandTotal.doubleValue());
        
        // The labels read back from the master, so they show the stored, rounded values.
        l_discount.setText(df2.format(master.getDiscount()));
        l_tax.setText(df2.format(master.getTaxAmount()));
        l_adjustment.setText(df2.format(master.getAdjustment()));
        l_other_charge.setText(df2.format(master.getOtherChargeAmount()));
        l_grand_total.setText(df2.format(master.getGrandTotal()));
    }
    
    /**
     * Copies the fields that calculate does not handle. A bundle entry that is not an integer
     * makes Integer.parseInt throw before anything is saved.
     */
    private void setMaster() {
        
        master.setBillTo(tf_prepare_for.getText());
        master.setOrderNo(tf_invoice_no.getText());
        master.setOrderDate(tf_invoice_date.getText());
        master.setDeliveryBy(tf_despatch_by.getText());
        master.setBundle(tf_bundle.getText().isEmpty() ? 0 : Integer.parseInt(tf_bundle.getText()));
        master.setWeight(tf_weight.getText());
        master.setDiscRate(tf_discount.getText().isEmpty() ? 0 : Double.parseDouble(tf_discount.getText()));
        master.setTaxPercentage(tf_tax.getText().isEmpty() ? 0 : Double.parseDouble(tf_tax.getText()));
        master.setOtherChargeHead(tf_other_charge.getText());
        
        // The success message is set only if saveMaster returns without throwing.
        pos.setMaster(master);
        pos.saveMaster();
        l_message.setText("data saved successfully");
    }
    
    /**
     * removeListener needs the exact instance that was added, which is why listener is a field.
     * Because setData removes before it adds, repeated setData calls do not stack listeners and
     * run calculate twice.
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
     * The root locale fixes the decimal separator to '.', so formatted text such as "5.00" parses
     * back through BigDecimal and Double.parseDouble.
     */
    DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
    ChangeListener<String> listener = (ObservableValue<? extends String> observable, String oldValue, String newValue) -> {
        calculate();
    };
    @FXML
    private TextField tf_prepare_for;
    @FXML
    private TextField tf_invoice_no;
    @FXML
    private TextField tf_invoice_date;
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
    private JFXButton btn_save;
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
