/*
 * Counts the rows of one named table so the seeding classes can decide whether to insert default
 * data. Each call opens its own connection from DbConnection, runs SELECT COUNT(*), and closes the
 * statement, result set and connection in finally, so one instance can be called more than once.
 * Exists reduces the count to a boolean, while DataExist returns the count itself. A SQL failure
 * is logged and reported as no rows.
 */
package px.quadano.tables.ddata;

import app.db2.conn.DbConnection;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Default_Data_Exists {

    /**
     * The name is concatenated straight into the SQL, so it must be a plain identifier the
     * database accepts.
     */
    String tableName;
    /**
     * Per-call JDBC handles kept as fields so the finally blocks can reach and close them.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    Default_Data_Exists(String tableName) {
        this.tableName = tableName;
    }

    /**
     * True only when the count is above zero; a failed query or empty result leaves it false.
     */
    public boolean Exists() {
        boolean exists = false;
        String query = "SELECT COUNT(*) AS TOTAL FROM " + this.tableName + " ";
        this.conn = new DbConnection().db();
        try {
            stmtt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = stmtt.executeQuery(query);
            if (rs.next()) {
                int total = rs.getInt("TOTAL");
                if (total > 0) {
                    exists = true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Default_Data_Exists.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Close failures are ignored so they cannot replace the value already computed.
            try {
                if (stmtt != null) {
                    stmtt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
            }
        }
        return exists;
    }
    
    /**
     * Returns the raw row count, or 0 if the query fails; Default_Data__Ledger_Group uses it to
     * resume partway through its CSV.
     */
    public int DataExist() {
        int total = 0;
        String query = "SELECT COUNT(*) AS TOTAL FROM " + this.tableName + " ";
        this.conn = new DbConnection().db();
        try {
            stmtt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = stmtt.executeQuery(query);
            if (rs.next()) {
                total = rs.getInt("TOTAL");
            }
        } catch (SQLException ex) {
            Logger.getLogger(Default_Data_Exists.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (stmtt != null) {
                    stmtt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
            }
        }
        return total;
    }
}
