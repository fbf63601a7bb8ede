/*
 * Collects classpath locations of the voucher screens' FXML layouts, each built on one shared root
 * folder.
 */
package acc.ui.voucher.views;

public interface Vch_XMLs {
	String ROOT = "/acc/ui/voucher/views/";
	String VCH_ENTRY_MAIN = ROOT +"voucher_entry.fxml";
	String VCH_ENTRY_INST_DETAIL = ROOT + "voucher_entry_inst_detail.fxml";
	
	String PAYMENT_BY_DATE = ROOT + "payment_datewise.fxml";
	String RECEIPT_BY_DATE = ROOT + "receipt_datewise.fxml";
	
}
