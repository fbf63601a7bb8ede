/*
 * Drives the company screens in a real JavaFX stage through TestFX. Plain HTTP requests go to a
 * server process started from a source file under stubs, which is set as the JVM's HTTP proxy. The
 * configuration database and company data live in a temporary directory. setUp starts the process,
 * builds the configuration with two companies (11 as default, 12 not) and shows a stage whose root
 * is holder. Before each test the holder is emptied and Application is reloaded from the default
 * row, so every test starts from row 11's settings.
 */
package fxapp.company.ui;

import app.db2.query.DbUpdater;
import app.db2.schema.DbTables;

import fxapp.company.crm.Req__CheckCompany;
import fxapp.company.db.Company;
import fxapp.company.db.Company_Loader;
import fxapp.company.db.K__Company;
import fxapp.conf.Application;
import fxapp.sqlite.config.DB__CompanyConfig;
import fxapp.sqlite.tables.Connect;
import fxapp.sqlite.tables.check.CheckSQLiteDb;
import fxapp.ui.screen.Screen;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.StackPane;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.util.WaitForAsyncUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The company screens on a holder as the menu opens them, with the vendor's servers reached
 * through the stand-in in stubs/ as the JVM's HTTP proxy.
 */
class CompanyScreensTest extends FxRobot {

    @TempDir
    static Path dir;
    static Path files;
    static Process standIn;
    /**
     * Read when the class loads, before any test can create info, so tearDown removes that
     * directory only if the tests made it.
     */
    static boolean infoExisted = new File("info").exists();
    static final StackPane holder = new StackPane();

    @BeforeAll
    static void setUp() throws Exception {
        // The test writes files here for the server process to serve; the update test's dist.zip
        // goes here.
        files = Files.createDirectory(dir.resolve("repository"));
        int port;
        // Binding port 0 gets a free port from the system; the socket is closed so the child
        // process can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Starts the process with the current JVM in single-file source mode, passing it the port
        // and the file directory; stderr is merged into stdout.
        standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "../stubs/VendorStandIn.java",
                String.valueOf(port), files.toString()).redirectErrorStream(true).start();
        // Blocks until the process prints its first line, so no request is proxied before it is
        // running.
        new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
        // From here on, HttpURLConnection requests for plain http URLs go through this proxy,
        // whatever host they name.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));

        Application.DATA_LOCATION = dir + "/";
        // Both paths are set before checkDb so the configuration database is made in the temporary
        // directory and detail can then insert into its COMPANY_DETAIL table.
        Connect.FILE = dir + "/config.sqlite";
        new CheckSQLiteDb().checkDb();
        detail(11, "North Books", "Y", "2024-25");
        detail(12, "South Books", "N", "2025-26");

        FxToolkit.registerPrimaryStage();
        holder.setPrefSize(1000, 700);
        FxToolkit.setupSceneRoot(() -> holder);
        FxToolkit.showStage();
        // Screens are given this holder, so each screen a test opens appears in the stage, where
        // lookups can find it.
        Screen.get().setHolder(holder);
    }

    @AfterAll
    static void tearDown() throws Exception {
        standIn.destroy();
        System.clearProperty("http.proxyHost");
        // Removes the upd directory that the update download writes relative to the working
        // directory.
        FileUtils.deleteDirectory(new File("upd"));
        if (!infoExisted) {
            FileUtils.deleteDirectory(new File("info"));
        }
    }

    @BeforeEach
    void defaultCompany() {
        // interact runs on the FX thread; clearing first leaves only the screen the test opens for
        // lookups to find.
        interact(() -> holder.getChildren().clear());
        new DB__CompanyConfig().setAppData(new DB__CompanyConfig().getDefaultCompany());
    }

    static void detail(long id, String name, String isDefault, String fy) throws Exception {
        // Each row's DATA_LOCATION is the temporary directory, so setAppData keeps company data
        // there. USE_LOGIN is 'NO' for both rows.
        try (Connection c = new Connect().db(); PreparedStatement ps = c.prepareStatement(
                "INSERT INTO COMPANY_DETAIL (ID, COMPANY_NAME, IS_DEFAULT, DATA_LOCATION, HOST, LOCAL_BACKUP_DIRECTORY,"
                + " FISCAL_YEAR, DEFAULT_CURRENCY, DATE_FORMAT, USE_LOGIN) VALUES (?, ?, ?, ?, 'localhost', '', ?, 'Rs', 'dd-MM-yyyy', 'NO')")) {
            ps.setLong(1, id);
            ps.setString(2, name);
            ps.setString(3, isDefault);
            ps.setString(4, dir + "/");
            ps.setString(5, fy);
            ps.executeUpdate();
        }
    }

    /** The company's row in its own main database, as the licence check once stored it. */
    static void company(long id, long validTill) {
        // COMPANY_ID is set first because the table and the insert go to that company's own
        // database.
        Application.COMPANY_ID = id;
        new DbTables().createTable(K__Company.class);
        Company company = new Company();
        company.setId(id);
        company.setCompanyName("North Books");
        company.setCity("Pune");
        company.setValidTill(validTill);
        new DbUpdater<Company>().insert(company);
    }

    <T> T open(Supplier<T> screen) {
        // The screen is built on the FX thread; AtomicReference carries it out of the lambda to
        // the test thread.
        AtomicReference<T> opened = new AtomicReference<>();
        interact(() -> opened.set(screen.get()));
        return opened.get();
    }

    String text(String id) {
        return lookup(id).queryLabeled().getText();
    }

    void type(String id, String text) {
        TextField field = lookup(id).queryAs(TextField.class);
        // The field is cleared on the FX thread, then the robot clicks and types so real key
        // events reach the screen.
        interact(field::clear);
        clickOn(field).write(text);
    }

    boolean shown(String text) {
        // Matches any Labeled with exactly this text, dialogs included; tryQuery returns empty
        // instead of throwing when nothing matches.
        return lookup((Labeled l) -> text.equals(l.getText())).tryQuery().isPresent();
    }

    @Test
    void settingsSavedAreReadBackAfterAReload() throws Exception {
        open(Application_Setup::new);
        type("#tf_current_fy", "2026-27");
        type("#tf_default_currency", "USD");
        clickOn("#btn_save");
        assertEquals("Updates will be affected after restart", text("#l_message"));

        // Reloads the default row as a restart would, so the values checked next come from the
        // database and not from the screen.
        new DB__CompanyConfig().setAppData(new DB__CompanyConfig().getDefaultCompany());
        interact(() -> holder.getChildren().clear());
        open(Application_Setup::new);
        assertEquals("2026-27", lookup("#tf_current_fy").queryTextInputControl().getText());
        assertEquals("USD", Application.DEFAULT_CURRENCY);

        type("#tf_current_fy", "2026");
        clickOn("#btn_save");
        // A year without the second part must be rejected, and the stored value must stay 2026-27.
        assertEquals("Invalid fiscal year format", text("#l_message"));
        assertEquals("2026-27", new DB__CompanyConfig().getDefaultCompany().getFiscalYear());
    }

    @Test
    void detailsShowTheStoredCompanyAndKeepItsLogoAfterTheRefusedRefresh() throws Exception {
        company(11, 0);
        new Company_Loader().load();
        Company_Details details = open(Company_Details::new);
        WaitForAsyncUtils.waitForFxEvents();
        assertEquals("North Books", lookup("#tf_company_name").queryTextInputControl().getText());
        // A valid-till of 0, as company(11, 0) stored it, is shown as N/A.
        assertEquals("N/A", text("#l_valid_till"));

        Thread.sleep(2000); // the refresh from the vendor's server, refused by the stand-in
        File logo = dir.resolve("logo.jpg").toFile();
        FileUtils.writeByteArrayToFile(logo, new byte[] {1, 2, 3});
        interact(() -> details.copyLogo(logo));
        // The logo is copied under the company id, here 11.
        assertTrue(new File("info/print/11.jpg").isFile());
    }

    @Test
    void registrationAgainstTheRefusingServerReportsFailure() throws Exception {
        open(Company_Setup::new);
        type("#tf_company_name", "East Books");
        clickOn("#btn_register");
        // Waits up to 20 s for the failure dialog; the button must be enabled again afterwards, as
        // register restores it on the FX thread.
        WaitForAsyncUtils.waitFor(20, TimeUnit.SECONDS, () -> shown("Registration failed: the server refused it"));
        assertFalse(lookup("#btn_register").queryButton().isDisabled());
    }

    @Test
    void companyListShowsTheRowsAndTheSwitchSetsTheNewDefaultBeforeRestart() throws Exception {
        boolean[] restarted = {false};
        // restart is overridden to only record the call, so the switch can be checked without
        // restarting the application.
        open(() -> new Company_List() {
            @Override
            public void restart() {
                restarted[0] = true;
            }
        });
        TableView<?> table = lookup("#tableView").queryTableView();
        assertEquals(2, table.getItems().size());
        clickOn("South Books");
        clickOn("#btn_change");

        assertTrue(restarted[0]);
        // The new default's id and fiscal year must already be in Application when restart is
        // called.
        assertEquals(12, Application.COMPANY_ID);
        assertEquals(12, new DB__CompanyConfig().getDefaultCompany().getId());
        assertEquals("2025-26", Application.FISCAL_YEAR);
        // Restores 11 as the only default for the other tests; NO has to come before YES.
        new DB__CompanyConfig().Update_Default__TO_NO();
        new DB__CompanyConfig().Update_Default__TO_YES(11);
    }

    @Test
    void updateDownloadWritesTheFileAndEnablesApplyButNotForAMissingFile() throws Exception {
        // The update screen needs this properties file, copied from the parent project's info
        // directory into the working directory's.
        FileUtils.copyFile(new File("../info/files/Extinfo.properties"), new File("info/files/Extinfo.properties"));
        // 200000 zero bytes give a known size to compare the downloaded file against.
        Files.write(files.resolve("dist.zip"), new byte[200000]);
        open(Update_Check::new);
        Button apply = lookup("#btn_apply").queryButton();
        clickOn("#btn_download");
        WaitForAsyncUtils.waitFor(20, TimeUnit.SECONDS, () -> !apply.isDisabled());
        assertEquals(200000, new File("upd/dist.zip").length());

        Files.delete(files.resolve("dist.zip"));
        interact(() -> holder.getChildren().clear());
        open(Update_Check::new);
        Button apply2 = lookup("#btn_apply").queryButton();
        // With the remote file deleted the download must fail; after 3 s the apply button must
        // still be disabled.
        clickOn("#btn_download");
        Thread.sleep(3000);
        assertTrue(apply2.isDisabled());
    }

    @Test
    void anExpiredLicenceIsStoredNegatedAndStaysInvalidAfterRestart() {
        // One day is 24 × 60 × 60 × 1000 = 86400000 ms, so this licence ran out a day ago.
        long expired = System.currentTimeMillis() - 86400000L;
        company(21, expired);
        Req__CheckCompany check = new Req__CheckCompany(new Label());
        check.check(c -> {
        });
        assertFalse(check.isValid());
        // After the first check the stored value is -expired.
        assertEquals(-expired, new Company_Loader().getCurrentCompany().getValidTill());

        Req__CheckCompany again = new Req__CheckCompany(new Label());
        again.check(c -> {
        });
        assertFalse(again.isValid());
        // A second check must leave the stored value at -expired and must not negate it again.
        assertEquals(-expired, new Company_Loader().getCurrentCompany().getValidTill());
    }
}
