/*
 * Voucher type names as plain strings, some containing spaces, for use where a VOUCHER_TYPE value
 * is compared, as VoucherNo does with its type.
 */
package quadano.db.pos.vchtype;

public interface VchTypes {
    
    public static final String SALE = "SALE";
    public static final String SALE_RETURN = "SALE RETURN";
    public static final String PURCHASE = "PURCHASE";
    public static final String PURCHASE_RETURN = "PURCHASE RETURN";
    public static final String CHALLAN = "CHALLAN";
    public static final String PROFORMA = "PROFORMA";
    public static final String SALE_ORDER = "SALE ORDER";
    public static final String PURCHASE_ORDER = "PURCHASE ORDER";
}
