package quadano.db.pos.order;

import app.db2.query.DbList;

import java.util.ArrayList;

import px.quadano.models.VoucherMaster;

/**
 * Sale and purchase orders for a range, by their voucher type (VchTypes.SALE_ORDER or
 * VchTypes.PURCHASE_ORDER), newest NUM first.
 */
public class Order_ListLoader {

    public ArrayList<VoucherMaster> byDate(String voucherType, long from, long to) {
        String query = "SELECT * FROM V_INV_VOUCHER_MASTER WHERE VOUCHER_TYPE = ? AND LONGDATE >= ? AND LONGDATE < ? ORDER BY NUM DESC";
        DbList<VoucherMaster> db = new DbList<>(VoucherMaster.class);
        db.setQuery(query);
        db.bindParam(1, voucherType);
        db.bindParam(2, from);
        db.bindParam(3, to);
        return db.getAll();
    }
}
