/*
 * Drives a voucher entry form that pairs two ledgers with an amount and a note. After FXML
 * injection, initialize sets up the Enter-key focus chain and today's date. It also loads an
 * instrument detail panel from its own FXML and caches that panel's controls here. Callers push
 * chosen ledgers through setLedger1 and setLedger2; the second one can open the instrument panel
 * depending on its child group id, and setInstAction decides what happens when that panel is
 * finished. Before saving, callers ask savable, then read the ledgers, instrument fields and form
 * controls through the getters.
 */
package acc.ui.voucher.views.ctrlr;

import acc.ui.voucher.views.Vch_XMLs;
import fxapp.ui.action.DatePickerKeys;
import fxapp.ui.focus.OnEnterPress;
import fxapp.ui.focus.TField;
import fxapp.ui.screen.Screen;
import fxapp.ui.screen.StackManager;
import fxapp.ui.style.DatePickers;
import fxapp.ui.style.Labels;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;

import px.accounts.v3.models.Ledgers;

public class VchEntry implements Initializable{
	
	/**
	 * Both ledgers start as fresh Ledgers objects rather than null, so savable and the getters can
	 * read them before any ledger is picked.
	 */
	Ledgers ledger1 = new Ledgers();
	Ledgers ledger2 = new Ledgers();
	
	/**
	 * Holds the instrument detail grid; openInstDetail shows it and the handler built in
	 * setInstAction removes it.
	 */
	StackManager stackInst;
	
	VchEntry_InstDetail instDetail;
	
	/**
	 * Taken from the instrument detail controller in initInst, so these are only set once
	 * initialize has run.
	 */
	TextField tfInstNo, tfInstDate, tfSourceBank;
	ComboBox cBoxMode;
	
	Labels lMsg;
	
    @FXML
    private Label l_headline;

    @FXML
    private Label l_message;

    @FXML
    private Label l_voucher_no;

    @FXML
    private DatePicker tf_date;

    @FXML
    private Label L_Ledger1;

    @FXML
    private TextField tf_ledger1;

    @FXML
    private TextField tf_lg1;

    @FXML
    private Label l_balance1;

    @FXML
    private Label L_Ledger2;

    @FXML
    private TextField tf_ledger2;

    @FXML
    private TextField tf_lg2;

    @FXML
    private Label l_balance2;

    @FXML
    private ListView<?> list_ledgers;

    @FXML
    private TextField tf_amount;

    @FXML
    private TextField tf_tax;

    @FXML
    private TextField tf_total_amount;

    @FXML
    private CheckBox chk_print;

    @FXML
    private Button btn_save;

    @FXML
    private TextField tf_note;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// The wrapper must exist before setMessage or savable is used, as both write through it.
		lMsg = new Labels(l_message);
		focus();
		initInst();
	}
	
	/**
	 * Wires Enter-key moves: date to ledger1, ledger1 to its group field, group 1 to ledger2,
	 * ledger2 to its group field, group 2 to amount, amount to note, note to save; ledger1 takes
	 * the first focus and the date picker starts at today.
	 */
	private void focus() {
		new TField(tf_ledger1).gainDefaultFocus();
		new TField(tf_ledger1).moveTo(true, tf_lg1);
		new TField(tf_ledger2).moveTo(true, tf_lg2);
		
		new TField(tf_lg1).moveTo(tf_ledger2);
		new TField(tf_lg2).moveTo(tf_amount);
		
		new TField(tf_amount).moveTo(tf_note);
		new TField(tf_note).moveTo(btn_save);
		
		new DatePickerKeys(tf_date).moveFocus(tf_ledger1);
		DatePickers picker = new DatePickers(tf_date);
		picker.setToday();
	}
	
	/**
	 * Loads the instrument layout into a StackManager on the screen holder without showing it,
	 * then casts the loader's controller, which holds only if that FXML names VchEntry_InstDetail
	 * as its controller.
	 */
	private void initInst() {
		stackInst = new StackManager(Screen.get().getHolder()).setGridResource(Vch_XMLs.VCH_ENTRY_INST_DETAIL);
		instDetail = (VchEntry_InstDetail) stackInst.getFXLoader().getController();
		cBoxMode = instDetail.getCbox_mode();
		tfInstNo = instDetail.getTf_inst_no();
		tfInstDate = instDetail.getTf_inst_date();
		tfSourceBank = instDetail.getTf_source_bank();
	}
	
	public void setLabels(String headline, String l1 , String l2) {
		l_headline.setText(headline);
		L_Ledger1.setText(l1);
		L_Ledger2.setText(l2);
	}
	
	/**
	 * True shows msg as info text, false as error text.
	 */
	public void setMessage(boolean isInfo, String msg) {
		if (isInfo) {
			lMsg.setInfoText(msg);
		} else {
			lMsg.setErrorText(msg);
		}
	}
	
	public void setLedger1(Ledgers ledger) {
		// The field changes at once, so savable sees the new ledger even before the deferred label
		// update runs on the FX thread.
		this.ledger1 = ledger;
		Platform.runLater(() ->{
			tf_ledger1.setText(ledger.getLedgerName());
			tf_lg1.setText(ledger.getGroupName());
			// Shown as the balance, a space, then the getCrdr text.
			l_balance1.setText(ledger.getBalance() + " "+ ledger.getCrdr());
		});
	}
	
	public void setLedger2(Ledgers ledger) {
		this.ledger2 = ledger;
		// The panel choice also runs inside this deferred block, after ledger 2's fields are
		// filled; any other group id opens nothing.
		Platform.runLater(() ->{
			tf_ledger2.setText(ledger.getLedgerName());
			tf_lg2.setText(ledger.getGroupName());
			l_balance2.setText(ledger.getBalance()+ " "+ ledger.getCrdr());
			
			// group ids 13, 28, 14 need instrument details; 11, 10 need tax details
			if (ledger.getChildGroupId() == 13L || ledger.getChildGroupId() == 28L
					|| ledger.getChildGroupId() == 14L ) {
				openInstDetail();
			} else if (ledger.getChildGroupId() == 11L || ledger.getChildGroupId() == 10L ) {
				openTaxDetail();
			}
		});
	}
	
	private void openInstDetail() {
		// Shows the panel loaded in initInst and puts focus on the mode combo, where the panel's
		// Enter chain begins.
		stackInst.addToBottomRight();
		cBoxMode.requestFocus();
	}
	
	/**
	 * Enter on the last instrument field closes the panel, moves on to the amount and runs onEnter.
	 */
	public void setInstAction(OnEnterPress onEnter) {
		// Passing the handler to instDetail also installs the panel's Enter chain, so its fields
		// get no Enter handling from that controller until this is called.
		instDetail.setAction(() -> {
			stackInst.removeGrid();
			tf_amount.requestFocus();
			onEnter.runOnEnter();
		});
	}
	
	private void openTaxDetail() {
		
	}
	
	/**
	 * Checks run in order and stop at the first failure, each writing its own error: id 0 on
	 * either ledger, then equal ids, then any empty ledger or group text. Example: two ledgers
	 * with id 7 pass the first check and fail with "Identical ledger". Success leaves the message
	 * label unchanged.
	 */
	public boolean savable() {
		if (ledger1.getId() == 0 || ledger2.getId() == 0 ) {
			lMsg.setErrorText("Cannot save. Undefined ledger");
			return false;
		}
		
		if (ledger1.getId() == ledger2.getId()) {
			lMsg.setErrorText("Cannot save. Identical ledger");
			return  false;
		}
		
		// Catches fields cleared by hand after a ledger was set, since the ids alone would still
		// pass.
		if (tf_ledger1.getText().isEmpty() || tf_ledger2.getText().isEmpty() || tf_lg1.getText().isEmpty() || tf_lg2.getText().isEmpty() ) {
			lMsg.setErrorText("Check empty fields.");
			return false;
		}		
		
		return true;
	}
	
	/*======================================================
	 * 		GETs
	 *======================================================*/
	
	public Ledgers getLedger1() {
		return ledger1;
	}
	
	public Ledgers getLedger2() {
		return ledger2;
	}

	public String getInstMode() {
		// The combo is untyped here, hence the cast; the panel fills it with strings and
		// preselects the first mode.
		return (String) cBoxMode.getValue();
	}

	public TextField getTfInstNo() {
		return tfInstNo;
	}

	public TextField getTfInstDate() {
		return tfInstDate;
	}

	public TextField getTfSourceBank() {
		return tfSourceBank;
	}

	public Label getL_headline() {
		return l_headline;
	}

	public Label getL_voucher_no() {
		return l_voucher_no;
	}

	public DatePicker getTf_date() {
		return tf_date;
	}

	public Label getL_Ledger1() {
		return L_Ledger1;
	}

	public TextField getTf_ledger1() {
		return tf_ledger1;
	}

	public TextField getTf_lg1() {
		return tf_lg1;
	}

	public Label getL_balance1() {
		return l_balance1;
	}

	public Label getL_Ledger2() {
		return L_Ledger2;
	}

	public TextField getTf_ledger2() {
		return tf_ledger2;
	}

	public TextField getTf_lg2() {
		return tf_lg2;
	}

	public Label getL_balance2() {
		return l_balance2;
	}

	public ListView<?> getList_ledgers() {
		return list_ledgers;
	}

	public TextField getTf_amount() {
		return tf_amount;
	}

	public TextField getTf_tax() {
		return tf_tax;
	}

	public TextField getTf_total_amount() {
		return tf_total_amount;
	}

	public CheckBox getChk_print() {
		return chk_print;
	}

	public Button getBtn_save() {
		return btn_save;
	}

	public TextField getTf_note() {
		return tf_note;
	}
	
}
