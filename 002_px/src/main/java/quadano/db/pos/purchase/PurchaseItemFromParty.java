/*
 * Lists, for one party's ledger code and a half-open date range, each item bought on PURCHASE
 * vouchers, summed into one InvVoucher per item from V_INV_VOUCHER. loadByParty opens a fresh
 * connection, binds the four parameters and maps each grouped row. It keeps connection, statement
 * and result set in instance fields and closes them in finally. On an SQLException it prints the
 * error and returns the rows read so far.
 */
package quadano.db.pos.purchase;

import app.db2.conn.DbConnection;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import px.quadano.models.InvVoucher;

/**
 * Purchase twin of SaleItemFromParty: items bought from one party, one row per item.
 */
public class PurchaseItemFromParty {
    
    /**
     * DISCOUNT_AMOUNT holds a per-unit discount, so it is multiplied by QNTY before summing: lines
     * of 4 at 5 off and 1 at 0 off give 20. MASTER_ID and LEDGER_CODE are counts of distinct
     * vouchers and ledgers, not keys.
     */
    private static final String SELECT_ALL = "SELECT "
            + "  ITEM_ID,"
            + "  CODE,"
            + "  TITLE,"
            + "  SUM(QNTY) AS QNTY,"
            + "  COUNT(DISTINCT MASTER_ID) AS MASTER_ID,"
            + "  COUNT(DISTINCT LEDGER_CODE) AS LEDGER_CODE,"
            + "  SUM(BILLED) AS BILLED,"
            + "  SUM(DISCOUNT_AMOUNT * QNTY) AS DISCOUNT_AMOUNT,"
            + "  SUM(AMOUNT) AS AMOUNT"
            + "  FROM V_INV_VOUCHER WHERE LEDGER_CODE = ? AND (LONGDATE >= ? AND LONGDATE < ?) AND VOUCHER_TYPE = ? GROUP BY TITLE, CODE, ITEM_ID";
    
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    public ArrayList<InvVoucher> loadByParty(long ledger_code, long from, long to) {
        ArrayList<InvVoucher> list = new ArrayList<>();
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(SELECT_ALL);
            stmt.setLong(1, ledger_code);
            stmt.setLong(2, from);
            stmt.setLong(3, to);
            // The voucher type is fixed, so sales and other types for the same party are left out.
            stmt.setString(4, "PURCHASE");
            rs = stmt.executeQuery();
            while (rs.next()) {
                InvVoucher master = new InvVoucher();
                master.setCode(rs.getString("CODE"));
                master.setName(rs.getString("TITLE"));
                master.setQnty(rs.getInt("QNTY"));
                // Receives the number of distinct vouchers the item appears on, from the COUNT
                // column.
                master.setId(rs.getInt("MASTER_ID"));
                master.setLedger_code(rs.getInt("LEDGER_CODE"));
                master.setBilledAmount(rs.getDouble("BILLED"));
                master.setDiscount_amount(rs.getDouble("DISCOUNT_AMOUNT"));
                master.setAmount(rs.getDouble("AMOUNT"));
                list.add(master);
            }
        } catch (SQLException ex) {
            System.out.println("error : " + this.getClass().getName() + " loadByParty(long ledger_code, long from, long to) :: " + ex.toString());
        } finally {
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
                System.out.println("" + ex.toString());
            }
        }
        return list;
    }
}
