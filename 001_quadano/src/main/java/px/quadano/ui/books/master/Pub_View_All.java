/*
 * Screen that lists publishers, either all of them or a search result, in the table of
 * Ctrlr__Pub_View_All, and that opens the publisher entry screen. The constructor loads the FXML,
 * takes the controls from the controller, attaches handlers and queues a first full load. Each
 * load or search fetches a new list through PublisherLoader and passes it to setData, which
 * rebuilds the table and counts. pubList holds whichever list was fetched last.
 */
package px.quadano.ui.books.master;

import fxapp.ui.action.TableKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

import px.quadano.inv.publisher.PublisherLoader;
import px.quadano.models.Publisher;
import px.quadano.ui.books.entr.Publisher_Master;

public class Pub_View_All extends InternalScreen {

    public Pub_View_All() {
        super("/px/quadano/ui/books/master/pub_view_all.fxml", true);
        // init reads the FXML loader that the super constructor sets up, so it has to run after
        // that call.
        init();
    }

    ArrayList<Publisher> pubList = new ArrayList<>();
    Ctrlr__Pub_View_All ctrlrs;
    Button btnAdd, btnViewAll;
    TextField tfSearch;
    TableView<Publisher> table;

    private void init() {
        ctrlrs = getLoader().getController();
        table = ctrlrs.getTable();
        btnAdd = ctrlrs.getAddBtn();
        btnViewAll = ctrlrs.getViewAllBtn();
        tfSearch = ctrlrs.getTfSearch();
        setActions();
        // The first full load is queued on the FX thread instead of running inside the
        // constructor.
        Platform.runLater(() -> loadAll());

    }

    private void setActions() {
        btnAdd.setOnAction(e -> Screen.open(new Publisher_Master()));
        btnViewAll.setOnAction(e -> loadAll());
        tfSearch.textProperty().addListener((ob, o, n) -> {
            // Every text change runs a new search on the upper-cased text. Clearing the field
            // searches with an empty string rather than reloading all publishers.
            pubList = new PublisherLoader().search(n.toUpperCase()).get();
            ctrlrs.setData(pubList);

        });
        KeyCombination ctrlSpace = new KeyCodeCombination(KeyCode.SPACE, KeyCombination.CONTROL_DOWN);
        // A filter on the root sees keys before the focused control does. F3 focuses the search
        // field, F5 queues a full reload, and Ctrl+Space moves focus into the table and selects
        // the first row if the table does not already have focus.
        getRoot().addEventFilter(KeyEvent.ANY, (KeyEvent e) -> {
            if (e.getCode() == KeyCode.F3) {
                tfSearch.requestFocus();
            }
            if (e.getCode() == KeyCode.F5) {
                Platform.runLater(() -> loadAll());
            }
            if (ctrlSpace.match(e)) {
                if (!table.isFocused()) {
                    table.requestFocus();
                    table.getSelectionModel().select(0);
                }
            }

        });
        TableKey tKey = new TableKey(table);
        tKey.setKey__ENTER(() -> {
            // Enter in the table opens the entry screen for the currently selected publisher.
            Screen.open(new Publisher_Master(table.getSelectionModel().getSelectedItem()));
        });
    }

    private void loadAll() {
        pubList = new PublisherLoader().all().get();
        ctrlrs.setData(pubList);
    }
}
