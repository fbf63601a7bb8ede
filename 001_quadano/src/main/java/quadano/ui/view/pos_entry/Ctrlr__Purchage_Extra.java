/*
 * Edits the extra header details of a purchase voucher, such as supplier bill, order, bundle,
 * weight, discount rate, tax rate, other charge and adjustment, and recomputes the totals live.
 * The caller first passes the PosComponent with setPosComponent, then calls setData. setData loads
 * the component's VoucherMaster into the fields and only then attaches the change listener. Typing
 * in the discount, tax, charge or adjustment field runs calculate, which writes the computed
 * amounts back into the master and the labels. Enter on the save button copies every field into
 * the master and hands it to the component to save.
 */
package quadano.ui.view.pos_entry;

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
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import quadano.ui.pos.utils.PosComponent;
import quadano.ui.pos.utils.PosObserver;

import px.quadano.models.VoucherMaster;

public class Ctrlr__Purchage_Extra implements Initializable {

    private VoucherMaster master;
    private PosComponent pos;
    private PosObserver observer;

    
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initUi();
    }

    private void initUi() {

        // The fields are chained in a fixed entry order that ends at the save button. A new field
        // must be placed into this chain at its position.
        new TField(tf_supplier_invoice).gainDefaultFocus();
        new TField(tf_supplier_invoice).moveTo(tf_invoice_date);
        new TField(tf_invoice_date, tf_supplier_invoice).moveTo(tf_order_no);
        new TField(tf_order_no, tf_invoice_date).moveTo(tf_order_date);
        new TField(tf_order_date, tf_order_no).moveTo(tf_bundle);
        new TField(tf_bundle, tf_order_date).moveTo(tf_weight);
        new TField(tf_weight, tf_bundle).moveTo(tf_discount);
        new TField(tf_discount, tf_weight).moveTo(tf_tax);
        new TField(tf_tax, tf_discount).moveTo(tf_other_charge);
        new TField(tf_other_charge, tf_tax).moveTo(tf_charge_amount);
        new TField(tf_charge_amount, tf_other_charge).moveTo(tf_adjustment);
        new TField(tf_adjustment, tf_charge_amount).moveTo(tf_credit_terms);
        new TField(tf_credit_terms, tf_adjustment).moveTo(btn_save);

        // Enter on save calls setMaster. By then calculate has already updated the computed
        // amounts while the user typed.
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
    public void setPosComponent(PosObserver obserevr, PosComponent pos) {
        this.observer = obserevr;
        this.pos = pos;
    }

    public void setData() {
        master = pos.getMaster();
        // The listener is detached first, so the text writes below don't run calculate. It is
        // attached again at the end.
        setListener(false);

        tf_supplier_invoice.setText(master.getBillNo());
        tf_invoice_date.setText(master.getBillDate());
        tf_order_no.setText(master.getOrderNo());
        tf_order_date.setText(master.getOrderDate());
        tf_bundle.setText(String.valueOf(master.getBundle()));
        tf_weight.setText(master.getWeight());
        // Rates and amounts are written through df2, so a discount rate of 7.5 appears as 7.50 and
        // parses back the same in calculate.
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

        setListener(true);
    }

    private void calculate() {
        // Worked case: net 1000, discount 10, tax 5, charge 20 and adjustment 3.5 give a discount
        // of 100, 900 after discount and tax of 45. The subtotal is then 945 + 20 - 3.5 = 961.5,
        // and the grand total rounds half-even to 962, where 960.5 would give 960.
        BigDecimal HUNDRED = new BigDecimal("100");

        BigDecimal netAmount = new BigDecimal(master.getTotalAmount());
        // An empty field counts as zero. Any other text that is not a plain number, such as "5%"
        // or a lone "-" typed mid-entry, makes the BigDecimal constructor throw.
        BigDecimal discountRate = tf_discount.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(tf_discount.getText());
        BigDecimal tax = tf_tax.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(tf_tax.getText());
        BigDecimal adjustment = tf_adjustment.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(tf_adjustment.getText());
        BigDecimal otherCharge = tf_charge_amount.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(tf_charge_amount.getText());

        // Rates are divided by 100 to six decimal places before multiplying, so a rate of
        // 12.3456789 becomes 0.123457.
        BigDecimal discAmount = discountRate.divide(HUNDRED, 6, RoundingMode.HALF_EVEN).multiply(netAmount);
        BigDecimal afterDisc = netAmount.subtract(discAmount);
        BigDecimal taxAmount = tax.divide(HUNDRED, 6, RoundingMode.HALF_EVEN).multiply(afterDisc); //Applied before other charges

        BigDecimal taxable = afterDisc.add(taxAmount);
        BigDecimal subTotal = taxable.add(otherCharge).subtract(adjustment);

        subTotal.remainder(BigDecimal.ONE);
        // The grand total is rounded to whole units, while discount and tax keep two decimals when
        // stored below.
        BigDecimal grandTotal = subTotal.setScale(0, RoundingMode.HALF_EVEN);

        master.setDiscount(discAmount.setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        // The charge and the adjustment are stored as typed, with no rounding.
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
     * Reads every edited field into the master, with empty numeric fields becoming zero. Other
     * non-numeric text makes a parse throw partway through, and pos is then never called.
     */
    private void setMaster() {
        //Get all data here
        master.setBillNo(tf_supplier_invoice.getText());
        master.setBillDate(tf_invoice_date.getText());
        master.setOrderNo(tf_order_no.getText());
        master.setOrderDate(tf_order_date.getText());
        master.setBundle(tf_bundle.getText().isEmpty() ? 0 : Integer.parseInt(tf_bundle.getText()));
        master.setWeight(tf_weight.getText());
        master.setDiscRate(tf_discount.getText().isEmpty() ? 0.00f : Double.parseDouble(tf_discount.getText()));
        master.setTaxPercentage(tf_tax.getText().isEmpty() ? 0f : Double.parseDouble(tf_tax.getText()));
        master.setOtherChargeHead(tf_other_charge.getText());

        master.setOtherChargeAmount(tf_charge_amount.getText().isEmpty() ? 0.0 : Double.parseDouble(tf_charge_amount.getText()));
        master.setAdjustment(tf_adjustment.getText().isEmpty() ? 0.0 : Double.parseDouble(tf_adjustment.getText()));

        // The master is handed back to the component before saveMaster, so the save sees these
        // values.
        pos.setMaster(master);
        pos.saveMaster();
    }

    /**
     * Adds or removes the same listener instance on the four fields that feed calculate. Removal
     * only works with that same instance.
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
     * Locale.ROOT keeps a dot as the decimal separator, so text put into the fields parses with
     * BigDecimal and Double.parseDouble whatever the default locale.
     */
    DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
    /**
     * Runs calculate on every text change in the four bound fields, which means on each keystroke.
     */
    ChangeListener<String> listener = new ChangeListener<String>() {
        @Override
        public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            calculate();
        }
    };

    @FXML
    private TextField tf_supplier_invoice;

    @FXML
    private TextField tf_invoice_date;

    @FXML
    private TextField tf_order_no;

    @FXML
    private TextField tf_order_date;

    @FXML
    private TextField tf_bundle;

    @FXML
    private TextField tf_weight;

    @FXML
    private TextField tf_discount;

    @FXML
    private TextField tf_tax;

    @FXML
    private TextField tf_other_charge;

    @FXML
    private TextField tf_charge_amount;

    @FXML
    private TextField tf_adjustment;

    @FXML
    private TextField tf_credit_terms;

    @FXML
    private Button btn_save;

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

}
