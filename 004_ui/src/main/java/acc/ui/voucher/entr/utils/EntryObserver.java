/*
 * Callback interfaces through which the ledger loader reports focus, selection and entry events
 * and reaches the screen's voucher model.
 */
package acc.ui.voucher.entr.utils;

import px.accounts.v3.models.AcVoucher;
import px.accounts.v3.models.Ledgers;

public class EntryObserver
{
	public interface UIChange {
		public void onLedger1Selected(Ledgers vch);
		public void onLedger2Selected(Ledgers vch);
		
		/**
		 * The focused-ledger value is stored by the implementer and read back by the loader to
		 * decide which field a list action serves.
		 */
		public void setFocusedLedger(int workingLedger);
		public int getFocusedLedger();
		
		public void onRefEntered();
		public void onInstEntered();
		public void onTaxEntered();
	}
	
	public interface VoucherModel {
		public void setAcVoucher(AcVoucher vch);
		public AcVoucher getAcVoucher();
	}
	
	
}
