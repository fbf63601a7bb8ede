/*
 * FXML controller for a ledger lookup table fed by a search field that another screen supplies.
 * setTextField must come before setActions. Every text change, including a change to empty text,
 * runs a ledger search, reloads the table and shows it at the bottom of the stack. DOWN moves into
 * the table, Escape can close the surrounding pane, and Enter passes the selected ledger to the
 * OnLedgerPicked callback.
 */
package quadano.ui.common.ui;

import fxapp.ui.screen.Closer;
import fxapp.ui.screen.StackManager;
import fxapp.ui.style.Tables;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import quadano.ui.common.utils.OnLedgerPicked;

import px.accounts.v3.db.ledger.LedgerList__POS;
import px.accounts.v3.models.Ledgers;

public class LedgerPicker implements Initializable {

    @FXML
    TableView<Ledgers> table_ledger;

    @FXML
    TableColumn<Ledgers, String> tcol_id;

    @FXML
    TableColumn<Ledgers, String> tcol_ledger;

    @FXML
    TableColumn<Ledgers, String> tcol_address;

    @FXML
    TableColumn<Ledgers, String> tcol_phone;
    private StackManager addToStack;

    private TextField tfSearch;

    ObservableList<Ledgers> lList;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Deferred so the column sizing runs after FXML injection has finished.
        Platform.runLater(() -> {
            init();

        });
    }

    private void init() {

        Tables t = new Tables(table_ledger);

        table_ledger.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        t.columnSize(tcol_id, 50);
        t.columnSize(tcol_phone, 200);

        table_ledger.refresh();
    }

    public void setTextField(TextField tfSearch) {
        this.tfSearch = tfSearch;
    }

    public void setActions(StackManager addToStack, OnLedgerPicked lObserver) {
        // Unlike the item picker, this search also runs when the text is empty, and the table is
        // always shown afterward.
        tfSearch.textProperty().addListener((o, s, s1) -> {
            ArrayList<Ledgers> l = new LedgerList__POS().search(s1.toUpperCase());
            lList = FXCollections.observableArrayList(l);

            loadTable();

            addToStack.addToBottom();

        });

        // Escape closes the surrounding stack pane only while the picker grid is not added to it.
        tfSearch.addEventFilter(KeyEvent.ANY, (e) -> {
            if (e.getCode() == KeyCode.ESCAPE) {
                if (!addToStack.isAdded()) {
                    Closer closer = new Closer(addToStack.getStackPane());
                    closer.close();
                }
            }

            if (e.getCode() == KeyCode.DOWN) {

                table_ledger.requestFocus();
                table_ledger.getSelectionModel().select(0);

            }
        });

        // Reacts on KEY_RELEASED, so Backspace and Enter each act once per keystroke, when the key
        // is let go.
        table_ledger.addEventFilter(KeyEvent.KEY_RELEASED, (t) -> {

            addToStack.addToBottom();

            if (t.getCode() == KeyCode.BACK_SPACE) {
                tfSearch.requestFocus();

            }

            if (t.getCode() == KeyCode.ENTER) {

                // Passes the selected ledger. The value is null when no row is selected.
                lObserver.loadLedger(table_ledger.getSelectionModel()
                        .getSelectedItem());

            }
        });

    }

    /**
     * Binds each column to a Ledgers property by name, then swaps in the new results.
     */
    private void loadTable() {
        tcol_id.setCellValueFactory(new PropertyValueFactory("id"));
        tcol_ledger.setCellValueFactory(new PropertyValueFactory("ledgerName"));
        tcol_address.setCellValueFactory(new PropertyValueFactory("address"));
        tcol_phone.setCellValueFactory(new PropertyValueFactory("phoneNo"));

        table_ledger.setItems(lList);

    }

    public TableView getLedgerTable() {
        return this.table_ledger;
    }

}
