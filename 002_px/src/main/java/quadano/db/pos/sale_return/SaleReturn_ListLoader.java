/*
 * Reads sale return vouchers from the V_SALE_RETURN_MASTER view over JDBC, either as full rows for
 * a date range or for one ledger, or as totals per ledger. Each method opens its own connection
 * and binds the range as a half-open interval, with from inclusive and to exclusive. It then maps
 * the result set into VoucherMaster objects and closes the result set, statement and connection in
 * a finally block. On SQLException the error is printed and the list built so far is returned,
 * which is empty for the first two methods.
 */
package quadano.db.pos.sale_return;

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

public class SaleReturn_ListLoader {

    /**
     * Rows come back with the highest voucher number first, and XMasterDataSetter turns the whole
     * result set into the list that replaces the empty one.
     */
    public ArrayList<VoucherMaster> byDate(long from, long to) {
        ArrayList<VoucherMaster> list = new ArrayList<>();
        String query = "SELECT * FROM V_SALE_RETURN_MASTER WHERE LONGDATE >= ? AND LONGDATE < ? ORDER BY NUM DESC";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, from);
            stmt.setLong(2, to);
            rs = stmt.executeQuery();
            list = new XMasterDataSetter().getList(rs);
            System.out.println("List size: "+list.size());
        } catch (SQLException e) {
            System.out.println("ERROR : " + getClass().getName() + " :: byDate(long from, long to) " + e.toString());
        }finally{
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

    /**
     * Restricts rows to one LEDGER_CODE within the range; the query has no ORDER BY, so row order
     * is left to the database.
     */
    public ArrayList<VoucherMaster> byParty(long ledgerId, long from, long to) {
        ArrayList<VoucherMaster> list = new ArrayList<>();
        String query = "SELECT * FROM V_SALE_RETURN_MASTER WHERE LEDGER_CODE = ? AND (LONGDATE >= ? AND LONGDATE < ?) ";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, ledgerId);
            stmt.setLong(2, from);
            stmt.setLong(3, to);
            rs = stmt.executeQuery();
            list = new XMasterDataSetter().getList(rs);
        } catch (SQLException ex) {
            System.out.println("Error : " + getClass().getName() + " :: byParty(long from, long to) " + ex.toString());
        }finally{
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

    /**
     * Groups the range by ledger code and name, so each VoucherMaster carries one ledger's summed
     * totals and only the nine fields set below. For example, two returns for ledger 12 with
     * GRANDTOTAL 50 and 30 give one entry with a grand total of 80.
     */
    public ArrayList<VoucherMaster> byPartySummery(long from, long to){
        ArrayList<VoucherMaster> list = new ArrayList<>();
        
        String query = "SELECT LEDGER_CODE, LEDGER_NAME, SUM(TOTAL_ITEM) AS TOTAL_ITEM, SUM(TOTAL_QNTY) AS TOTAL_QNTY, SUM(TOTALAMOUNT) AS TOTALAMOUNT, SUM(DISCOUNT) AS DISCOUNT, SUM(OTHERCHARGE_AMOUNT) AS OTHERCHARGE_AMOUNT, SUM(ADJUSTMENT) AS ADJUSTMENT, SUM(GRANDTOTAL) AS GRANDTOTAL FROM V_SALE_RETURN_MASTER WHERE LONGDATE>= ? AND LONGDATE< ? GROUP BY LEDGER_CODE, LEDGER_NAME";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, from);
            stmt.setLong(2, to);
            rs = stmt.executeQuery();
            // Rows are added as they are read, so an exception partway through keeps the entries
            // already added.
            while (rs.next()) {
                VoucherMaster master = new VoucherMaster();
                master.setLedgerId(rs.getLong("LEDGER_CODE"));
                master.setLedgerName(rs.getString("LEDGER_NAME"));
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
            System.out.println("error : "+getClass().getName()+" byPartySummery(long from, long to) :: "+ ex.toString());
        }finally{
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
                Logger.getLogger(SaleReturn_ListLoader.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return list;
    }
    
    
    /**
     * Shared by every method and reassigned on each call, so a call overwrites what the previous
     * one left; the finally blocks close them in reverse order of opening.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

}
