/*
 * FXML controller for the book list table and its buttons. initialize fixes column widths and a
 * two-decimal price format. setItems copies the given list into a new observable list and installs
 * it with the cell value factories on the FX thread, so background tasks can call it. Because the
 * table holds a copy, changes to the caller's list appear only after setItems is called again. The
 * getters hand the injected controls to the screen class.
 */
package px.quadano.ui.books.master;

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
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.GridPane;

import px.quadano.models.Books;

public class Ctrlr__Book_View_All implements Initializable {

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
    }

    private void init() {
        Tables t = new Tables(table);
        // With the constrained policy the columns share the table width; the title column gets no
        // size of its own here.
        table.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);

        t.columnSize(tcol_isbn, 140);
        t.columnSize(tcol_stock, 100);
        t.columnSize(tcol_price, 100);
        t.columnSize(tcol_cur, 50);
        t.columnSize(tcol_category, 150);
        t.columnSize(tcol_publisher, 150);
        t.columnSize(tcol_author, 150);
        // Prices are shown with two decimals, so 3.5 appears as 3.50.
        t.setDecimalColumn(tcol_price, new DecimalFormat("0.00"));

        Platform.runLater(() -> {
            // The table is redrawn once more on a later FX pulse, after the sizes and format are
            // applied.
            table.refresh();
        });
    }

    public void setItems(ArrayList<Books> list) {
        // The copy separates the table from the caller's ArrayList, so later changes to that list
        // do not show until setItems is called again.
        bList = FXCollections.observableArrayList(list);
        loadTable();
    }

    public void setCount(int titleCount) {
        l_title_count.setText(titleCount + "");
    }

    private void loadTable() {
        // runLater lets the load be requested from a worker thread. The factories read the Books
        // properties by name, and the publisher column shows pubCode rather than the publisher
        // name.
        Platform.runLater(() -> {

            tcol_isbn.setCellValueFactory(new PropertyValueFactory<>("isbn"));
            tcol_title.setCellValueFactory(new PropertyValueFactory<>("title"));
            tcol_author.setCellValueFactory(new PropertyValueFactory<>("author"));
            tcol_publisher.setCellValueFactory(new PropertyValueFactory<>("pubCode"));
            tcol_category.setCellValueFactory(new PropertyValueFactory<>("category"));
            tcol_cur.setCellValueFactory(new PropertyValueFactory<>("currency"));
            tcol_price.setCellValueFactory(new PropertyValueFactory<>("price"));
            tcol_stock.setCellValueFactory(new PropertyValueFactory<>("closingStock"));

            table.setItems(bList);
            table.refresh();
        });

    }

    public void setTableFocus() {
        // Focus moves and the first row is selected only when the table already holds items.
        if (!(table.getItems().isEmpty())) {
            table.requestFocus();
            table.getSelectionModel().select(0);
        }
    }

    ObservableList<Books> bList;

    @FXML
    GridPane root;

    @FXML
    TextField tf_search;

    @FXML
    Label l_title_count;

    @FXML
    private CheckBox chk_zerostock;

    @FXML
    private Button btn_add_new;
    @FXML
    private Button btn_filter_category;
    @FXML
    private Button btn_filter_publisher;
    @FXML
    private Button btn_view_all;
    @FXML
    private Button btn_import;
    @FXML
    private Button btn_print;
    @FXML
    private Button btn_export;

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
    TableColumn<Books, String> tcol_cur;
    @FXML
    TableColumn<Books, Double> tcol_price;
    @FXML
    TableColumn<Books, Integer> tcol_stock;

    public TableView<Books> getTable() {
        return table;
    }

    public TextField getTF_Search() {
        return tf_search;
    }

    public Button getBtn_AddNew() {
        return btn_add_new;
    }

    public Button getBtn_FilterCategory() {
        return btn_filter_category;
    }

    public Button getBtn_FilterPublisher() {
        return btn_filter_publisher;
    }

    public Button getBtn_ViewAll() {
        return btn_view_all;
    }

    public Button getBtnPrint() {
        return btn_print;
    }

    public Button getBtnExport() {
        return btn_export;
    }

    public Button getBtnImport() {
        return btn_import;
    }

}
