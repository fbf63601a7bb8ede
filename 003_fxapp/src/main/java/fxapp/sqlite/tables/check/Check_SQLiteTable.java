/*
 * Reports whether a named table exists by opening a connection through Connect and asking the JDBC
 * database metadata for tables that match the name. Each call opens and closes its own connection.
 */
package fxapp.sqlite.tables.check;

import fxapp.sqlite.tables.Connect;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Check_SQLiteTable 
{

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;

    Statement stmtt = null;
    PreparedStatement stmt = null;

    String tableName = "";

    public Check_SQLiteTable(String TableName) 
    {
        this.tableName = TableName;

    }

    /**
     * Returns true when the metadata lookup yields at least one row. Null catalog, schema and type
     * arguments let a table of any type in any schema match. A SQLException from connecting or
     * from the lookup is caught silently and leaves the result false, so a failed check reads the
     * same as a missing table.
     */
    public boolean tableCreated() 
    {
        boolean result = false;
        try 
        {
            conn = new Connect().db();
            md = conn.getMetaData();

            rs = md.getTables(null, null, tableName, null);
            if (rs.next()) 
            {
                result = true;
            }
        } 
        catch (SQLException e) 
        {
        } 
        finally 
        {
            try 
            {
                if (rs != null) rs.close();
                if (conn != null) conn.close();
            } 
            catch (SQLException ex) 
            {
            }
        }

        return result;
    }
}
