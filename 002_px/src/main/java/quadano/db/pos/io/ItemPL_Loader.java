/*
 * Builds a per-item profit and loss summary from one grouped query over V_INV_VOUCHER that totals
 * quantity, value, amount and discount for each item and direction. loadProfitsLoss supplies the
 * SQL, getList opens a connection and runs it, and setData copies each row into an InvVoucher. The
 * connection, statement and result set are instance fields shared by these steps.
 */
package quadano.db.pos.io;

import app.db2.conn.DbConnection;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import px.quadano.models.InvVoucher;

public class ItemPL_Loader {

    public ArrayList<InvVoucher> loadProfitsLoss() {
        String PL
                = " SELECT ITEM_ID,"
                + "  CODE,"
                + "  TITLE,"
                + "  IO_TYPE,"
                + "  SUM(QNTY) AS QNTY,"
                + "  SUM(PRICE * QNTY) AS PRICE,"
                + "  SUM(AMOUNT) AS AMOUNT,"
                + "  SUM(DISCOUNT_AMOUNT * QNTY) AS DISCOUNT_AMOUNT"
                + " FROM V_INV_VOUCHER"
                + " WHERE IO_TYPE = 'I' OR IO_TYPE='O' "
                + " GROUP BY ITEM_ID, CODE, TITLE, IO_TYPE";

        return getList(PL);
    }

    private ArrayList<InvVoucher> getList(String query) {
        ArrayList<InvVoucher> list = new ArrayList();
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query,
                    ResultSet.TYPE_SCROLL_INSENSITIVE,
                    ResultSet.CONCUR_READ_ONLY);

            rs = stmt.executeQuery();
            rs.setFetchDirection(ResultSet.FETCH_FORWARD);

            // If the query fails, list stays the empty list created above, so callers get no rows
            // instead of an exception.
            list = setData(rs);

        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        } finally {
            // Closes the objects in the reverse order of opening, each only when non-null; any
            // error while closing is ignored.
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
            }
        }
        return list;
    }

    private ArrayList<InvVoucher> setData(ResultSet rs) {
        ArrayList<InvVoucher> aList = new ArrayList();
        try {
            // If a read fails partway through, the records built so far are still returned.
            while (rs.next()) {
                InvVoucher master = new InvVoucher();
                master.setItem_id(rs.getLong("ITEM_ID"));
                master.setIo_type(rs.getString("IO_TYPE"));
                master.setCode(rs.getString("CODE"));
                master.setName(rs.getString("TITLE"));
                master.setQnty(rs.getInt("QNTY"));
                master.setPrice(rs.getDouble("PRICE"));
                master.setAmount(rs.getDouble("AMOUNT"));
                master.setDiscount_amount(rs.getDouble("DISCOUNT_AMOUNT"));
                aList.add(master);
            }
        } catch (SQLException ex) {
            System.out.println("error in setData(ResultSet rs) ::" + ex.toString());
        }
        return aList;
    }

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
