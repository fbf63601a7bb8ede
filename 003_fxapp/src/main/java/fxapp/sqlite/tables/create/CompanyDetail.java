/*
 * Creates the COMPANY_DETAIL table when it is not yet present. createTable first asks
 * Check_SQLiteTable, and only when that reports no table does it build the CREATE TABLE text and
 * hand it to CreateSQLiteTable.
 */
package fxapp.sqlite.tables.create;

import fxapp.sqlite.tables.SQLITE_TableList;
import fxapp.sqlite.tables.check.Check_SQLiteTable;
import fxapp.sqlite.tables.check.CreateSQLiteTable;

public class CompanyDetail implements SQLITE_TableList {

    public CompanyDetail() {
    }

    public void createTable() {
        Check_SQLiteTable check = new Check_SQLiteTable(COMPANY_DETAIL);
        CreateSQLiteTable create = new CreateSQLiteTable();

        // A check that failed with an SQL error also returns false, so a CREATE is attempted
        // anyway and any error it raises is only printed.
        if (check.tableCreated()) {
            return;
        }

        // The columns have no keys or constraints, and IS_DEFAULT and USE_LOGIN are stored as TEXT
        // rather than INTEGER.
        String query = " CREATE TABLE " + COMPANY_DETAIL + " "
                + "( "
                + " ID INTEGER, "
                + " SOFT_USER_ID INTEGER, "
                + " COMPANY_NAME TEXT, "
                + " IS_DEFAULT TEXT, "
                + " DATA_LOCATION TEXT, "
                + " HOST TEXT, "
                + " LOCAL_BACKUP_DIRECTORY TEXT, "
                + " FISCAL_YEAR TEXT, "
                + " DEFAULT_CURRENCY TEXT, "
                + " DATE_FORMAT TEXT, "
                + " USE_LOGIN TEXT"
                + " ) ";

        create.createTable(query);
    }
}
