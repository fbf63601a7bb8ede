/*
 * Loads challan vouchers from the V_CHALLAN_MASTER view as VoucherMaster lists: by date range, by
 * ledger name search, by ledger within a date range, or as per-ledger totals. Each selector method
 * builds a DbLoader with its SQL and bound parameters and stores it in the shared dbLoader field.
 * It then calls get(), which runs that loader and maps the rows through Result into the shared
 * list field.
 */
package quadano.db.pos.challan;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import px.quadano.models.VoucherMaster;

public class Challan_ListLoader {

    DbLoader dbLoader;

    public ArrayList<VoucherMaster> byDate(long from, long to) {
        dbLoader = new DbLoader()
                .setQuery(QUERY_LOAD_ALL)
                .bindParam(1, from)
                .bindParam(2, to);
        return get();
    }

    public ArrayList<VoucherMaster> search(String keyword) {
        dbLoader = new DbLoader()
                .setQuery(LOAD_SEARCH)
                .bindParam(1, "%" + keyword + "%");
        return get();
    }

    public ArrayList<VoucherMaster> byParty(long ledgerId, long from, long to) {
        dbLoader = new DbLoader()
                .setQuery(LOAD_BY_PARTY)
                .bindParam(1, ledgerId)
                .bindParam(2, from)
                .bindParam(3, to);
        return get();
    }

    public ArrayList<VoucherMaster> byPartySummery(long from, long to) {
        dbLoader = new DbLoader()
                .setQuery(PARTY_SUMMARY)
                .bindParam(1, from)
                .bindParam(2, to);
        return get();
    }

    /**
     * Runs whatever query the last selector put in dbLoader, so dbLoader must be set before this
     * is called. The callback replaces the list field with the mapped rows, and the field itself
     * is returned rather than a fresh copy.
     */
    public ArrayList<VoucherMaster> get() {
        dbLoader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<VoucherMaster> result = new Result(VoucherMaster.class)
                        .setResult(rs)
                        .build();
                list = result.getList();
            }

        });
        return list;
    }

    ArrayList<VoucherMaster> list = new ArrayList();
    /**
     * The date bounds form a half-open range: with from 100 and to 200, a LONGDATE of 100 is
     * included and a LONGDATE of 200 is not.
     */
    String QUERY_LOAD_ALL
            = "SELECT * FROM V_CHALLAN_MASTER WHERE LONGDATE >= ? AND LONGDATE < ?"
            + " ORDER BY NUM DESC";
    String LOAD_BY_PARTY
            = "SELECT * FROM V_CHALLAN_MASTER WHERE LEDGER_CODE = ?"
            + " AND (LONGDATE >= ? AND LONGDATE < ?) ";
    String LOAD_SEARCH
            = "SELECT * FROM V_CHALLAN_MASTER WHERE LEDGER_NAME LIKE ? ORDER BY NUM DESC";
    String PARTY_SUMMARY
            = "SELECT LEDGER_CODE, LEDGER_NAME, SUM(TOTAL_ITEM) AS TOTAL_ITEM, SUM(TOTAL_QNTY) AS TOTAL_QNTY,"
            + " SUM(TOTALAMOUNT) AS TOTALAMOUNT, SUM(DISCOUNT) AS DISCOUNT, SUM(OTHERCHARGE_AMOUNT) AS OTHERCHARGE_AMOUNT,"
            + " SUM(ADJUSTMENT) AS ADJUSTMENT, SUM(GRANDTOTAL) AS GRANDTOTAL"
            + " FROM V_CHALLAN_MASTER"
            + " WHERE LONGDATE>= ? AND LONGDATE< ?"
            + " GROUP BY LEDGER_CODE, LEDGER_NAME";

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
