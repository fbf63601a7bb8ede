/*
 * Lists purchase-return vouchers from the V_PURCHASE_RETURN_MASTER view in three ways: by date
 * range, by one party within a range, or as per-party totals over a range. Each method writes SQL
 * with placeholders and binds its long arguments in placeholder order through a new DbList typed
 * to VoucherMaster. It then returns what getAll yields. None of the methods here open, use or
 * close the declared JDBC fields.
 */
package quadano.db.pos.purchase_return;

import app.db2.query.DbList;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import px.quadano.models.VoucherMaster;

public class PurchaseReturn_ListLoader {

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public ArrayList<VoucherMaster> byDate(long from, long to) {
        ArrayList<VoucherMaster> list = new ArrayList<>();
        // The range is half-open. With from=100 and to=200, LONGDATE values 100 through 199 match,
        // so back-to-back ranges never count a voucher twice. Rows come newest number first.
        String query = "SELECT * FROM V_PURCHASE_RETURN_MASTER WHERE LONGDATE >= ? AND LONGDATE < ? ORDER BY NUM DESC";
        DbList<VoucherMaster> db = new DbList<>(VoucherMaster.class);
        db.setQuery(query);
        db.bindParam(1, from);
        db.bindParam(2, to);
        list = db.getAll();
        return list;
    }

    public ArrayList<VoucherMaster> byParty(long ledgerId, long from, long to) {
        ArrayList<VoucherMaster> list = new ArrayList<>();
        // There is no ORDER BY, so row order is left to the database.
        String query = "SELECT * FROM V_PURCHASE_RETURN_MASTER WHERE LEDGER_CODE = ? AND (LONGDATE >= ? AND LONGDATE < ?) ";
        DbList<VoucherMaster> db = new DbList<>(VoucherMaster.class);
        db.setQuery(query);
        db.bindParam(1, ledgerId);
        db.bindParam(2, from);
        db.bindParam(3, to);
        list = db.getAll();
        return list;
    }

    public ArrayList<VoucherMaster> byPartySummery(long from, long to) {
        // Produces one row per LEDGER_CODE and LEDGER_NAME pair, over the same half-open date
        // range. Each sum is aliased back to the view's column name, so a total comes back under
        // the same name as the per-voucher column.
        String query = "SELECT LEDGER_CODE, LEDGER_NAME, SUM(TOTAL_ITEM) AS TOTAL_ITEM, SUM(TOTAL_QNTY) AS TOTAL_QNTY, SUM(TOTALAMOUNT) AS TOTALAMOUNT, "
                + "SUM(DISCOUNT) AS DISCOUNT, SUM(OTHERCHARGE_AMOUNT) AS OTHERCHARGE_AMOUNT, "
                + "SUM(ADJUSTMENT) AS ADJUSTMENT, SUM(GRANDTOTAL) AS GRANDTOTAL "
                + "FROM V_PURCHASE_RETURN_MASTER "
                + "WHERE LONGDATE>= ? AND LONGDATE< ? "
                + "GROUP BY LEDGER_CODE, LEDGER_NAME";
        DbList<VoucherMaster> db = new DbList<>(VoucherMaster.class);
        db.setQuery(query);
        db.bindParam(1, from);
        db.bindParam(2, to);
        return db.getAll();
    }

}
