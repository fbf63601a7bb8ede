/*
 * FXML controller for a book lookup table driven by a search field that another screen supplies.
 * setTextField must come before setActions, because setActions attaches its listeners to that
 * field. Each non-empty text change runs a stock search, rebinds the table and shows it at the
 * bottom of the given stack; clearing the text removes the table. Enter on a row passes the
 * selected book to the OnItemPicked callback.
 */
package quadano.ui.common.ui;

import fxapp.ui.screen.StackManager;
import fxapp.ui.style.Tables;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import quadano.ui.common.utils.OnItemPicked;

import px.quadano.inv.master.Book_ListLoader;
import px.quadano.models.Books;

public class ItemPicker implements Initializable {

    @FXML
    TableView<Books> table_item;

    @FXML
    TableColumn<Books, String> tcol_isbn;

    @FXML
    TableColumn<Books, String> tcol_title;

    @FXML
    TableColumn<Books, String> tcol_author;

    @FXML
    TableColumn<Books, String> tcol_curr;

    @FXML
    TableColumn<Books, String> tcol_price;

    @FXML
    TableColumn<Books, String> tcol_stock;

    private TextField tfSearch;

    ObservableList<Books> lList;
    FilteredList<Books> fList;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Column sizing is deferred with runLater so it runs after FXML injection has finished.
        Platform.runLater(() -> {
            init();

        });
    }

    private void init() {

        Tables t = new Tables(table_item);

        // Constrained resizing keeps the columns within the table width. The fixed widths below
        // are applied through the Tables helper.
        table_item.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        t.columnSize(tcol_isbn, 150);
        t.columnSize(tcol_stock, 80);
        t.columnSize(tcol_price, 80);
        t.columnSize(tcol_curr, 50);

        table_item.refresh();
    }

    /**
     * Must be called before setActions, which attaches its listeners to this field.
     */
    public void setTextField(TextField tfSearch) {
        this.tfSearch = tfSearch;
    }

    public void setActions(StackManager addToStack, OnItemPicked lObserver) {

        tfSearch.textProperty().addListener((o, s, s1) -> {

            // Each change with content runs a new upper-cased search. An empty text removes the
            // table from the stack rather than searching.
            if (!s1.isEmpty()) {
                long start = System.currentTimeMillis();

                ArrayList<Books> l = new Book_ListLoader().searchInPOS(s1.toUpperCase());
                lList = FXCollections.observableArrayList(l);

                loadTable();

                addToStack.addToBottom();
                long ends = System.currentTimeMillis();
            } else {
                addToStack.removeGrid();
            }

        });

        // DOWN hands focus to the results and selects the first row.
        tfSearch.addEventFilter(KeyEvent.ANY, (h) -> {
            if (h.getCode() == KeyCode.DOWN) {

                table_item.requestFocus();
                table_item.getSelectionModel().select(0);

            }
        });

        table_item.addEventFilter(KeyEvent.ANY, (t) -> {

            // Any key in the table keeps the grid shown. Backspace returns focus to the search
            // field for more typing.
            addToStack.addToBottom();

            if (t.getCode() == KeyCode.BACK_SPACE) {
                tfSearch.requestFocus();

            }

            // Only KEY_PRESSED is accepted. This filter sees every event type, and the key release
            // also carries ENTER, so without the check one press would pick the item twice.
            if (t.getCode() == KeyCode.ENTER && t.getEventType() == KeyEvent.KEY_PRESSED) {

                lObserver.pickItem(table_item.getSelectionModel()
                        .getSelectedItem());

            }
        });

    }

    /**
     * Binds each column to a Books property by name, then swaps in the new results.
     */
    private void loadTable() {
        tcol_isbn.setCellValueFactory(new PropertyValueFactory("isbn"));
        tcol_title.setCellValueFactory(new PropertyValueFactory("title"));
        tcol_author.setCellValueFactory(new PropertyValueFactory("author"));
        tcol_curr.setCellValueFactory(new PropertyValueFactory("currency"));
        tcol_price.setCellValueFactory(new PropertyValueFactory("price"));
        tcol_stock.setCellValueFactory(new PropertyValueFactory("closingStock"));

        table_item.setItems(lList);

    }

    public TableView getLedgerTable() {
        return this.table_item;
    }

}
