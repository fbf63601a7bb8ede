/*
 * Loads purchase vouchers from V_PURCHASE_MASTER as VoucherMaster lists in two styles. byDate and
 * search only prepare a DbLoader in the loader field and return this, so their results come from a
 * following get() call, as in byDate(from, to).get(). byParty and byPartySummery open their own
 * JDBC connection through DbConnection, run the query at once and return the list. The connection,
 * statement and result set they use are instance fields shared between those two methods.
 */
package quadano.db.pos.purchase;

import app.db2.conn.DbConnection;
import app.db2.query.DbLoader;
import app.db2.query.OnLoad;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import quadano.db.models.XMasterDataSetter;
import quadano.db.pos.sale.Sale_ListLoader;

import px.quadano.models.VoucherMaster;

public class Purchase_ListLoader {

    /**
     * Prepares, but does not run, a half-open [from, to) date query ordered with the highest
     * number first.
     */
    public Purchase_ListLoader byDate(long from, long to) {
        String query
                = "SELECT * FROM V_PURCHASE_MASTER"
                + " WHERE LONGDATE >= ? AND LONGDATE < ?"
                + " ORDER BY NUM DESC";
        loader = new DbLoader()
                .setQuery(query)
                .bindParam(1, from)
                .bindParam(2, to);
        return this;
    }

    /**
     * Like byDate, this only prepares the query. The keyword is wrapped as %keyword%, so ab
     * matches any ledger name that contains ab.
     */
    public Purchase_ListLoader search(String keyword) {
        String query
                = "SELECT * FROM V_PURCHASE_MASTER"
                + " WHERE LEDGER_NAME LIKE ?"
                + " ORDER BY NUM DESC";
        loader = new DbLoader()
                .setQuery(query)
                .bindParam(1, "%" + keyword + "%");
        return this;
    }
    

    public ArrayList<VoucherMaster> byParty(long ledgerId, long from, long to) {
        ArrayList<VoucherMaster> list = new ArrayList();
        String query = "SELECT * FROM V_PURCHASE_MASTER"
                + " WHERE LEDGER_CODE = ?"
                + " AND (LONGDATE >= ? AND LONGDATE < ?) ";
        // On SQLException the message is printed and the empty list created above is returned.
        // Rows are mapped by XMasterDataSetter, as in get().
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);

            stmt.setLong(1, ledgerId);
            stmt.setLong(2, from);
            stmt.setLong(3, to);
            rs = stmt.executeQuery();

            list = new XMasterDataSetter().getList(rs);

        } catch (SQLException ex) {
            System.out.println("Error : " + this.getClass().getName() + " :: byParty(long from, long to) "
                    + ex.toString());
        } finally {
            // Closes the result set, statement and connection in the reverse order of opening,
            // each only when non-null.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                System.out.println(ex.toString());
            }
        }
        return list;
    }

    public ArrayList<VoucherMaster> byPartySummery(long from, long to) {

        ArrayList<VoucherMaster> list = new ArrayList();
        // One row per ledger, with totals over [from, to).
        String PARTY_SUMMARY
                = "SELECT LEDGER_CODE, LEDGER_NAME, COUNT(ID) AS TOTAL_INVOICE, SUM(TOTAL_ITEM) AS TOTAL_ITEM," 
                + " SUM(TOTAL_QNTY) AS TOTAL_QNTY, SUM(TOTALAMOUNT) AS TOTALAMOUNT,"
                + " SUM(DISCOUNT) AS DISCOUNT, SUM(OTHERCHARGE_AMOUNT) AS OTHERCHARGE_AMOUNT," 
                + " SUM(ADJUSTMENT) AS ADJUSTMENT, SUM(GRANDTOTAL) AS GRANDTOTAL" 
                + " FROM V_PURCHASE_MASTER" 
                + " WHERE LONGDATE>= ? AND LONGDATE< ?"
                + " GROUP BY LEDGER_CODE, LEDGER_NAME";

        // TOTAL_INVOICE counts vouchers per ledger, so three purchases from one ledger in the
        // range give 3. Count and quantity totals are read with getInt, and money totals with
        // getDouble.
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(PARTY_SUMMARY);
            stmt.setLong(1, from);
            stmt.setLong(2, to);
            rs = stmt.executeQuery();

            // Each grouped row becomes one VoucherMaster, so a range with no purchases yields an
            // empty list.
            while (rs.next()) {
                VoucherMaster master = new VoucherMaster();
                master.setLedgerName(rs.getString("LEDGER_NAME"));
                master.setTotalInvoice(rs.getInt("TOTAL_INVOICE"));
                master.setTotalItem(rs.getInt("TOTAL_ITEM"));
                master.setTotalQnty(rs.getInt("TOTAL_QNTY"));
                master.setTotalAmount(rs.getDouble("TOTALAMOUNT"));
                master.setDiscount(rs.getDouble("DISCOUNT"));
                master.setOtherChargeAmount(rs.getDouble("OTHERCHARGE_AMOUNT"));
                master.setAdjustment(rs.getDouble("ADJUSTMENT"));
                master.setGrandTotal(rs.getDouble("GRANDTOTAL"));
                list.add(master);
            }
        } catch (SQLException ex) {
            System.out.println("error : " + this.getClass().getName() + " byPartySummery(long from, long to) :: " + ex.toString());
        } finally {
            // A failure while closing is logged at SEVERE instead of being printed.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(Sale_ListLoader.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return list;
    }

    /**
     * Holds the result of the latest get(), which resets it before each load.
     */
    ArrayList<VoucherMaster> list = new ArrayList();

    /**
     * Requires byDate or search to have set loader first. The callback replaces list with the
     * mapped rows, and that field is what gets returned.
     */
    public ArrayList<VoucherMaster> get() {
        list = new ArrayList();
        loader.load((OnLoad) resultSet -> {
            list = new XMasterDataSetter().getList(resultSet);
        });
        return list;
    }
    
    DbLoader loader;

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
