/*
 * Groups the shared POS constants: voucher type names and the one-letter stock direction codes,
 * plus a callback for a book whose price has changed.
 */
package quadano.ui.pos.utils;

import px.quadano.models.Books;

public class POS {

    public interface OnPriceUpdate {
        void priceUpdated(Books book);
    }

    public interface VchTypes {
        String VCH_TYPE_SALE = "SALE";
        String VCH_TYPE_S_RETURN = "SALE RETURN";
        String VCH_TYPE_S_ORDER = "SALE ORDER";
        String VCH_TYPE_PURCHASE = "PURCHASE";
        String VCH_TYPE_P_RETURN = "PURCHASE RETURN";
        String VCH_TYPE_P_ORDER = "PURCHASE ORDER";
        String VCH_TYPE_CHALLAN = "CHALLAN";
        String VCH_TYPE_PROFORMA = "PROFORMA";

    }

    public interface IOTypes {

        String INWARD = "I";
        String OUTWARD = "O";

    }

}
