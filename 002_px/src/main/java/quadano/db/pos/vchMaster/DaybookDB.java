/*
 * Reads voucher masters of all types from V_INV_VOUCHER_MASTER through DbList, ordered by date and
 * then NUM. byDate and search share one private helper that binds the range and, for search, a
 * name pattern.
 */
package quadano.db.pos.vchMaster;

import app.db2.query.DbList;
import app.db2.query.DbLoader;

import java.util.ArrayList;

import px.quadano.models.VoucherMaster;

/**
 * Vouchers of every type from V_INV_VOUCHER_MASTER, dates in the half-open range [from, to).
 */
public class DaybookDB {

    public ArrayList<VoucherMaster> byDate(long from, long to) {
        return get(QUERY + " WHERE LONGDATE >= ? AND LONGDATE < ?" + ORDER, from, to, null);
    }

    public ArrayList<VoucherMaster> search(long from, long to, String ledgerName) {
        // The name is wrapped in %, so any ledger name containing it matches; for example, CAS
        // finds CASH.
        return get(QUERY + " WHERE LONGDATE >= ? AND LONGDATE < ? AND LEDGER_NAME LIKE ?" + ORDER,
                from, to, "%" + ledgerName + "%");
    }

    /**
     * Every voucher, whatever its date.
     */
    public ArrayList<VoucherMaster> all() {
        DbList<VoucherMaster> db = new DbList<>(VoucherMaster.class);
        db.setQuery(QUERY + ORDER);
        return db.getAll();
    }

    private ArrayList<VoucherMaster> get(String query, long from, long to, String name) {
        DbList<VoucherMaster> db = new DbList<>(VoucherMaster.class);
        DbLoader loader = db.setQuery(query).bindParam(1, from).bindParam(2, to);
        // Only search passes a name; byDate's query has just two placeholders.
        if (name != null) {
            loader.bindParam(3, name);
        }
        return db.getAll();
    }

    String QUERY = "SELECT * FROM V_INV_VOUCHER_MASTER";
    String ORDER = " ORDER BY LONGDATE, NUM";
}
