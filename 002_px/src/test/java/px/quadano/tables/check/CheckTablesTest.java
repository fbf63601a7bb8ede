package px.quadano.tables.check;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.db2.query.DbLoader;

import fxapp.conf.Application;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start on an empty folder (working directory target/run, which holds the sample files).
 */
class CheckTablesTest {

    @TempDir
    Path tmp;

    @Test
    void firstStartCreatesTheDatabaseAndALaterStartChangesNothing() throws Exception {
        Application.DATA_LOCATION = tmp + "/";
        Application.COMPANY_ID = 901;
        Application.FISCAL_YEAR = "2024-25";
        File version = new File("info/files/db_version_901_2024-25.txt");
        version.delete();
        new File("info/files/db_version_901_2025-26.txt").delete();

        new CheckTables().check();

        assertEquals(17, count("SELECT COUNT(*) FROM SYS.SYSTABLES WHERE TABLETYPE = 'T'"));
        assertEquals(24, count("SELECT COUNT(*) FROM SYS.SYSTABLES WHERE TABLETYPE = 'V'"));
        assertEquals("220722", Files.readString(version.toPath()));
        // every group has its parent, so none drops out of the group view
        assertEquals(30, count("SELECT COUNT(*) FROM VIEW_LEDGER_GROUP"));
        assertEquals(List.of("26 SUNDRY DEBTORS CURRENT ASSETS ASSET", "25 SUNDRY CREDITORS CURRENT LIABILITIES LIABILITY"),
                rows("SELECT ID, GROUP_NAME, PARENT_GROUP_NAME, NATURE FROM VIEW_LEDGER_GROUP WHERE ID IN (25, 26) ORDER BY ID DESC"));
        // the ledgers the postings use: 1 the default party (cash), 2 sales, 3 purchase, each listed
        assertEquals(List.of("1 CASH 16 ASSET", "2 SALES 11 INCOME", "3 PURCHASE 10 EXPENSES"),
                rows("SELECT ID, LEDGER_NAME, LEDGER_GROUP, NATURE FROM VIEW_LEDGER_LIST ORDER BY ID"));
        assertEquals(3, count("SELECT COUNT(*) FROM VIEW_LEDGER_MASTER"));
        assertEquals(List.of("1 CASH"), rows("SELECT ID, LEDGER_NAME FROM VIEW_LEDGER_MASTER_SALE"));
        List<String> data = rows(SNAPSHOT);

        new CheckTables().check();
        // a new fiscal year has its own version file, so the whole check runs again on the same database
        Application.FISCAL_YEAR = "2025-26";
        new CheckTables().check();

        assertEquals(data, rows(SNAPSHOT));
        assertEquals(24, count("SELECT COUNT(*) FROM SYS.SYSTABLES WHERE TABLETYPE = 'V'"));
    }

    static final String SNAPSHOT = "SELECT (SELECT COUNT(*) FROM LEDGER_GROUP), (SELECT COUNT(*) FROM LEDGER_MASTER), "
            + "(SELECT COUNT(*) FROM LEDGER_DETAIL), (SELECT COUNT(*) FROM LEDGER_ACCOUNT), (SELECT COUNT(*) FROM ADDRESS_BOOK) "
            + "FROM SYSIBM.SYSDUMMY1";

    static int count(String sql) {
        return new DbLoader().setQuery(sql).getCount();
    }

    /**
     * Each row as its columns joined by spaces.
     */
    static List<String> rows(String sql) {
        List<String> list = new ArrayList<>();
        new DbLoader().setQuery(sql).load(rs -> {
            try {
                while (rs.next()) {
                    List<String> cols = new ArrayList<>();
                    for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                        cols.add(rs.getString(i));
                    }
                    list.add(String.join(" ", cols));
                }
            } catch (SQLException ex) {
                list.add(ex.toString());
            }
        });
        return list;
    }
}
