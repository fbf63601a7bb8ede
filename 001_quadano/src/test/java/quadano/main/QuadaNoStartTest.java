/*
 * Starts QuadaNo for real under TestFX against a temporary settings database and company. After
 * the start-up thread finishes, it checks the window, holder, menu and company label, once for a
 * licence that is still valid and once for an expired one.
 */
package quadano.main;

import app.db2.query.DbUpdater;
import app.db2.schema.DbTables;

import fxapp.company.db.Company;
import fxapp.company.db.K__Company;
import fxapp.conf.Application;
import fxapp.sqlite.tables.Connect;
import fxapp.sqlite.tables.check.CheckSQLiteDb;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.util.WaitForAsyncUtils;

import fxapp.ui.screen.Screen;

import javafx.scene.input.KeyCode;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QuadaNoStartTest {

    @TempDir
    Path dir;
    /**
     * Taken from the clock so each start gets a new company; it also names the version file
     * removed after each test.
     */
    long companyId;

    @BeforeAll
    static void toolkit() throws Exception {
        FxToolkit.registerPrimaryStage();
    }

    @AfterEach
    void dropVersionFile() {
        // The file name carries the company id and the 2024-25 fiscal year inserted into
        // COMPANY_DETAIL.
        new File("info/files/db_version_" + companyId + "_2024-25.txt").delete();
    }

    /** A default company in the local settings and its licence row in the company's database. */
    QuadaNo startWith(long validTill) throws Exception {
        companyId = System.currentTimeMillis();
        // Points the settings database at the temporary folder, so each start sees only this
        // company.
        Connect.FILE = dir + "/config.sqlite";
        new CheckSQLiteDb().checkDb();
        try (Connection c = new Connect().db(); PreparedStatement ps = c.prepareStatement(
                "INSERT INTO COMPANY_DETAIL (ID, COMPANY_NAME, IS_DEFAULT, DATA_LOCATION, HOST, LOCAL_BACKUP_DIRECTORY,"
                + " FISCAL_YEAR, DEFAULT_CURRENCY, DATE_FORMAT, USE_LOGIN) VALUES (?, 'Book House', 'Y', ?, 'localhost', '', '2024-25', 'Rs', 'dd-MM-yyyy', 'NO')")) {
            ps.setLong(1, companyId);
            ps.setString(2, dir + "/");
            ps.executeUpdate();
        }
        // COMPANY_ID is set only while the licence table and row are created, then reset to 0, so
        // the later check that it equals companyId shows that start-up set it.
        Application.COMPANY_ID = companyId;
        Application.DATA_LOCATION = dir + "/";
        new DbTables().createTable(K__Company.class);
        Company company = new Company();
        company.setId(companyId);
        company.setCompanyName("Book House");
        company.setCity("Pune");
        company.setValidTill(validTill);
        new DbUpdater<Company>().insert(company);
        Application.COMPANY_ID = 0;

        QuadaNo app = (QuadaNo) FxToolkit.setupApplication(QuadaNo.class);
        // Waits up to 60 seconds for the start-up thread, then for queued FX events, so the
        // runLater updates to the menu and label have run.
        app.startUp.join(60000);
        WaitForAsyncUtils.waitForFxEvents();
        return app;
    }

    @Test
    void startOpensTheWindowAndShowsTheMenuForAValidLicence() throws Exception {
        // Valid until one day (86400000 ms) from now.
        QuadaNo app = startWith(System.currentTimeMillis() + 86400000L);
        assertSame(app.holder, Screen.get().getHolder());
        assertTrue(app.holder.getScene().getWindow().isShowing());
        assertTrue(app.menuBar.isVisible());
        assertFalse(app.menuBar.getMenus().isEmpty());
        assertTrue(app.l_company.getText().startsWith("BOOK HOUSE"));
        assertTrue(Application.COMPANY_ID == companyId);
    }

    @Test
    void menuStaysHiddenForAnExpiredLicence() throws Exception {
        QuadaNo app = startWith(System.currentTimeMillis() - 86400000L);
        assertFalse(app.menuBar.isVisible());
        // F10, Down and Enter is the keyboard path into the first menu item; with the bar hidden
        // and empty, no screen reaches the holder.
        new FxRobot().type(KeyCode.F10, KeyCode.DOWN, KeyCode.ENTER);
        WaitForAsyncUtils.waitForFxEvents();
        assertTrue(app.holder.getChildren().isEmpty());
    }
}
