/*
 * Builds a temp data folder holding copies of the compiled invoice and purchase reports, a SQLite
 * config and two tables carrying the view names, then runs the preview screen and the silent
 * printer over voucher id 7. The preview test waits until a report name is stored for SALE, then
 * checks the listed formats, and checks that Set default replaces the stored name. The
 * silent-print test runs only where no default printer exists, and it expects the failure to be
 * printed, not thrown.
 */
package com.dordatix.desktop.print.ui;

import static org.junit.jupiter.api.Assertions.*;

import app.db2.conn.DbConnection;
import com.dordatix.desktop.print.util.Default_Printer;
import fxapp.conf.Application;
import fxapp.sqlite.config.Db__PrintSetup;
import fxapp.sqlite.tables.Connect;
import fxapp.sqlite.tables.check.CheckSQLiteDb;
import fxapp.ui.screen.Screen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javafx.scene.Scene;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;


import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.framework.junit5.ApplicationExtension;
import org.testfx.framework.junit5.Start;
import org.testfx.util.WaitForAsyncUtils;

/**
 * The voucher reports as Print_Invoice opens them: the preview screen and silent print, over a
 * saved sale voucher (the two views the reports read, as plain tables).
 */
@ExtendWith(ApplicationExtension.class)
class VoucherPrintTest {

    @TempDir
    static Path tmp;
    static String userDir;
    StackPane holder;

    @BeforeAll
    static void setUp() throws Exception {
        // Data location, company id and config path are static, so they are set once for both
        // tests before checkDb runs.
        Application.DATA_LOCATION = tmp + "/";
        Application.COMPANY_ID = 61;
        Connect.FILE = tmp + "/config.sqlite";
        new CheckSQLiteDb().checkDb();
        Path print = Files.createDirectories(tmp.resolve("info/print"));
        // Reports are read from info/print one level above the working directory. The invoice
        // report is copied a second time under another name, so the preview has two formats to
        // list.
        Path reports = Paths.get("../info/print").toAbsolutePath();
        Files.copy(reports.resolve("invoice.jasper"), print.resolve("invoice.jasper"));
        Files.copy(reports.resolve("invoice.jasper"), print.resolve("Invoice_A4.v2.jasper"));
        Files.copy(reports.resolve("purchase.jasper"), print.resolve("purchase.jasper"));
        // user.dir is pointed at the temp folder for the tests, and its old value is kept so
        // tearDown can restore it.
        userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", tmp.toString());
        // The tables hold only the columns this test fills. Voucher 7 has one line: 3 items at
        // 250, totalling 750, matching GRANDTOTAL.
        try (Connection conn = new DbConnection().db(); Statement st = conn.createStatement()) {
            st.execute("CREATE TABLE V_INV_VOUCHER_MASTER (ID BIGINT, VOUCHER_TYPE VARCHAR(40), INVOICE_HEADER VARCHAR(40), VOUCHER_NO VARCHAR(40),"
                    + " LONGDATE BIGINT, LEDGER_NAME VARCHAR(100), GRANDTOTAL DECIMAL(30, 2))");
            st.execute("CREATE TABLE V_INV_VOUCHER (MASTER_ID BIGINT, TITLE VARCHAR(150), QNTY INTEGER,"
                    + " PRICE DECIMAL(20, 2), AMOUNT DECIMAL(20, 2))");
            st.execute("INSERT INTO V_INV_VOUCHER_MASTER VALUES (7, 'SALE', NULL, 'S-0042', 43200000, 'Ravi Books', 750)");
            st.execute("INSERT INTO V_INV_VOUCHER VALUES (7, 'Gitanjali', 3, 250, 750)");
        }
    }

    @AfterAll
    static void tearDown() {
        System.setProperty("user.dir", userDir);
    }

    @Start
    void start(Stage stage) {
        holder = new StackPane();
        Screen.get().setHolder(holder);
        stage.setScene(new Scene(holder, 1000, 700));
        stage.show();
    }

    /**
     * The report parameters hold only ID, and 7 matches both the master row and the MASTER_ID of
     * the inserted line.
     */
    private HashMap<String, Long> voucher() {
        HashMap<String, Long> map = new HashMap<>();
        map.put("ID", 7L);
        return map;
    }

    /**
     * The Swing viewer cannot be built headless (AWT has no screen), so the preview's viewer step
     * fails here; the list of reports and the stored default are checked.
     */
    @Test
    void previewListsTheGroupsReportsAndStoresTheDefault(FxRobot robot) throws Exception {
        // Auto-check is off while the preview runs, so an error the viewer step throws on the FX
        // thread does not fail the test on its own.
        WaitForAsyncUtils.autoCheckException = false;
        robot.interact(() -> Screen.open(new FXPreview("SALE", "invoice", voucher())));
        // The wait polls the stored report name for SALE for up to 20 seconds, because the screen
        // fills it only after it has loaded.
        WaitForAsyncUtils.waitFor(20, TimeUnit.SECONDS, () -> !new Db__PrintSetup().getFileName("SALE").isEmpty());
        @SuppressWarnings("unchecked")
        ChoiceBox<String> format = robot.lookup("#ch_format").queryAs(ChoiceBox.class);
        assertEquals(Set.of("invoice", "Invoice_A4.v2"), Set.copyOf(format.getItems()));
        String chosen = format.getValue();
        assertEquals(chosen, new Db__PrintSetup().getFileName("SALE"));

        // Whichever format came up first, the other one is selected, so Set default must change
        // the stored name.
        String other = chosen.equals("invoice") ? "Invoice_A4.v2" : "invoice";
        robot.interact(() -> format.getSelectionModel().select(other));
        robot.clickOn("#btn_set_default");
        assertEquals(other, new Db__PrintSetup().getFileName("SALE"));
        // Pending FX-thread errors are cleared before auto-check is restored, so they are not
        // reported against later steps.
        WaitForAsyncUtils.clearExceptions();
        WaitForAsyncUtils.autoCheckException = true;
    }

    @Test
    void silentPrintWithNoPrinterReportsItAndDoesNotThrow() {
        // The test is skipped rather than failed where a default printer exists, since the print
        // would then go to it.
        Assumptions.assumeTrue(Default_Printer.getDefaultPrinter() == null, "a printer is installed");
        // SALE RETURN gets a stored report, so SilentPrint has a file name to use.
        new Db__PrintSetup().insertReport("SALE RETURN", "invoice");
        // System.out is captured because the printer failure shows up as printed text. It is
        // restored in finally even when the assertion fails.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            assertDoesNotThrow(() -> new SilentPrint("SALE RETURN", "invoice", voucher()).print());
        } finally {
            System.setOut(out);
        }
        assertTrue(buf.toString().contains("PrinterException"), buf.toString());
    }
}
