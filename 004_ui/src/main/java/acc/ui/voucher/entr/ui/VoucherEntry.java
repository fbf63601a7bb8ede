/*
 * A voucher entry screen built from an FXML layout whose controller supplies every field, keeping
 * an AcVoucher model in step with what is typed. Each change to the amount text recalculates tax
 * and total from the voucher's tax percentage, storing both in the model and showing them in their
 * fields. Ledger lookup is handed to a UIAction__LedgerLoader, which reports the focused ledger
 * field back through the observer methods. Save runs savable, which checks the ledger ids, empty
 * fields and whether the three amount fields parse.
 */
package acc.ui.voucher.entr.ui;

import acc.ui.voucher.entr.utils.EntryObserver;
import acc.ui.voucher.entr.utils.UIAction__LedgerLoader;
import acc.ui.voucher.views.ctrlr.VchEntry;

import fxapp.ui.action.BtnKey;
import fxapp.ui.action.TextFields;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.style.DatePickers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import px.accounts.v3.models.AcVoucher;
import px.accounts.v3.models.Ledgers;

public class VoucherEntry extends InternalScreen implements EntryObserver.UIChange, EntryObserver.VoucherModel
{
	public VoucherEntry() {
		super("/acc/ui/voucher/views/voucher_entry.fxml");
		initDefault();
	}
	
	/**
	 * Controller of the loaded FXML; it is null until initDefault runs, so any method here used
	 * before then throws.
	 */
	VchEntry ctrlr;
	/**
	 * The controller must be fetched first because the ledger loader, the amount listener and the
	 * save and instrument hooks all take their fields from it.
	 */
	private void initDefault() {
		ctrlr = getLoader().getController();
		
		uiActionLedger = new UIAction__LedgerLoader(this, ctrlr.getList_ledgers());
		new TextFields(ctrlr.getTf_amount()).setOnTextChange(() -> calculate());
		
		new BtnKey(ctrlr.getBtn_save()).onEnter(() -> save());
		ctrlr.setInstAction(() -> onInstEntered());
	}
	
	
	/*
	 * Utils
	 * 
	 */
	public void setLabels(String headline, String l1, String l2) {
		ctrlr.setLabels(headline, l1, l2);
	}
	
	public void setMessage(boolean isInfo, String msg) {
		ctrlr.setMessage(isInfo, msg);
	}
	
	
	/*
	 * UI Actions
	 * 
	 */
	
	public void calculate() {
		// Tax is worked out in BigDecimal and rounded to two places with HALF_EVEN: amount 250 at
		// 18 percent gives 18 × 250 / 100 = 45.00 and a total of 295.00, while 0.10 at 5 percent
		// gives 0.005, which rounds to 0.00.
		BigDecimal HUNDRED = new BigDecimal("100.00");
		BigDecimal taxP = new BigDecimal(acVoucher.getTaxPercentage());
		// Empty text, or text that does not parse as a decimal, counts as zero.
		BigDecimal Amount;
		try {
			Amount = ctrlr.getTf_amount().getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(ctrlr.getTf_amount().getText());
		} catch (NumberFormatException e) {
			Amount = BigDecimal.ZERO;
		}
		
		BigDecimal taxA = taxP.multiply(Amount).divide(HUNDRED, 2, RoundingMode.HALF_EVEN);
		
		// The model keeps doubles, so the exact BigDecimal values are converted only after the
		// total has been summed.
		acVoucher.setTaxAmount(taxA.doubleValue());
		acVoucher.setTotalAmount(taxA.add(Amount).doubleValue());
		
		// The display fields are filled from the stored doubles through df2, so they always show
		// two decimals.
		ctrlr.getTf_tax().setText( df2.format(acVoucher.getTaxAmount()) );
		ctrlr.getTf_total_amount().setText( df2.format(acVoucher.getTotalAmount()) );
	}
	
	public void save() {
		// Every check runs in savable, and each failed check has already put its own message on
		// screen.
		if(!savable()) return;
		
	}
	
	/*
	 * Helper Functions
	 * 
	 */
	public boolean savable() {
		// An id of 0 stands for a ledger that has not been chosen, so it is checked before the two
		// ids are compared.
		if(ctrlr.getLedger1().getId()==0 || ctrlr.getLedger2().getId()==0) {
			ctrlr.setMessage(false, "Cannot save. Undefined ledger");
			return false;
		}
		else if(ctrlr.getLedger1().getId() == ctrlr.getLedger2().getId()) {
			ctrlr.setMessage(false, "Identical ledger");
			return false;
		}
		else if(ctrlr.getTf_ledger1().getText().isEmpty() || ctrlr.getTf_ledger2().getText().isEmpty() ||
				ctrlr.getTf_lg1().getText().isEmpty() || ctrlr.getTf_lg2().getText().isEmpty() ) {
			ctrlr.setMessage(false, "Check empty fields.");
			return false;
		}
		// The parsed values are discarded; the calls only prove that amount, tax and total parse.
		// Unlike calculate, which treats bad text as zero, this rejects it.
		try {
			getAmount();
			getTaxAmount();
			getTotalAmount();
		} catch (NumberFormatException e) {
			ctrlr.setMessage(false, "Amounts must be numbers");
			return false;
		}
		return true;
	}
	
	/**
	 * Focus goes back to the first ledger field and the save button is re-enabled, ready for the
	 * next entry.
	 */
	public void clearFields() {
		ctrlr.getTf_ledger1().setText("");
		ctrlr.getTf_ledger2().setText("");
		ctrlr.getTf_lg1().setText("");
		ctrlr.getTf_lg2().setText("");
		ctrlr.getTf_amount().setText("");
		ctrlr.getTf_tax().setText("");
		ctrlr.getTf_total_amount().setText("");
		ctrlr.getTf_note().setText("");
		
		ctrlr.getTf_ledger1().requestFocus();
		ctrlr.getBtn_save().setDisable(false);
	}

	
	
	/*
	 * Getter setters
	 * ... UI Related
	 * 
	 */
	public VchEntry getCtrlr() {
		return ctrlr;
	}
	
	/**
	 * Locale.ROOT always uses '.' as the decimal separator, so the text it writes can be read back
	 * by Double.parseDouble in the amount getters.
	 */
	public DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
	/**
	 * Holds 1 or 2, set by the ledger loader when a ledger field gains focus and read back to
	 * route list key actions.
	 */
	public int focusedLedger = 1;
	public UIAction__LedgerLoader uiActionLedger;
	
	@Override
	public void onLedger1Selected(Ledgers vch) { }

	@Override
	public void onLedger2Selected(Ledgers vch) { }
	
	@Override
	public void setFocusedLedger(int workingLedger) {
		focusedLedger = workingLedger;
	}

	@Override
	public int getFocusedLedger() {
		return focusedLedger;
	}

	@Override
	public void onRefEntered() {}

	@Override
	public void onInstEntered() {
		// Runs when the controller reports instrument entry and copies mode, number, date and bank
		// text into the current model.
		acVoucher.setMode(ctrlr.getInstMode());
		acVoucher.setInstNo(ctrlr.getTfInstNo().getText());
		acVoucher.setInstDate(ctrlr.getTfInstDate().getText());
		acVoucher.setBankName(ctrlr.getTfSourceBank().getText());
	}
	
	@Override
	public void onTaxEntered() {}

	/*
	 * Getter setters
	 * 
	 */
	public AcVoucher acVoucher = new AcVoucher();
	@Override
	public void setAcVoucher(AcVoucher vch) {
		// calculate and onInstEntered write into whichever object is set here, so replacing it
		// sends later edits to the new voucher.
		acVoucher = vch;
	}
	@Override
	public AcVoucher getAcVoucher() {
		return acVoucher;
	}
	
	public long getSelectedDate() {
		// Wraps the date field on each call and returns its first-millisecond value.
		return new DatePickers(ctrlr.getTf_date()).getFirstMillis();
	}
	public void setDate() {
		new DatePickers(ctrlr.getTf_date()).setDate(acVoucher.getLogdate());
	}
	
	public double getAmount() {
		// An empty field reads as 0.00. Other text goes to Double.parseDouble, which throws
		// NumberFormatException if it does not parse.
		return ctrlr.getTf_amount().getText().isEmpty()? 0.00 : Double.parseDouble( ctrlr.getTf_amount().getText() );
	}
	public double getTaxAmount() {
		return ctrlr.getTf_tax().getText().isEmpty()? 0.00 : Double.parseDouble( ctrlr.getTf_tax().getText() );
	}
	public double getTotalAmount() {
		return ctrlr.getTf_total_amount().getText().isEmpty()? 0.00 : Double.parseDouble( ctrlr.getTf_total_amount().getText() );
	}
	public String getParticulars() {
		return ctrlr.getTf_note().getText();
	}
}
