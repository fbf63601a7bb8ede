/*
 * Creates the PRINT_PARAMS table, a name/value list per COMPANY_ID, unless the metadata check
 * finds it already. It follows the same check-then-create path as the other table classes.
 */
package fxapp.sqlite.tables.create;

import fxapp.sqlite.tables.SQLITE_TableList;
import fxapp.sqlite.tables.check.Check_SQLiteTable;
import fxapp.sqlite.tables.check.CreateSQLiteTable;

public class PrintParams implements SQLITE_TableList 
{

    public PrintParams() {
    }

    public void createTable() {
        Check_SQLiteTable check = new Check_SQLiteTable(PRINT_PARAMS);
        CreateSQLiteTable create = new CreateSQLiteTable();

        if (check.tableCreated()) {
            return;
        }

        // There is no key or uniqueness constraint, so the same PARAM_NAME can be stored more than
        // once for one company.
        String query = " CREATE TABLE " + PRINT_PARAMS + " "
                + "( "
                + " COMPANY_ID INTEGER, "
                + " PARAM_NAME TEXT, "
                + " PARAM_VALUE TEXT"
                + " ) ";

        create.createTable(query);
    }
}
