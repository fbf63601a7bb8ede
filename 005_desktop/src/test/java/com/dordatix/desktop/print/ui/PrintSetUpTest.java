/*
 * Drives the print-parameter screen through TestFX against a new SQLite config file in a temp
 * folder. A save with an empty value is refused. A saved value is stored with braces turned into
 * bold tags and newlines into <br/>. Switching the combo box reloads the text area with the value
 * as it was typed.
 */
package com.dordatix.desktop.print.ui;

import static org.junit.jupiter.api.Assertions.*;

import fxapp.conf.Application;
import fxapp.sqlite.config.Db__PrintParam;
import fxapp.sqlite.tables.Connect;
import fxapp.sqlite.tables.check.CheckSQLiteDb;
import fxapp.ui.screen.Screen;

import java.nio.file.Path;

import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.framework.junit5.ApplicationExtension;
import org.testfx.framework.junit5.Start;

@ExtendWith(ApplicationExtension.class)
class PrintSetUpTest {

    @TempDir
    static Path tmp;

    @BeforeAll
    static void setUp() {
        // Company id and the config path are static settings, so they are set once, before checkDb
        // runs against the temp file.
        Application.COMPANY_ID = 69;
        Connect.FILE = tmp + "/config.sqlite";
        new CheckSQLiteDb().checkDb();
    }

    @Start
    void start(Stage stage) {
        StackPane holder = new StackPane();
        // The holder is registered with Screen before the stage shows, because the test opens its
        // screen through Screen.open.
        Screen.get().setHolder(holder);
        stage.setScene(new Scene(holder, 800, 600));
        stage.show();
    }

    @Test
    void savesAParameterAndReadsItBack(FxRobot robot) {
        robot.interact(() -> Screen.open(new PrintSetUp()));
        @SuppressWarnings("unchecked")
        ComboBox<String> box = robot.lookup("#combo_box").queryAs(ComboBox.class);
        TextArea value = robot.lookup("#tf_description").queryAs(TextArea.class);
        Label message = robot.lookup("#l_message").queryAs(Label.class);

        // With the value area still empty, a save must show the empty-value message.
        robot.interact(() -> box.getSelectionModel().select("Invoice TNC"));
        robot.clickOn("#btn_save");
        assertEquals("Value is empty", message.getText());

        robot.interact(() -> value.setText("Pay {now}\nThanks"));
        robot.clickOn("#btn_save");
        assertEquals("Saved successfully", message.getText());
        // The stored form differs from the typed text: {now} became <b>now</b> and the newline
        // became <br/>.
        assertEquals("Pay <b>now</b><br/>Thanks", new Db__PrintParam().getValue("Invoice TNC"));

        // Selecting a parameter with no stored value must clear the area. Selecting the saved one
        // again must show the text as typed, not the stored markup.
        robot.interact(() -> box.getSelectionModel().select("Footer"));
        assertEquals("", value.getText());
        robot.interact(() -> box.getSelectionModel().select("Invoice TNC"));
        assertEquals("Pay {now}\nThanks", value.getText());
    }
}
