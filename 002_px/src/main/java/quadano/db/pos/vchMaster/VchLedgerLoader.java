/*
 * Lists the distinct ledgers, as code and name, that appear in one voucher-master view, either
 * matched by name or as a short default list. The constructor fixes the view through setViewType,
 * and both query methods splice that view name into their SQL. Each then opens a connection, fills
 * SimpleList entries and closes everything through closeResources. The connection, statement and
 * result set are shared instance fields that each call reuses.
 */
package quadano.db.pos.vchMaster;

import app.db2.conn.DbConnection;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import px.quadano.models.SimpleList;

public class VchLedgerLoader {

    /**
     * Field initializers run before this body, so the viewName that setViewType sets is not reset
     * to the empty default.
     */
    public VchLedgerLoader(int viewType) {
        this.viewType = viewType;
        setViewType();
    }

    /**
     * Any value without a case, including VIEW_TYPE_SO, VIEW_TYPE_PO or an unknown number, leaves
     * viewName as the empty string.
     */
    private void setViewType() {
        switch (viewType) {
            case VIEW_TYPE_SALE:
                viewName = "V_SALE_MASTER";
                break;
            case VIEW_TYPE_PURCHASE:
                viewName = "V_PURCHASE_MASTER";
                break;
            case VIEW_TYPE_SR:
                viewName = "V_SALE_RETURN_MASTER";
                break;
            case VIEW_TYPE_PR:
                viewName = "V_PURCHASE_RETURN_MASTER";
                break;
            case VIEW_TYPE_CHALLAN:
                viewName = "V_CHALLAN_MASTER";
                break;
            case VIEW_TYPE_PROFORMA:
                viewName = "V_PROFORMA_MASTER";
                break;            
            default:
                break;
        }
    }

    /**
     * The view name comes only from the fixed strings in setViewType, while the user's text is
     * bound as a parameter wrapped in % so it matches anywhere in LEDGER_NAME. DISTINCT applies to
     * the pair, so one code stored under two names yields two entries.
     */
    public ArrayList<SimpleList> searchLedger(String ledgerName) {
        ArrayList<SimpleList> list = new ArrayList<>();
        String query = "SELECT DISTINCT LEDGER_CODE,LEDGER_NAME FROM " + viewName + " WHERE LEDGER_NAME LIKE ?";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, "%" + ledgerName + "%");
            rs = stmt.executeQuery();
            while (rs.next()) {
                list.add(new SimpleList(rs.getLong("LEDGER_CODE"), rs.getString("LEDGER_NAME")));
            }
        } catch (SQLException ex) {
            System.out.println("error :" + getClass().getName() + " :: partyList(String ledgerName) " + ex.toString());
        } finally {
            try {
                closeResources();
            } catch (SQLException ex) {
            }
        }
        return list;
    }

    /**
     * FETCH FIRST 100 ROWS ONLY caps the result at 100 ledger pairs, with no set order.
     */
    public ArrayList<SimpleList> getLedgers() {
        ArrayList<SimpleList> list = new ArrayList<>();
        String query = "SELECT DISTINCT LEDGER_CODE,LEDGER_NAME FROM " + viewName + " FETCH FIRST 100 ROWS ONLY";
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            rs = stmt.executeQuery();
            while (rs.next()) {
                list.add(new SimpleList(rs.getLong("LEDGER_CODE"), rs.getString("LEDGER_NAME")));
            }
        } catch (SQLException ex) {
            System.out.println("error :" + getClass().getName() + " :: partyList(String ledgerName) " + ex.toString());
        } finally {
            try {
                closeResources();
            } catch (SQLException ex) {
            }
        }
        return list;
    }

    /**
     * Closes the resources in reverse order of opening, and both callers catch and ignore any
     * SQLException it throws.
     */
    private void closeResources() throws SQLException {
        if (rs != null) {
            rs.close();
        }
        if (stmt != null) {
            stmt.close();
        }
        if (conn != null) {
            conn.close();
        }
    }

    int viewType = VIEW_TYPE_SALE;
    String viewName = "";

    public static final int VIEW_TYPE_SALE = 0;
    public static final int VIEW_TYPE_PURCHASE = 1;
    public static final int VIEW_TYPE_SR = 2;
    public static final int VIEW_TYPE_PR = 3;
    public static final int VIEW_TYPE_CHALLAN = 4;
    public static final int VIEW_TYPE_PROFORMA = 5;
    public static final int VIEW_TYPE_SO = 6;
    public static final int VIEW_TYPE_PO = 7;

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
