/*
 * Reads proforma vouchers from V_PROFORMA_MASTER through DbList, which maps each row to
 * VoucherMaster. Three independent queries cover a date range, one ledger within a date range, and
 * per-ledger totals. Each method builds its own DbList, so none of them reads state left by
 * another call.
 */
package quadano.db.pos.proforma;

import app.db2.query.DbList;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import px.quadano.models.VoucherMaster;

public class Proforma_ListLoader {

    public ArrayList<VoucherMaster> byDate(long from, long to) {
        ArrayList<VoucherMaster> list = new ArrayList();
        // Results come newest first; from is inclusive and to is exclusive.
        String query = "SELECT * FROM V_PROFORMA_MASTER"
                + " WHERE LONGDATE >= ? AND LONGDATE < ?"
                + " ORDER BY LONGDATE DESC";
        DbList<VoucherMaster> db = new DbList(VoucherMaster.class);
        db.setQuery(query);
        db.bindParam(1, from);
        db.bindParam(2, to);

        return db.getAll();
    }

    public ArrayList<VoucherMaster> byParty(long ledgerId, long from, long to) {
        // This query has no ORDER BY, so rows come back in whatever order the database returns
        // them.
        String query = "SELECT * FROM V_PROFORMA_MASTER"
                + " WHERE LEDGER_CODE = ?"
                + " AND (LONGDATE >= ? AND LONGDATE < ?) ";

        DbList<VoucherMaster> db = new DbList(VoucherMaster.class);
        db.setQuery(query);
        db.bindParam(1, ledgerId);
        db.bindParam(2, from);
        db.bindParam(3, to);

        return db.getAll();
    }

    public ArrayList<VoucherMaster> byPartySummery(long from, long to) {
        ArrayList<VoucherMaster> list = new ArrayList();
        // Produces one record per LEDGER_CODE and LEDGER_NAME pair, with each amount column summed
        // over the range. For example, two vouchers with GRANDTOTAL 100 and 50 for one ledger give
        // that ledger a GRANDTOTAL of 150.
        String query
                = "SELECT LEDGER_CODE, LEDGER_NAME, SUM(TOTAL_ITEM) AS TOTAL_ITEM," 
                + " SUM(TOTAL_QNTY) AS TOTAL_QNTY,"
                + " SUM(TOTALAMOUNT) AS TOTALAMOUNT,"
                + " SUM(DISCOUNT) AS DISCOUNT,"
                + " SUM(OTHERCHARGE_AMOUNT) AS OTHERCHARGE_AMOUNT,"
                + " SUM(ADJUSTMENT) AS ADJUSTMENT,"
                + " SUM(GRANDTOTAL) AS GRANDTOTAL"
                + " FROM V_PROFORMA_MASTER WHERE LONGDATE>= ? AND LONGDATE< ? GROUP BY LEDGER_CODE, LEDGER_NAME";

        DbList<VoucherMaster> db = new DbList(VoucherMaster.class);
        db.setQuery(query);
        db.bindParam(1, from);
        db.bindParam(2, to);

        return db.getAll();
    }

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
