/*
 * Drives the user manager screen end to end against a real database in a temporary directory. The
 * static setup points the application at that directory, creates the users table and view, shows
 * one stage and registers its holder with Screen, and the single test then runs through this
 * shared state in order. It adds a user and expects a second save under the same name in capitals
 * to be refused. It reopens the list to check the stored name, access, count and search filter.
 * Last, it changes the password from the row's form, first with a wrong old password and then the
 * right one, reading the stored password after each try.
 */
package fxapp.users.ui;

import app.db2.query.DbUpdater;
import app.db2.schema.DbTables;

import fxapp.conf.Application;
import fxapp.ui.screen.Screen;
import fxapp.users.model.User;
import fxapp.users.tables.T__Users;
import fxapp.users.tables.V__Users;
import fxapp.users.userDb.UserLoader;

import java.nio.file.Path;

import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.StackPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UsersTest extends FxRobot {

    @TempDir
    static Path dir;
    static final StackPane holder = new StackPane();

    @BeforeAll
    static void setUp() throws Exception {
        // Both application settings are assigned before the table and view are created below.
        Application.DATA_LOCATION = dir + "/";
        Application.COMPANY_ID = 31;
        new DbTables().createTable(T__Users.class);
        new DbUpdater<>().runQuery(V__Users.Q_VIEW_USERS);

        FxToolkit.registerPrimaryStage();
        holder.setPrefSize(1000, 700);
        FxToolkit.setupSceneRoot(() -> holder);
        FxToolkit.showStage();
        // Screen.open places windows into this holder, so it must be registered before the test
        // opens any screen.
        Screen.get().setHolder(holder);
    }

    String message() {
        return lookup("#l_message").queryLabeled().getText();
    }

    @Test
    void aUserAddedIsListedFoundBySearchAndChangesItsPassword() {
        interact(() -> Screen.open(new UserManager()));
        clickOn("#btn_add_user");
        clickOn("#tf_user_name").write("Ravi");
        clickOn("#tf_password").write("pw1");
        clickOn("#tf_confirm_password").write("pw1");
        clickOn("#btn_save");
        assertEquals("User account successfully created", message());
        // Same name in capitals with a new password; the test expects this to be refused as a
        // duplicate, so exactly one account exists afterwards.
        clickOn("#tf_user_name").write("RAVI");
        clickOn("#tf_password").write("pw9");
        clickOn("#tf_confirm_password").write("pw9");
        clickOn("#btn_save");
        assertEquals("User name already exist", message());

        // Clearing the holder drops the form, so the manager opened next builds its list from the
        // database.
        interact(() -> holder.getChildren().clear());
        interact(() -> Screen.open(new UserManager()));
        TableView<User> table = lookup("#table").queryTableView();
        assertEquals(1, table.getItems().size());
        assertEquals("ravi", table.getItems().get(0).getUserName());
        assertEquals("USER", table.getItems().get(0).getAccess());
        assertEquals("1", lookup("#l_total_user").queryLabeled().getText());
        // "zz" matches no user and empties the list; eraseText(2) removes exactly those two
        // characters before "av", which the stored name contains.
        clickOn("#tf_search").write("zz");
        assertEquals(0, table.getItems().size());
        eraseText(2).write("av");
        assertEquals(1, table.getItems().size());

        // Clicking the row's text selects it, and Enter opens the password form for an existing
        // user, which is expected to carry exactly one old password field.
        clickOn("ravi").type(KeyCode.ENTER);
        assertEquals(1, lookup("#tf_old_password").queryAll().size());
        clickOn("#tf_old_password").write("wrong");
        clickOn("#tf_password").write("pw2");
        clickOn("#tf_confirm_password").write("pw2");
        clickOn("#btn_save");
        assertEquals("Old password is incorrect", message());
        // The id comes from the table row, and the password is then read straight from the
        // database, showing the refused attempt left it unchanged.
        long id = table.getItems().get(0).getId();
        assertEquals("pw1", new UserLoader().loadById(id).getPassword());

        // Five characters is the length of "wrong"; the new password fields still hold pw2 from
        // the refused attempt.
        clickOn("#tf_old_password").eraseText(5).write("pw1");
        clickOn("#btn_save");
        assertEquals("Password updated successfully", message());
        assertEquals("pw2", new UserLoader().loadById(id).getPassword());
    }
}
