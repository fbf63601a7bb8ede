/*
 * Backs a form for entering a new party ledger: name, address, phone, city, state, GSTIN and an
 * opening balance marked Cr or Dr. initialize wires the keyboard focus order and takes a ledger
 * id, and the four record getters copy the field values into master, detail, address and
 * opening-balance records that all carry that id. savable should pass before getAccount runs,
 * because getAccount parses the balance text without catching errors. clearFields resets the form
 * for the next party.
 */
package quadano.ui.view.parts;

import app.db2.query.AutoIncrement;

import com.jfoenix.controls.JFXButton;

import fxapp.ui.focus.TField;
import fxapp.ui.style.Labels;
import fxapp.utils.cmn.DateSetter;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import px.accounts.v3.models.LedgerAccounts;
import px.accounts.v3.models.LedgerAddress;
import px.accounts.v3.models.LedgerDetail;
import px.accounts.v3.models.LedgerGroups;
import px.accounts.v3.models.LedgerMaster;

public class Add_Party implements Initializable 
{
	/**
	 * The master, detail and address records are single instances refilled on each getter call, so
	 * a record held from an earlier call changes with the next one.
	 */
	LedgerMaster lMaster = new LedgerMaster();
	LedgerDetail lDetail = new LedgerDetail();
	LedgerAddress lAddress = new LedgerAddress();
	LedgerGroups group = new LedgerGroups();
	/**
	 * getAccount replaces this instance on every call instead of refilling it.
	 */
	LedgerAccounts openingAcc = new LedgerAccounts();
	/**
	 * Used as both id and ledger id in every record the getters build; zero until initialize runs.
	 */
	long ledgerId = 0;
	String VOUCHER_TYPE="OPP. BALANCE", VOUCHER_NO="";
	DecimalFormat df = new DecimalFormat("0.00");
	DateSetter ds = new DateSetter();
    
    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
    	focus();
    	// The id is fetched on form load and again by clearFields after each save. Calling the
    	// getters again returns the same id, not a new one.
    	ledgerId = AutoIncrement.get().getId();
    }

    @FXML
    private TextField tf_ledger_name, tf_address, tf_phone, tf_city, tf_state, tf_crdr;

    @FXML
    private JFXButton btn_save;

    @FXML
    private TextField tf_gstin, tf_opening_balance;

    @FXML
    private Label l_message;
    
    /**
     * Links the fields in entry order from name to opening balance, which leads to the Cr/Dr
     * field; the name field takes focus first.
     */
    private void focus()
    {
    	new TField(tf_ledger_name).gainDefaultFocus();
    	new TField(tf_ledger_name).moveTo(tf_address);
    	new TField(tf_address,tf_ledger_name).moveTo(tf_phone);
    	new TField(tf_phone,tf_address).moveTo(tf_city);
    	new TField(tf_city,tf_phone).moveTo(tf_state);
    	new TField(tf_state,tf_city).moveTo(tf_gstin);
    	new TField(tf_gstin,tf_state).moveTo(tf_opening_balance);
    	new TField(tf_opening_balance,tf_gstin).moveTo(tf_crdr);
    	// Free typing is blocked; C and D pick "Cr" or "Dr"
    	tf_crdr.addEventFilter(KeyEvent.ANY, e->{
    		// Consuming every key event keeps typed characters out of the field, so only the cases
    		// below change its text.
    		e.consume();
    		if(e.getCode()==KeyCode.C) {
    			tf_crdr.setText("");
    			tf_crdr.appendText("Cr");
    		}
    		if(e.getCode()==KeyCode.D) {
    			tf_crdr.setText("");
				tf_crdr.appendText("Dr");
    		}
    		if(e.getCode()==KeyCode.ENTER) {
    			btn_save.requestFocus();
    		}
    		if(e.getCode()==KeyCode.UP) {
    			tf_opening_balance.requestFocus();
    		}
    	});
    }
    
    public void clearFields() 
    {
    	// The opening balance and Cr/Dr fields are not cleared, so they carry over to the next
    	// party.
    	tf_ledger_name.setText("");
    	tf_address.setText("");
    	tf_phone.setText("");
    	tf_city.setText("");
    	tf_state.setText("");
    	tf_gstin.setText("");
    	tf_ledger_name.requestFocus();
    	ledgerId = AutoIncrement.get().getId();
    }
    
    public LedgerMaster getLMaster() 
    {    	
    	lMaster.setId(ledgerId);
    	lMaster.setLedgerName(tf_ledger_name.getText().toUpperCase());
    	String crDr = tf_crdr.getText();
    	// Dr files the ledger under parent group 2 and child group 26 as an asset, Cr under 4 and
    	// 25 as a liability; any other text leaves whatever the reused record last held.
    	if(crDr.equals("Dr")) {
    		lMaster.setParentGroupId(2);
    		lMaster.setChildGroupId(26);
    		lMaster.setNature("ASSET");
    	}
		if(crDr.equals("Cr")) {
			lMaster.setParentGroupId(4);
			lMaster.setChildGroupId(25);
			lMaster.setNature("LIABILITY");
		}
    	
    	return lMaster;
    }
    
    public LedgerDetail getLDetail() 
    {    	
    	lDetail.setId(ledgerId);
    	lDetail.setLedgerId(ledgerId);
    	lDetail.setCanEditFromLedgerMaster("YES");
        lDetail.setShowInSale("YES");
        lDetail.setShowInLedgerMaster("YES");
        lDetail.setInventoryValue("YES");
        lDetail.setCostCenter("NO");
    	return lDetail;
    }
    
    public LedgerAddress getLAddress() 
    {    	
    	lAddress.setId(ledgerId);
    	lAddress.setLedgerId(ledgerId);
    	lAddress.setAddress(tf_address.getText());
    	lAddress.setPhoneNo(tf_phone.getText());
    	lAddress.setCity(tf_city.getText());
    	lAddress.setState(tf_state.getText());
    	lAddress.setGstn(tf_gstin.getText());
    	
    	return lAddress;
    }
    
    public LedgerAccounts getAccount() 
    {
    	String crDr = tf_crdr.getText();
    	// Empty text counts as zero; non-numeric text throws NumberFormatException here, which
    	// savable rules out.
    	double debit, credit, balance = (tf_opening_balance.getText().isEmpty()) ? 0
    		    : Double.parseDouble(tf_opening_balance.getText());
    	
    	// Only "Dr" goes to debit and anything else to credit: "1500" with Dr gives debit 1500.0
    	// and credit 0.0, with Cr credit 1500.0 and debit 0.0.
    	if(crDr.equals("Dr")) {
    		debit = balance;
    		credit = 0.00;
    	} else {
    		credit = balance;
    		debit = 0.00;
    	}

    	openingAcc = new LedgerAccounts();
    	openingAcc.setId(ledgerId);
    	openingAcc.setLedgerId(ledgerId);
    	// The date comes from DateSetter.getFirstMillisOfYear, and the ledger id doubles as the
    	// voucher number.
    	openingAcc.setLongdate(ds.getFirstMillisOfYear());
    	openingAcc.setParticulars("OPENING BALANCE");
    	openingAcc.setVoucherType("OPP. BALANCE");
    	openingAcc.setVoucherNo(String.valueOf(ledgerId));
    	openingAcc.setDebit(debit);
    	openingAcc.setCredit(credit);
    	openingAcc.setCrDr(crDr);
    	
    	return openingAcc;
    }
    
    /**
     * Only the name, Cr/Dr and opening balance are checked. The opening balance must be empty or
     * numeric, and the first failure's message goes to l_message.
     */
    public boolean savable()
	{
		Labels lbl = new Labels().setLabel(l_message);

		if (tf_ledger_name.getText().isEmpty()) {
			lbl.setErrorText("Ledger name cannot be empty");
			return false;
		}
		
		if (tf_crdr.getText().isEmpty()) {
			lbl.setErrorText("Unknown CR/Dr for opening balance");
			return false;
		}
		
		if (!tf_opening_balance.getText().isEmpty()) {
			try {
				Double.parseDouble(tf_opening_balance.getText());
			} catch (NumberFormatException e) {
				lbl.setErrorText("Opening balance must be a number");
				return false;
			}
		}
		
		return true;
	}
    
    /**
     * No handler is set on the save button here; the caller reaches it and the message label
     * through these getters.
     */
    public Button getBtnSave() {
    	return btn_save;
    }
    
    public Label getLMessage() {
    	return l_message;
    }
}
