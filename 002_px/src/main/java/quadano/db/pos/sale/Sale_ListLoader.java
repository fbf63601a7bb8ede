/*
 * Loads sale vouchers from the V_SALE_MASTER view for listing screens: by date range, by a
 * ledger-name search, by one party, or as per-party totals with an optional name filter. Every
 * method opens a new connection and prepares and runs its query. The three list methods pass the
 * whole ResultSet to XMasterDataSetter.getList for mapping. The two summary methods copy columns
 * into VoucherMaster objects by hand. The result set, statement and connection are closed in that
 * order in each finally block.
 */
package quadano.db.pos.sale;

import app.db2.conn.DbConnection;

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

import px.quadano.models.VoucherMaster;

public class Sale_ListLoader {

    /**
     * Each method reassigns conn, stmt and rs for its own call and closes them before returning.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public ArrayList<VoucherMaster> byDate(long from, long to) {
        ArrayList<VoucherMaster> list = new ArrayList<>();
        // Half-open range: from=100 and to=200 match LONGDATE 100 through 199. Highest voucher
        // number comes first.
        String query = "SELECT * FROM V_SALE_MASTER WHERE LONGDATE >= ? AND LONGDATE < ? ORDER BY NUM DESC";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, from);
            stmt.setLong(2, to);
            rs = stmt.executeQuery();
            // Row mapping is left entirely to XMasterDataSetter. If the query fails, list keeps
            // the empty list created above.
            list = new XMasterDataSetter().getList(rs);
        } catch (SQLException e) {
            System.out.println("ERROR : " + this.getClass().getName() + " :: byDate(long from, long to) " + e.toString());
        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
                System.out.println(ex.toString());
            }
        }
        return list;
    }

    public ArrayList<VoucherMaster> loadSearch(String name) {
        ArrayList<VoucherMaster> list = new ArrayList<>();
        // There is no date bound, so every matching voucher of any date is returned. LONGDATE DESC
        // only orders vouchers that share a NUM.
        String query = "SELECT * FROM V_SALE_MASTER WHERE LEDGER_NAME LIKE ? ORDER BY NUM DESC, LONGDATE DESC";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            // The name is wrapped in % on both sides to match it anywhere in LEDGER_NAME. For
            // example, "ram" becomes "%ram%". An empty name gives "%%", and a null name becomes
            // the text "%null%" through string concatenation.
            stmt.setString(1, "%" + name + "%");
            rs = stmt.executeQuery();
            list = new XMasterDataSetter().getList(rs);
        } catch (SQLException e) {
            System.out.println("ERROR : " + this.getClass().getName() + " :: byDate(long from, long to) " + e.toString());
        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
                System.out.println(ex.toString());
            }
        }
        return list;
    }
    
    public ArrayList<VoucherMaster> byParty(long ledgerId, long from, long to) {
        ArrayList<VoucherMaster> list = new ArrayList<>();
        // There is no ORDER BY, so the order of this party's vouchers is left to the database.
        String query = "SELECT * FROM V_SALE_MASTER WHERE LEDGER_CODE = ? AND (LONGDATE >= ? AND LONGDATE < ?) ";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, ledgerId);
            stmt.setLong(2, from);
            stmt.setLong(3, to);
            rs = stmt.executeQuery();
            list = new XMasterDataSetter().getList(rs);
        } catch (SQLException ex) {
            System.out.println("Error : " + this.getClass().getName() + " :: byParty(long from, long to) " + ex.toString());
        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
                System.out.println(ex.toString());
            }
        }
        return list;
    }
    
    public ArrayList<VoucherMaster> byPartySummery(long from, long to) {
        ArrayList<VoucherMaster> list = new ArrayList<>();
        // Produces one row per LEDGER_CODE and LEDGER_NAME pair. TOTAL_INVOICE counts the party's
        // vouchers, and each SUM adds up that party's per-voucher values over the half-open range.
        String query = "SELECT LEDGER_CODE, LEDGER_NAME, COUNT(ID) AS TOTAL_INVOICE, SUM(TOTAL_ITEM) AS TOTAL_ITEM, SUM(TOTAL_QNTY) AS TOTAL_QNTY, SUM(TOTALAMOUNT) AS TOTALAMOUNT, "
                + "SUM(DISCOUNT) AS DISCOUNT, SUM(OTHERCHARGE_AMOUNT) AS OTHERCHARGE_AMOUNT, "
                + "SUM(ADJUSTMENT) AS ADJUSTMENT, SUM(GRANDTOTAL) AS GRANDTOTAL "
                + "FROM V_SALE_MASTER "
                + "WHERE LONGDATE>= ? AND LONGDATE< ? "
                + "GROUP BY LEDGER_CODE, LEDGER_NAME";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, from);
            stmt.setLong(2, to);
            rs = stmt.executeQuery();
            while (rs.next()) {
                VoucherMaster master = new VoucherMaster();
                // LEDGER_CODE is read as a long into ledgerId, while the counts and item
                // quantities are read as int.
                master.setLedgerId(rs.getLong("LEDGER_CODE"));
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
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
                // Failures while closing are logged at SEVERE here, while query failures above are
                // only printed.
                Logger.getLogger(Sale_ListLoader.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return list;
    }
    
    public ArrayList<VoucherMaster> byPartySummeryFilterName(String name, long from, long to) {
        ArrayList<VoucherMaster> list = new ArrayList<>();
        // This is the same per-party aggregation as byPartySummery, except that parties whose
        // LEDGER_NAME does not match the LIKE pattern are removed before grouping.
        String query = "SELECT "
                + " LEDGER_CODE, "
                + " LEDGER_NAME, "
                + " COUNT(ID) AS TOTAL_INVOICE, "
                + " SUM(TOTAL_ITEM) AS TOTAL_ITEM, "
                + " SUM(TOTAL_QNTY) AS TOTAL_QNTY, "
                + " SUM(TOTALAMOUNT) AS TOTALAMOUNT, "
                + " SUM(DISCOUNT) AS DISCOUNT, "
                + " SUM(OTHERCHARGE_AMOUNT) AS OTHERCHARGE_AMOUNT, "
                + " SUM(ADJUSTMENT) AS ADJUSTMENT, "
                + " SUM(GRANDTOTAL) AS GRANDTOTAL "
                + "FROM V_SALE_MASTER "
                + "WHERE LEDGER_NAME LIKE ? AND LONGDATE>= ? AND LONGDATE< ? "
                + "GROUP BY LEDGER_CODE, LEDGER_NAME";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            // The filter text is upper-cased before wrapping, so "abc" becomes "%ABC%". A null
            // name throws NullPointerException here, and the catch does not stop it because it
            // only handles SQLException. The finally block still closes the connection opened
            // above.
            stmt.setString(1, "%" + name.toUpperCase() + "%");
            stmt.setLong(2, from);
            stmt.setLong(3, to);
            rs = stmt.executeQuery();
            while (rs.next()) {
                VoucherMaster master = new VoucherMaster();
                master.setLedgerId(rs.getLong("LEDGER_CODE"));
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
            // On a SQL error the caller receives an empty or partial list, the same as in the
            // other methods.
            System.out.println("error : " + this.getClass().getName() + " byPartySummeryFilterName(String ledgerName, long from, long to) :: " + ex.toString());
        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
                Logger.getLogger(Sale_ListLoader.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return list;
    }
}
