/*
 * Checks each voucher group's compiled report against one saved voucher of that group, filled the
 * way the preview and silent print fill it. The class setup builds one company database through
 * CheckTables and inserts one ledger, one book and six voucher masters with one line each. It then
 * stores a print name on the sale and the print-setup texts in a separate SQLite config store.
 * Each parameterized case fills one report with a voucher ID and compares the report's flattened
 * text with the expected heading, party, line, total and texts.
 */
package quadano.reports;

import static org.junit.jupiter.api.Assertions.*;

import app.db2.conn.DbConnection;
import com.dordatix.desktop.print.util.JasperLoader;

import fxapp.conf.Application;
import fxapp.sqlite.config.Db__PrintParam;
import fxapp.sqlite.tables.Connect;
import fxapp.sqlite.tables.check.CheckSQLiteDb;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.HashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import px.quadano.tables.check.CheckTables;

import quadano.db.pos.vchMaster.VoucherMaster_Save;

/**
 * Each voucher group's report, as the preview and silent print fill it (JasperLoader with the
 * voucher's ID), reads a saved voucher from the tables and views CheckTables makes.
 */
class VoucherReportsTest {

    @TempDir
    static Path tmp;

    @BeforeAll
    static void start() throws Exception {
        // The company settings go first because the table check and every connection below run
        // after them; the version file removed at the end is named from the same company id and
        // fiscal year.
        Application.DATA_LOCATION = tmp + "/";
        Application.COMPANY_ID = 606;
        Application.FISCAL_YEAR = "2024-25";
        new CheckTables().check();
        // One connection serves all inserts: the plain statement adds the two fixed rows, and the
        // two prepared inserts are reused once per group in the loop. 43200000 ms is midday of the
        // epoch's first day, so the printed day is the same for any offset under twelve hours.
        // Each line's amount is 250 x 3 = 750, the same as the master's grand total.
        try (Connection c = new DbConnection().db(); Statement st = c.createStatement();
                PreparedStatement master = c.prepareStatement("INSERT INTO INV_VOUCHER_MASTER (ID, VOUCHER_GROUP, VOUCHER_TYPE,"
                        + " VOUCHER_NO, LONGDATE, LEDGER_CODE, GRANDTOTAL) VALUES (?, ?, ?, ?, 43200000, 9001, 750)");
                PreparedStatement line = c.prepareStatement("INSERT INTO INV_VOUCHER (ID, MASTER_ID, VOUCHER_TYPE, ITEM_ID,"
                        + " PRICE, QNTY, AMOUNT) VALUES (?, ?, ?, 9002, 250, 3, 750)")) {
            st.execute("INSERT INTO LEDGER_MASTER (ID, LEDGER_NAME) VALUES (9001, 'Ravi Books')");
            st.execute("INSERT INTO BOOK (ID, ISBN, TITLE, PRICE) VALUES (9002, '9788129116000', 'Gitanjali', 250)");
            String[] groups = {"SALE", "SALE RETURN", "PURCHASE", "PURCHASE RETURN", "CHALLAN", "PROFORMA"};
            for (int i = 0; i < groups.length; i++) {
                master.setLong(1, 100 + i);
                master.setString(2, groups[i]);
                master.setString(3, groups[i]);
                master.setString(4, "V-" + i);
                master.executeUpdate();
                line.setLong(1, 200 + i);
                // The line points at the master inserted just before it, so each voucher has
                // exactly one line.
                line.setLong(2, 100 + i);
                line.setString(3, groups[i]);
                line.executeUpdate();
            }
        }
        // the print name (Ctrl+U on a voucher) and the print-setup texts, as those screens store them
        new VoucherMaster_Save().updateInvoiceHeader(100, "TAX INVOICE");
        // The print texts live in their own SQLite file, so its path must be set before checkDb
        // creates that file.
        Connect.FILE = tmp + "/config.sqlite";
        new CheckSQLiteDb().checkDb();
        for (String name : new String[]{"Invoice TNC", "Invoice Footer", "Challan TNC", "Challan Footer", "Proforma TNC",
            "Proforma Footer", "Footer"}) {
            // Each name is stored as bold markup, a line break and "text"; styled() rebuilds this
            // form for the expected output.
            new Db__PrintParam().save(name, "<b>" + name + "</b><br/>text");
        }
    }

    @AfterAll
    static void dropVersionFile() {
        // The path is relative to the working directory and uses the company id 606 and fiscal
        // year set in start().
        new File("info/files/db_version_606_2024-25.txt").delete();
    }

    /** Its heading is the print name when one is set, else the voucher type; its texts are those print setup stored. */
    @ParameterizedTest
    @CsvSource({"invoice,100,TAX INVOICE,Invoice TNC,Invoice Footer", "sale_return,101,SALE RETURN,,Footer",
        "purchase,102,PURCHASE,,Footer", "purchase_return,103,PURCHASE RETURN,,Footer",
        "challan,104,CHALLAN,Challan TNC,Challan Footer", "proforma,105,PROFORMA,Proforma TNC,Proforma Footer"})
    void groupReportShowsTheSavedVoucher(String report, long id, String heading, String tnc, String footer) {
        HashMap<String, Long> map = new HashMap<>();
        // The report's ID parameter is passed as a Long, matching the setLong used for the master
        // IDs.
        map.put("ID", id);
        String text = ListReportsTest.text(new JasperLoader("../info/print/" + report + ".jasper").getJasper(map));
        // An empty CSV field reaches the method as null, so groups without terms show only the
        // styled footer. For id 103 the heading part is "PURCHASE RETURN V-3". The amounts appear
        // with two decimals, and "|" separates the fields.
        assertEquals(heading + " V-" + (id - 100) + "|01-01-1970|Ravi Books|TITLE|QNTY|PRICE|AMOUNT|"
                + "Gitanjali|3|250.00|750.00|GRAND TOTAL|750.00|" + (tnc == null ? "" : styled(tnc)) + styled(footer), text);
    }

    /** A stored "<b>name</b><br/>text" as the report's HTML markup fills it. */
    static String styled(String name) {
        // The trailing "|" closes this field in the flattened text, just as the other fields are
        // closed.
        return "<style isBold=\"true\">" + name + "</style>\ntext|";
    }
}
