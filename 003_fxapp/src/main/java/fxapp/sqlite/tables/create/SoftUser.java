/*
 * Creates the SOFT_USER table when the metadata check does not find it, following the same
 * check-then-create path as the other table classes.
 */
package fxapp.sqlite.tables.create;

import fxapp.sqlite.tables.SQLITE_TableList;
import fxapp.sqlite.tables.check.Check_SQLiteTable;
import fxapp.sqlite.tables.check.CreateSQLiteTable;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class SoftUser implements SQLITE_TableList {

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;

    Statement stmtt = null;
    PreparedStatement stmt = null;

    /**
     * All the work goes through a local Check_SQLiteTable and CreateSQLiteTable. The instance's
     * JDBC fields are not involved.
     */
    public void createTable() {
        Check_SQLiteTable check = new Check_SQLiteTable(TABLE_SOFT_USER);
        CreateSQLiteTable create = new CreateSQLiteTable();

        if (check.tableCreated()) {
            return;
        }

        // VALID_TILL and LAST_LOGIN are INTEGER columns. PHONE is TEXT, so leading zeros and
        // symbols are kept as typed.
        String query = " CREATE TABLE " + TABLE_SOFT_USER + " "
                + "( "
                + " ID INTEGER, "
                + " NAME TEXT, "
                + " EMAIL TEXT, "
                + " PHONE TEXT, "
                + " PASSWORD TEXT, "
                + " ACTIVATION_KEY TEXT, "
                + " VALID_TILL INTEGER, "
                + " LAST_LOGIN INTEGER"
                + " ) ";

        create.createTable(query);
    }
}
