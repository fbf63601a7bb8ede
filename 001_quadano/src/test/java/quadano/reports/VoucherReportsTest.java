package quadano.reports;

import static org.junit.jupiter.api.Assertions.*;

import app.db2.conn.Kanexon;
import com.dordatix.desktop.print.util.JasperLoader;

import fxapp.conf.Application;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import px.quadano.tables.check.CheckTables;

/**
 * Each voucher group's report, as the preview and silent print fill it (JasperLoader with the
 * voucher's ID), reads a saved voucher from the tables and views CheckTables makes.
 */
class VoucherReportsTest {

    @TempDir
    static Path tmp;

    @BeforeAll
    static void start() throws Exception {
        Application.DATA_LOCATION = tmp + "/";
        Application.COMPANY_ID = 606;
        Application.FISCAL_YEAR = "2024-25";
        new CheckTables().check();
        try (Connection c = new Kanexon().db(); Statement st = c.createStatement()) {
            st.execute("INSERT INTO LEDGER_MASTER (ID, LEDGER_NAME) VALUES (9001, 'Ravi Books')");
            st.execute("INSERT INTO BOOK (ID, ISBN, TITLE, PRICE) VALUES (9002, '9788129116000', 'Gitanjali', 250)");
            String[] groups = {"SALE", "SALE RETURN", "PURCHASE", "PURCHASE RETURN", "CHALLAN", "PROFORMA"};
            for (int i = 0; i < groups.length; i++) {
                st.execute("INSERT INTO INV_VOUCHER_MASTER (ID, VOUCHER_GROUP, VOUCHER_TYPE, VOUCHER_NO, LONGDATE, LEDGER_CODE,"
                        + " GRANDTOTAL) VALUES (" + (100 + i) + ", '" + groups[i] + "', '" + groups[i] + "', 'V-" + i
                        + "', 43200000, 9001, 750)");
                st.execute("INSERT INTO INV_VOUCHER (ID, MASTER_ID, VOUCHER_TYPE, ITEM_ID, PRICE, QNTY, AMOUNT) VALUES ("
                        + (200 + i) + ", " + (100 + i) + ", '" + groups[i] + "', 9002, 250, 3, 750)");
            }
        }
    }

    @AfterAll
    static void dropVersionFile() {
        new File("info/files/db_version_606_2024-25.txt").delete();
    }

    @ParameterizedTest
    @CsvSource({"invoice,100,SALE", "sale_return,101,SALE RETURN", "purchase,102,PURCHASE",
        "purchase_return,103,PURCHASE RETURN", "challan,104,CHALLAN", "proforma,105,PROFORMA"})
    void groupReportShowsTheSavedVoucher(String report, long id, String group) {
        HashMap<String, Long> map = new HashMap<>();
        map.put("ID", id);
        String text = ListReportsTest.text(new JasperLoader("../info/print/" + report + ".jasper").getJasper(map));
        assertEquals(group + " V-" + (id - 100) + "|01-01-1970|Ravi Books|TITLE|QNTY|PRICE|AMOUNT|"
                + "Gitanjali|3|250.00|750.00|GRAND TOTAL|750.00|", text);
    }
}
