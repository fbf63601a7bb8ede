/*
 * Maps each voucher type to a print file name for the current company in the PRINT_SETUP table.
 * getFileName reads that mapping, insertReport adds a row, and Update rewrites FILE_NAME on
 * matching rows. Nothing here chooses between insert and update, so the caller decides which one
 * to call. Each method opens its own connection into the shared fields and closes it in finally,
 * and errors are only printed.
 */
package fxapp.sqlite.config;

import fxapp.conf.Application;
import fxapp.sqlite.tables.Connect;
import fxapp.sqlite.tables.SQLITE_TableList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Db__PrintSetup implements SQLITE_TableList {
        
    /**
     * Returns FILE_NAME from the first row matching the company and voucher type. It returns ""
     * when there is none or the query fails. The query selects every column but only FILE_NAME is
     * read.
     */
    public String getFileName(String VoucherType) {
        String fileName = "";
        String query = "SELECT * FROM PRINT_SETUP WHERE COMPANY_ID = ? "
                + " AND VOUCHER_TYPE = ? ";
        try {
            conn = new Connect().db();
            PreparedStatement ps = conn.prepareStatement(query);
            // Keeps the statement in stmtt as well, because the finally block closes it through
            // that field.
            stmtt = ps;
            ps.setLong(1, Application.COMPANY_ID);
            ps.setString(2, VoucherType);
            rs = ps.executeQuery();
            if (rs.next()) {
                fileName = rs.getString("FILE_NAME");
            }
        } catch (SQLException ex) {
            System.out.println("Error...! Cannot load default print for " + VoucherType);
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
            } catch (SQLException ex) {
                System.out.println("Error...! Cannot load default print for " + VoucherType);
            }
        }
        return fileName;
    } 
    
    /**
     * An empty fileName skips the write entirely, and a null one throws from isEmpty. Nothing here
     * checks for an existing row for this voucher type.
     */
    public void insertReport(String vchType, String fileName){
        if (fileName.isEmpty()) {
            return;
        }

        String query = "INSERT INTO PRINT_SETUP  (COMPANY_ID, VOUCHER_TYPE, FILE_NAME) VALUES(?, ?, ?)";
        try {
            conn = new Connect().db();
            stmt = conn.prepareStatement(query);
            // Auto-commit is turned off after the statement is prepared, so the insert is kept
            // only by the commit below.
            conn.setAutoCommit(false);

            stmt.setLong(1, Application.COMPANY_ID);
            stmt.setString(2, vchType);
            stmt.setString(3, fileName);

            stmt.executeUpdate();
            conn.commit();
            System.out.println("Default Print file inserted.");
        } catch (SQLException ex) {
            System.out.println("Cannot save PrintSetup default report "+ex.toString());
        } finally {
            try {
                // Restores auto-commit before the connection is closed.
                if (conn != null) {
                    conn.setAutoCommit(true);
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
    }
    
    /**
     * Sets FILE_NAME on every row for the current company and voucherType. When no row matches,
     * nothing changes and no message is printed.
     */
    public void Update(String voucherType, String fileName) {
        String query = "UPDATE PRINT_SETUP  SET FILE_NAME = ? "
                + "WHERE COMPANY_ID = ? AND VOUCHER_TYPE = ? ";
        try {
            conn = new Connect().db();
            stmt = conn.prepareStatement(query);
            conn.setAutoCommit(false);

            stmt.setString(1, fileName);
            stmt.setLong(2, Application.COMPANY_ID);
            stmt.setString(3, voucherType);
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();

        } catch (SQLException ex) {
            System.out.println("Cannot save PrintSetup default report" + ex.toString());
        } finally {
            try {
                if (conn != null) {
                    conn.setAutoCommit(true);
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
    }
    
    /**
     * Shared by all methods, and each call reassigns them.
     */
    Connection conn = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
