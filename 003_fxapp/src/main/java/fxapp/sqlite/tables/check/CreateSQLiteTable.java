/*
 * Runs one SQL statement on a fresh connection and prints the outcome to standard output.
 */
package fxapp.sqlite.tables.check;

import fxapp.sqlite.tables.Connect;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CreateSQLiteTable {

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;

    Statement stmtt = null;
    PreparedStatement stmt = null;

    /**
     * Executes Query with executeUpdate. On SQLException it prints the error and returns normally
     * instead of throwing, so the caller gets no signal of failure. The finally block closes the
     * statement and then the connection either way.
     */
    public void createTable(String Query) {

        try 
        {
            conn = new Connect().db();
            stmtt = conn.createStatement();
            stmtt.executeUpdate(Query);

            System.out.println("Query Executed..");
        } 
        catch (SQLException ex) 
        {
            System.out.println("Error in Creating Table : ");
            System.out.println("" + ex.toString());
        } 
        finally 
        {
            try 
            {
                if (stmtt != null) stmtt.close();
                if (conn != null) conn.close();
            } 
            catch (SQLException ex) 
            {
            }
        }
    }
}
