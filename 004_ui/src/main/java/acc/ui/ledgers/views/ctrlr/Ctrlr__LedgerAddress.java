/*
 * Edits one LedgerAddress record through twelve text fields. setData copies the record's values
 * into the fields and keeps the record. getData copies the field texts back into that same record
 * and returns it, so setData must run first. initialize does nothing, so the owner calls focus to
 * place the cursor and link the fields, and wires the save button obtained from getSaveBtn.
 */
package acc.ui.ledgers.views.ctrlr;

import com.jfoenix.controls.JFXButton;

import fxapp.ui.focus.TField;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import px.accounts.v3.models.LedgerAddress;

public class Ctrlr__LedgerAddress implements Initializable {

    /**
     * Record being edited. It is null until setData runs and is updated in place by getData.
     */
    LedgerAddress lAccounts;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * Puts the cursor in the address field and chains each field to the next in form order, from
     * address through CST number, ending on the save button. Each pair is linked with
     * TField.moveTo.
     */
    public void focus() {
        new TField(tf_address).gainDefaultFocus();

        new TField(tf_address).moveTo(tf_city);
        new TField(tf_city).moveTo(tf_state);
        new TField(tf_state).moveTo(tf_state_code);
        new TField(tf_state_code).moveTo(tf_zip);
        new TField(tf_zip).moveTo(tf_phone_no);
        new TField(tf_phone_no).moveTo(tf_email);
        new TField(tf_email).moveTo(tf_secondary_contact);
        new TField(tf_secondary_contact).moveTo(tf_gstin);
        new TField(tf_gstin).moveTo(tf_pan_no);
        new TField(tf_pan_no).moveTo(tf_sales_tax_no);
        new TField(tf_sales_tax_no).moveTo(tf_cst_no);
        new TField(tf_cst_no).moveTo(btn_save);

    }

    public void setData(LedgerAddress lAccounts) {
        this.lAccounts = lAccounts;
        tf_address.setText(lAccounts.getAddress());
        tf_city.setText(lAccounts.getCity());
        tf_state.setText(lAccounts.getState());
        // The state code is numeric, so string concatenation turns it into text; for example, 32
        // becomes "32".
        tf_state_code.setText("" + lAccounts.getStateCode());
        tf_zip.setText(lAccounts.getZip());
        tf_phone_no.setText(lAccounts.getPhoneNo());
        tf_email.setText(lAccounts.getEmail());
        tf_secondary_contact.setText(lAccounts.getContactPerson());
        tf_gstin.setText(lAccounts.getGstn());
        tf_pan_no.setText(lAccounts.getPanITNo());
        tf_sales_tax_no.setText(lAccounts.getSalesTaxNo());
        tf_cst_no.setText(lAccounts.getCstNo());

    }

    /**
     * Writes into the object given to setData rather than a new one, so any other holder of that
     * reference sees the edits too.
     */
    public LedgerAddress getData() {
        lAccounts.setAddress(tf_address.getText());
        lAccounts.setCity(tf_city.getText());
        lAccounts.setState(tf_state.getText());
        // The state code must be a whole number. Empty or non-numeric text, including the empty
        // text clearFields leaves, makes Integer.parseInt throw NumberFormatException before the
        // later fields are copied.
        lAccounts.setStateCode(Integer.parseInt(tf_state_code.getText()));
        lAccounts.setZip(tf_zip.getText());
        lAccounts.setPhoneNo(tf_phone_no.getText());
        lAccounts.setEmail(tf_email.getText());
        lAccounts.setContactPerson(tf_secondary_contact.getText());
        lAccounts.setGstn(tf_gstin.getText());
        lAccounts.setPanITNo(tf_pan_no.getText());
        lAccounts.setSalesTaxNo(tf_sales_tax_no.getText());
        lAccounts.setCstNo(tf_cst_no.getText());

        return lAccounts;
    }

    /**
     * Blanks the fields only; the held record keeps its values until the next getData.
     */
    public void clearFields() {
        tf_address.setText("");
        tf_city.setText("");
        tf_state.setText("");
        tf_state_code.setText("");
        tf_zip.setText("");
        tf_phone_no.setText("");
        tf_email.setText("");
        tf_secondary_contact.setText("");
        tf_gstin.setText("");
        tf_pan_no.setText("");
        tf_sales_tax_no.setText("");
        tf_cst_no.setText("");
    }

    public Button getSaveBtn() {
        return btn_save;
    }

    @FXML
    private TextField tf_address;

    @FXML
    private TextField tf_city;

    @FXML
    private TextField tf_state;

    @FXML
    private TextField tf_state_code;

    @FXML
    private TextField tf_zip;

    @FXML
    private TextField tf_phone_no;

    @FXML
    private TextField tf_email;

    @FXML
    private TextField tf_secondary_contact;

    @FXML
    private TextField tf_gstin;

    @FXML
    private TextField tf_pan_no;

    @FXML
    private TextField tf_sales_tax_no;

    @FXML
    private TextField tf_cst_no;

    @FXML
    private Label l_message1;

    @FXML
    private JFXButton btn_save;

    @FXML
    private JFXButton btn_close;

}
