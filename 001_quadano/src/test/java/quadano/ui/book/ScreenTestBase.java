package quadano.ui.book;

import fxapp.conf.Application;
import fxapp.sqlite.tables.Connect;
import fxapp.sqlite.tables.check.CheckSQLiteDb;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.layout.StackPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.util.WaitForAsyncUtils;

import px.quadano.tables.check.CheckTables;

/**
 * A company database of its own in a temporary folder, its tables from CheckTables, and a shown
 * stage whose StackPane is the screens' holder, as the main window sets it.
 */
public abstract class ScreenTestBase extends FxRobot {

    @TempDir
    protected static Path dir;
    protected static StackPane holder;

    @BeforeAll
    static void companyAndHolder() throws Exception {
        Application.DATA_LOCATION = dir + "/";
        Application.COMPANY_ID = System.nanoTime();
        Connect.FILE = dir + "/config.sqlite";
        new CheckSQLiteDb().checkDb();
        new CheckTables().check();
        FxToolkit.registerPrimaryStage();
        FxToolkit.setupSceneRoot(() -> holder = new StackPane());
        FxToolkit.setupStage(stage -> {
            stage.setWidth(1200);
            stage.setHeight(800);
            stage.show();
        });
        Screen.get().setHolder(holder);
    }

    @AfterAll
    static void dropVersionFile() {
        new File("info/files/db_version_" + Application.COMPANY_ID + "_" + Application.FISCAL_YEAR + ".txt").delete();
    }

    /** Makes the screen on the FX thread and opens it, as a menu item or a list does. */
    @SuppressWarnings("unchecked")
    protected <T extends InternalScreen> T open(Supplier<T> screen) {
        Object[] made = new Object[1];
        interact(() -> {
            made[0] = screen.get();
            Screen.open((T) made[0]);
        });
        WaitForAsyncUtils.waitForFxEvents();
        return (T) made[0];
    }

    /** The screen on top of the holder. */
    protected Node top() {
        return holder.getChildren().get(holder.getChildren().size() - 1);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Node> T node(Node root, String id) {
        return (T) root.lookup("#" + id);
    }

    protected void typeInto(Node root, String id, String text) {
        TextField field = node(root, id);
        interact(field::clear);
        clickOn(field).write(text);
    }

    protected void waitUntil(BooleanSupplier condition) throws Exception {
        WaitForAsyncUtils.waitFor(15, TimeUnit.SECONDS, condition::getAsBoolean);
        WaitForAsyncUtils.waitForFxEvents();
    }
}
