/*
 * Computes sales totals from the V_SALE_MASTER view, either over a date range for all parties or
 * for one party within a range. byDate opens a connection itself and copies the single aggregate
 * row into a VoucherMaster field by field. byParty hands the query to DbModel and returns whatever
 * get yields. Both methods use a half-open range, from inclusive and to exclusive.
 */
package quadano.db.pos.sale;

import app.db2.conn.DbConnection;
import app.db2.query.DbModel;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import px.quadano.models.VoucherMaster;

public class SaleSummary {

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public VoucherMaster byDate(long from, long to) {
        VoucherMaster master = new VoucherMaster();
        // An aggregate query with no GROUP BY returns exactly one row, even when no voucher falls
        // in the range. In that case COUNT gives 0 and COALESCE turns the item and quantity sums
        // into 0. The other sums come back as SQL NULL.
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
                + "FROM V_SALE_MASTER "
                + "WHERE LONGDATE >= ? AND LONGDATE < ?";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, from);
            stmt.setLong(2, to);
            rs = stmt.executeQuery();
            // After a successful query this branch always runs, because the aggregate yields one
            // row.
            if (rs.next()) {
                master.setTotalParty(rs.getInt("PARTY_COUNT"));
                master.setTotalInvoice(rs.getInt("INVOICE_COUNT"));
                master.setTotalItem(rs.getInt("TOTAL_ITEM"));
                master.setTotalQnty(rs.getInt("TOTAL_QNTY"));
                // getDouble returns 0 for SQL NULL, so an empty range still produces 0 amounts
                // here.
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
        return master;
    }
    
    public VoucherMaster byParty(long ledgerId, long from, long to){
        // There is no PARTY_COUNT because only one ledger is selected. ITEM_TOTAL and
        // ITEM_DISCOUNT are summed here but not in byDate.
        String query = "SELECT "
                + " COUNT(ID) AS INVOICE_COUNT, "
                + " COALESCE(SUM(TOTAL_ITEM), 0) AS TOTAL_ITEM, "
                + " COALESCE(SUM(TOTAL_QNTY), 0) AS TOTAL_QNTY, "
                + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                + " SUM(ITEM_DISCOUNT) AS ITEM_DISCOUNT, "
                + " SUM(TOTALAMOUNT) AS TOTALAMOUNT, "
                + " SUM(DISCOUNT) AS DISCOUNT, "
                + " SUM(OTHERCHARGE_AMOUNT) AS OTHERCHARGE_AMOUNT, "
                + " SUM(ADJUSTMENT) AS ADJUSTMENT, "
                + " SUM(GRANDTOTAL) AS GRANDTOTAL "
                + "FROM V_SALE_MASTER "
                + "WHERE LEDGER_CODE = ? AND ( LONGDATE >= ? AND LONGDATE < ? )";
        DbModel<VoucherMaster> model = new DbModel<>(VoucherMaster.class);
        // setQuery and each bindParam return the model, so the call chains. Positions 1 to 3
        // follow the order of the ? marks: ledger, from, to.
        model.setQuery(query).bindParam(1, ledgerId).bindParam(2, from).bindParam(3, to);
        return model.get();
    }
}
