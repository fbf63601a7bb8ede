/*
 * Stores and reads named print parameters in the PRINT_PARAMS table, always filtered by the
 * current Application.COMPANY_ID. getValue reads a single value, and save first calls paramExists
 * and then runs either Update or Insert. Each database call opens its own connection through
 * Connect().db() and keeps it in the shared conn, stmt and rs fields until its finally block
 * closes them, so calls on one instance must not overlap. SQL errors are printed and swallowed:
 * reads then return an empty string or false, and writes return false.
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

public class Db__PrintParam implements SQLITE_TableList {
    
    /**
     * Returns the PARAM_VALUE for paramName under the current company. It returns "" when no row
     * matches or the query fails, and when several rows match only the first one returned is used.
     */
    public String getValue(String paramName){
        String value = "";
        String query = "SELECT PARAM_VALUE FROM PRINT_PARAMS WHERE PARAM_NAME = ? AND COMPANY_ID = ?";
        try {
            conn = new Connect().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, paramName);
            stmt.setLong(2, Application.COMPANY_ID);
            rs = stmt.executeQuery();
            // Uses if rather than while because only one value is wanted.
            if (rs.next()) {
                value = rs.getString("PARAM_VALUE");
            }
        } catch (SQLException ex) {
            System.out.println("getValue(String paramName):: ERROR: " + ex.toString());
        } finally {
            // Closes in reverse order of opening, and any failure while closing is ignored, so the
            // value already read is still returned.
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
        return value;
    }
    
    /**
     * Works as an upsert in two separate steps on two connections. For example, the first
     * save("X","1") finds no row and inserts, and a second save("X","2") finds it and updates. A
     * failed existence check reads as false, so an insert is attempted.
     */
    public boolean save(String paramName, String paramValue) {
        if(paramExists(paramName)){
            return Update(paramName, paramValue);
        }else{
           return Insert(paramName, paramValue); 
        }
    } 
    
    /**
     * Returns true when at least one row has this name for the current company. A query error is
     * reported as false.
     */
    private boolean paramExists(String paramName){
        boolean exists = false;
        String query = "SELECT PARAM_NAME FROM PRINT_PARAMS WHERE PARAM_NAME = ? AND COMPANY_ID = ?";
        try {
            conn = new Connect().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, paramName);
            stmt.setLong(2, Application.COMPANY_ID);
            rs = stmt.executeQuery();
            if (rs.next()) {
                exists = true;
            }
        } catch (SQLException ex) {
            System.out.println("paramExists(String paramName):: ERROR: " + ex.toString());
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
            }
        }
        return exists;        
    }
    
    /**
     * Inserts one row as a batch of one, with auto-commit turned off so that the row is kept only
     * at the commit. Returns true only after the commit succeeds.
     */
    private boolean Insert(String paramName, String paramValue) {
        boolean ok = false;
        try {
            conn = new Connect().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(INSERT);
            stmt.setString(1, paramName);
            stmt.setString(2, paramValue);
            stmt.setLong(3, Application.COMPANY_ID);
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
        } catch (SQLException ex) {
            System.out.println("Insert(String paramName, String paramValue): " + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                    conn.setAutoCommit(true);
                }
            } catch (SQLException ex) {
            }
        }
        return ok;
    }
    
    /**
     * Binds the value first, then the name, then the company, in the order of the UPDATE
     * placeholders. The batch counts are not checked, so it returns true even when no row matched.
     */
    private boolean Update(String paramName, String paramValue) {
        boolean ok = false;
        try {
            conn = new Connect().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(UPDATE);
            stmt.setString(1, paramValue);
            stmt.setString(2, paramName);
            stmt.setLong(3, Application.COMPANY_ID);
            stmt.addBatch();
            stmt.executeBatch();
            conn.commit();
            ok = true;
        } catch (SQLException ex) {
            System.out.println("Update(String paramName, String paramValue): "  + ex.toString());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                    conn.setAutoCommit(true);
                }
            } catch (SQLException ex) {
            }
        }
        return ok;
    }       
    
    /**
     * Placeholder order is name, value, company id, which Insert follows when it binds.
     */
    private final String INSERT = "INSERT INTO PRINT_PARAMS (PARAM_NAME, PARAM_VALUE, COMPANY_ID)  VALUES(?, ?, ?) ";
    /**
     * Placeholder order is value, name, company id, which differs from INSERT.
     */
    private final String UPDATE = "UPDATE PRINT_PARAMS SET PARAM_VALUE = ?  WHERE PARAM_NAME = ? AND COMPANY_ID=? ";
    /**
     * Shared by every method, and each call reassigns these fields and closes what they hold.
     */
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    Statement stmtt = null;
}
