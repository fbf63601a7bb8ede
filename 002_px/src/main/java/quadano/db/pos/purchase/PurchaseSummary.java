/*
 * Totals every purchase master in a half-open date range into one VoucherMaster: invoice count,
 * distinct parties, items, quantities and the money columns. byDate opens its own connection,
 * reads the single aggregate row and closes everything in finally. On an SQLException it prints
 * the error and returns the VoucherMaster as freshly constructed.
 */
package quadano.db.pos.purchase;

import app.db2.conn.DbConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import px.quadano.models.VoucherMaster;

/**
 * Purchase twin of SaleSummary.byDate: one aggregate row of V_PURCHASE_MASTER for a range.
 */
public class PurchaseSummary {

    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement stmt = null;

    public VoucherMaster byDate(long from, long to) {
        VoucherMaster master = new VoucherMaster();
        // An aggregate with no GROUP BY yields exactly one row even when no voucher matches.
        // COALESCE turns the empty sums of items and quantities into 0. The other sums come back
        // as SQL NULL, which getDouble reads as 0.
        String query = "SELECT "
                + " COUNT(ID) AS INVOICE_COUNT, "
                + " COUNT(DISTINCT LEDGER_CODE) AS PARTY_COUNT, "
                + " COALESCE(SUM(TOTAL_ITEM), 0) AS TOTAL_ITEM, "
                + " COALESCE(SUM(TOTAL_QNTY), 0) AS TOTAL_QNTY, "
                + " SUM(TOTALAMOUNT) AS TOTALAMOUNT, "
                + " SUM(DISCOUNT) AS DISCOUNT, "
                + " SUM(OTHERCHARGE_AMOUNT) AS OTHERCHARGE_AMOUNT, "
                + " SUM(ADJUSTMENT) AS ADJUSTMENT, "
                + " SUM(GRANDTOTAL) AS GRANDTOTAL "
                + "FROM V_PURCHASE_MASTER "
                + "WHERE LONGDATE >= ? AND LONGDATE < ?";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            // from is inclusive and to exclusive, so consecutive ranges never count a voucher
            // twice.
            stmt.setLong(1, from);
            stmt.setLong(2, to);
            rs = stmt.executeQuery();
            // True whenever the query succeeds, since the aggregate returns one row.
            if (rs.next()) {
                master.setTotalParty(rs.getInt("PARTY_COUNT"));
                master.setTotalInvoice(rs.getInt("INVOICE_COUNT"));
                master.setTotalItem(rs.getInt("TOTAL_ITEM"));
                master.setTotalQnty(rs.getInt("TOTAL_QNTY"));
                master.setTotalAmount(rs.getDouble("TOTALAMOUNT"));
                master.setDiscount(rs.getDouble("DISCOUNT"));
                master.setOtherChargeAmount(rs.getDouble("OTHERCHARGE_AMOUNT"));
                master.setAdjustment(rs.getDouble("ADJUSTMENT"));
                master.setGrandTotal(rs.getDouble("GRANDTOTAL"));
            }
        } catch (SQLException ex) {
            System.out.println("error : " + this.getClass().getName() + " byDate(long from, long to) :: " + ex.toString());
        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
                System.out.println("" + ex.toString());
            }
        }
        return master;
    }
}
