/*
 * Creates the PRINT_SETUP table unless the metadata check finds it already present, using the same
 * check-then-create path as the other table classes.
 */
package fxapp.sqlite.tables.create;

import fxapp.sqlite.tables.SQLITE_TableList;
import fxapp.sqlite.tables.check.Check_SQLiteTable;
import fxapp.sqlite.tables.check.CreateSQLiteTable;

public class PrintSetup implements SQLITE_TableList
{

    public PrintSetup() {
    }

    public void createTable() {
        Check_SQLiteTable check = new Check_SQLiteTable(PRINT_SETUP);
        CreateSQLiteTable create = new CreateSQLiteTable();

        if (check.tableCreated()) {
            return;
        }

        // Each row maps a COMPANY_ID and VOUCHER_TYPE pair to a FILE_NAME, and nothing in the
        // schema prevents duplicate pairs.
        String query = " CREATE TABLE " + PRINT_SETUP + " "
                + "( "
                + " COMPANY_ID INTEGER, "
                + " VOUCHER_TYPE TEXT, "
                + " FILE_NAME TEXT"
                + " ) ";

        create.createTable(query);
    }
}
