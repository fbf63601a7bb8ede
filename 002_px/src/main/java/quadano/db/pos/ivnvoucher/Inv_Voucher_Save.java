package quadano.db.pos.ivnvoucher;

import app.db2.query.DbUpdater;

/**
 * Writes to INV_VOUCHER rows.
 */
public class Inv_Voucher_Save {

    /**
     * Marks every line of the voucher inactive, so the views and stock no longer count them.
     */
    public boolean deleteAll(long masterId) {
        String query = "UPDATE INV_VOUCHER SET IS_ACTIVE = 'N' WHERE MASTER_ID = ? ";
        return new DbUpdater().setQuery(query)
                .bindParam(masterId)
                .executeOk();
    }
}
