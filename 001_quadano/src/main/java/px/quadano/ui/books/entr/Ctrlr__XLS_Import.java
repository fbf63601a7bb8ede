/*
 * FXML controller for a table that previews imported books, with browse and add buttons.
 * initialize sizes the columns, formats prices and hides the progress bar. setItems binds a list
 * of Books to the table through property-named cell factories. The owner reaches the buttons,
 * progress bar, message label and table through the getters.
 */
package px.quadano.ui.books.entr;

import fxapp.ui.style.Tables;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;

import px.quadano.models.Books;

public class Ctrlr__XLS_Import implements Initializable {

    @Override
    public void initialize(URL location, ResourceBundle resources) {

        initUI();
    }

    private void initUI() {
        // The message starts by naming .csv as the accepted format.
        l_message.setText("Supported format: .csv");
        progress.setVisible(false);

        Tables t = new Tables(table);
        // Constrained resizing keeps all columns within the table width; title is the only column
        // given no size.
        table.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        t.columnSize(tcol_isbn, 140);
        t.columnSize(tcol_stock, 100);
        t.columnSize(tcol_price, 100);
        t.columnSize(tcol_cur, 50);
        t.columnSize(tcol_category, 150);
        t.columnSize(tcol_publisher, 150);
        t.columnSize(tcol_edition, 150);
        t.columnSize(tcol_year, 150);
        t.columnSize(tcol_language, 150);
        t.columnSize(tcol_author, 150);
        // Price cells are formatted through df, so 7.5 shows as 7.50.
        t.setDecimalColumn(tcol_price, df);

        // The refresh is queued for a later FX pulse, after the current setup.
        Platform.runLater(() -> {
            table.refresh();
        });
    }

    public void setItems(ArrayList<Books> list) {

        // The list is copied into a new observable list on each call, so later changes to the
        // passed list do not reach the table.
        bList = FXCollections.observableArrayList(list);
        loadTable();
    }

    private void loadTable() {

        // Each factory reads the named property, through a method such as pubCodeProperty() or
        // else getPubCode(); the publisher column shows the code and the stock column shows
        // closing stock.
        tcol_isbn.setCellValueFactory(new PropertyValueFactory<>("isbn"));
        tcol_title.setCellValueFactory(new PropertyValueFactory<>("title"));
        tcol_author.setCellValueFactory(new PropertyValueFactory<>("author"));
        tcol_category.setCellValueFactory(new PropertyValueFactory<>("category"));
        tcol_publisher.setCellValueFactory(new PropertyValueFactory<>("pubCode"));
        tcol_year.setCellValueFactory(new PropertyValueFactory<>("pubYear"));
        tcol_edition.setCellValueFactory(new PropertyValueFactory<>("edition"));
        tcol_language.setCellValueFactory(new PropertyValueFactory<>("language"));
        tcol_cur.setCellValueFactory(new PropertyValueFactory<>("currency"));
        tcol_price.setCellValueFactory(new PropertyValueFactory<>("price"));
        tcol_stock.setCellValueFactory(new PropertyValueFactory<>("closingStock"));

        table.setItems(bList);

        Platform.runLater(() -> {
            table.refresh();
        });
    }

    public TableView getTable() {
        return table;
    }

    public Button getBtnBrowse() {
        return btn_browse;
    }

    public Button getBtnSave() {
        return btn_add_to_db;
    }

    public ProgressBar getProgressBar() {
        return progress;
    }

    public Label getMessageLabel() {
        return l_message;
    }

    @FXML
    TextField tf_search;

    @FXML
    Button btn_browse;

    @FXML
    Button btn_add_to_db;

    @FXML
    ProgressBar progress;

    @FXML
    Label l_message;

    @FXML
    TableView<Books> table;
    @FXML
    TableColumn<Books, String> tcol_isbn;
    @FXML
    TableColumn<Books, String> tcol_title;
    @FXML
    TableColumn<Books, String> tcol_author;
    @FXML
    TableColumn<Books, String> tcol_publisher;
    @FXML
    TableColumn<Books, String> tcol_category;
    @FXML
    TableColumn<Books, String> tcol_edition;
    @FXML
    TableColumn<Books, String> tcol_year;
    @FXML
    TableColumn<Books, String> tcol_language;
    @FXML
    TableColumn<Books, String> tcol_cur;
    @FXML
    TableColumn<Books, Double> tcol_price;
    @FXML
    TableColumn<Books, Integer> tcol_stock;

    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Null until setItems runs.
     */
    ObservableList<Books> bList;
}
