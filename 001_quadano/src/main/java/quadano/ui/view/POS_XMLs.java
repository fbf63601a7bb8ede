/*
 * Holds classpath resource locations for the FXML layouts of the point-of-sale screens, as string
 * constants grouped by voucher kind. Most are full paths to a .fxml file. Constants such as
 * PURCHASE, CHALLAN, LEDGERS and PARTS hold only a directory, ending in "/". Screens use these to
 * name their layout, as DayBook passes VCH_DAY_BOOK to its superclass.
 */
package quadano.ui.view;

/**
 * Interface fields are implicitly public static final, and a class that implements this interface
 * can use them unqualified. In such a class, a constant of the same name hides the one here, as
 * DayBook's own PURCHASE and CHALLAN do.
 */
public interface POS_XMLs {

	/**
	 * Every path starts with this prefix, but each is written out in full rather than built from
	 * ROOT, so changing ROOT moves nothing else.
	 */
	String ROOT = "/quadano/ui/view/";

	// PARTS
	String ADD_PARTY = "/quadano/ui/view/parts/add_party.fxml";
	String POS_LEDGER_PIKER = "/quadano/ui/view/parts/ledger_picker.fxml";
	String POS_ITEM_PIKER = "/quadano/ui/view/parts/item_picker.fxml";
	String POS_LEDGER_PICKER_VCH = "/quadano/ui/view/parts/ledger_picker_voucher.fxml";
	/**
	 * This is the layout that DayBook loads, and its controller is cast to Ctrlr__DayBook there,
	 * so the two must stay paired.
	 */
	String VCH_DAY_BOOK = "/quadano/ui/view/common/daybook.fxml";
	String POS_DELETE = "/quadano/ui/view/pos_entry/pos_delete.fxml";
	String POS_ENTRY_ITEM = "/quadano/ui/view/parts/pos_item_entry.fxml";
	// SALE
	String POS_ENTRY_SALE = "/quadano/ui/view/pos_entry/pos_entry_win.fxml";
	String POS_EXTRA_SALE = "/quadano/ui/view/pos_entry/sale_extra.fxml";

	// PURCHASE
	String POS_EXTRA_PURCHAGE = "/quadano/ui/view/pos_entry/purchase_extra.fxml";

	// VOUCHERS
	String SALE_ORDER_EXTRA = "/quadano/ui/view/pos_entry/sale_order_extra.fxml";
	String RETURN_EXTRA = "/quadano/ui/view/pos_entry/return_extra.fxml";
	String SALE_DATEWISE = "/quadano/ui/view/sale/sale_datewise.fxml";
	String SALE_PARTYWISE = "/quadano/ui/view/sale/sale_party_wise.fxml";
	String PARTY_SUMMERY = "/quadano/ui/view/sale/party_summery.fxml";
	String MONTHLY_SUMMARY = "/quadano/ui/view/sale/monthly_summery.fxml";
	String ITEM_SUMMERY = "/quadano/ui/view/sale/item_summery.fxml";

	// PURHASE XML's
	String PURCHASE = "/quadano/ui/view/purchase/";
	String PURCHASE_PARTY_SUMMERY = "/quadano/ui/view/purchase/purchase_party_summery.fxml";
	String PURCHASE_DATEWISE = "/quadano/ui/view/purchase/p_datewise.fxml";
	String PURCHASE_PARTYWISE = "/quadano/ui/view/purchase/purchase_party_wise.fxml";

	// CHALLAN
	String CHALLAN = "/quadano/ui/view/challan/";
	String CHALLAN_DATEWISE = "/quadano/ui/view/challan/challan_datewise.fxml";
	String CHALLAN_PARTYWISE = "/quadano/ui/view/challan/challan_party_wise.fxml";

	// PROFORMA
	String PROFORMA = "/quadano/ui/view/proforma/";
	String PROFORMA_DATEWISE = "/quadano/ui/view/proforma/proforma_datewise.fxml";
	String PROFORMA_PARTYWISE = "/quadano/ui/view/proforma/proforma_party_wise.fxml";

	// SALE RETURN
	String SALE_RETURN = "/quadano/ui/view/sale_return/";
	String SALE_RETURN_DATEWISE = "/quadano/ui/view/sale_return/sale_return_datewise.fxml";
	String SALE_RETURN_PARTYWISE = "/quadano/ui/view/sale_return/sale_return_party_wise.fxml";

	// PURCHASE RETURN
	String PURCHASE_RETURN = "/quadano/ui/view/purchase_return/";
	String PURCHASE_RETURN_DATEWISE = "/quadano/ui/view/purchase_return/purchase_return_datewise.fxml";
	String PURCHASE_RETURN_PARTYWISE = "/quadano/ui/view/purchase_return/purchase_return_party_wise.fxml";

	// PURCHASE ORDER
	String PURCHASE_ORDER = "/quadano/ui/view/purchase_order/";
	String PURCHASE_ORDER_DATEWISE = "/quadano/ui/view/purchase_order/purchase_order_datewise.fxml";

	// SALE ORDER
	String SALE_ORDER = "/quadano/ui/view/sale_order/";
	String SALE_ORDER_DATEWISE = "/quadano/ui/view/sale_order/sale_order_datewise.fxml";

	// LEGERS
	String LEDGERS = "/quadano/ui/view/parts/";
	String LEDGER_LIST = "/quadano/ui/view/parts/list_of_ledgers.fxml";
	String UPDATE_LEDGER = "/quadano/ui/view/parts/update_ledger.fxml";

	// PARTS
	String PARTS = "/quadano/ui/view/parts/";
	/**
	 * PARTS and LEDGERS hold the same directory string, so either prefix resolves the layouts
	 * below.
	 */
	String CHANGE_VOUCHER_NO = "/quadano/ui/view/parts/change_voucher_no.fxml";
	String CHANGE_CONVERSION_RATE = "/quadano/ui/view/parts/change_conversion_rate.fxml";
	String CHANGE_ITEM_PRICE = "/quadano/ui/view/parts/change_item_price.fxml";
	String POS_INV_RECONCILE = "/quadano/ui/view/parts/pos_inv_reconcile.fxml";

}
