/*
 * Totals sales per item over a date range across all parties, filtered by an IO_TYPE string from
 * V_INV_VOUCHER. The one method opens its own connection, binds the type and the half-open range,
 * and maps each grouped row into an InvVoucher. It closes the result set, statement and connection
 * in its finally block.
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

import px.quadano.models.InvVoucher;

public class SaleItemSummery {

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public ArrayList<InvVoucher> byDate(String ioType, long from, long to) {
        ArrayList<InvVoucher> list = new ArrayList<>();
        // Produces one row per item. MASTER_ID and LEDGER_CODE are aliases for counts of distinct
        // vouchers and distinct parties. DISCOUNT_AMOUNT is summed after multiplying each row's
        // value by its QNTY.
        String query = "SELECT  ITEM_ID, "
                + " CODE, "
                + " TITLE, "
                + " SUM(QNTY) AS QNTY, "
                + " COUNT(DISTINCT MASTER_ID) AS MASTER_ID, "
                + " COUNT(DISTINCT LEDGER_CODE) AS LEDGER_CODE, "
                + " SUM(BILLED) AS BILLED, "
                + " SUM(DISCOUNT_AMOUNT * QNTY) AS DISCOUNT_AMOUNT, "
                + " SUM(AMOUNT) AS AMOUNT "
                + " FROM V_INV_VOUCHER WHERE IO_TYPE = ? AND (LONGDATE >= ? AND LONGDATE < ?) "
                + " GROUP BY ITEM_ID, CODE, TITLE";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            // ioType is bound as a plain string and compared by equality, so it must match the
            // stored IO_TYPE exactly.
            stmt.setString(1, ioType);
            stmt.setLong(2, from);
            stmt.setLong(3, to);
            rs = stmt.executeQuery();
            while (rs.next()) {
                InvVoucher master = new InvVoucher();
                master.setCode(rs.getString("CODE"));
                master.setName(rs.getString("TITLE"));
                master.setQnty(rs.getInt("QNTY"));
                // Stores the number of distinct vouchers containing the item in the id.
                master.setId(rs.getInt("MASTER_ID"));
                // Unlike the per-party report, the distinct-party count goes to ledgerCount here,
                // since it can exceed 1.
                master.setLedgerCount(rs.getInt("LEDGER_CODE"));
                master.setBilledAmount(rs.getDouble("BILLED"));
                master.setDiscount_amount(rs.getDouble("DISCOUNT_AMOUNT"));
                master.setAmount(rs.getDouble("AMOUNT"));
                list.add(master);
            }
        } catch (SQLException ex) {
            System.out.println("error : " + this.getClass().getName() + " byDate(long from, long to) :: " + ex.toString());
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
