/*
 * Controller for a publisher list form. initialize sizes the table columns and marks the
 * serial-number column. Each setData call replaces the table's items with a new observable copy of
 * the given list, binds the four data columns to Publisher properties and refreshes two count
 * labels. The FXML-injected controls are handed out through getters so the owning screen can wire
 * the buttons, search field and table, which means setData needs the fields already filled by FXML
 * loading.
 */
package px.quadano.ui.books.master;

import fxapp.ui.style.Tables;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.GridPane;

import px.quadano.models.Publisher;

public class Ctrlr__Pub_View_All implements Initializable {

    ObservableList<Publisher> obList;
    @FXML
    GridPane root;
    @FXML
    TextField tf_search;
    @FXML
    Button btn_add, btn_view_all;
    @FXML
    Label l_title_count, l_publisher_count;
    @FXML
    TableView<Publisher> tbl_publisher;
    @FXML
    TableColumn<Publisher, String> tcol_slno, tcol_code, tcol_publisher,
            tcol_title, tcol_qnty;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initUI();
    }

    private void initUI() {
        // Constrained resizing fits all columns into the table width; tcol_publisher gets no size
        // of its own here.
        tbl_publisher.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        Tables t = new Tables(tbl_publisher);
        t.columnSize(tcol_slno, 50);
        t.columnSize(tcol_code, 150);
        t.columnSize(tcol_title, 100);
        t.columnSize(tcol_qnty, 100);
        t.setSerialNumberColumn(tcol_slno);
        // The refresh is queued on the FX thread, so it runs after initialization has finished.
        Platform.runLater(() -> tbl_publisher.refresh());
    }

    public void setData(ArrayList<Publisher> list) {
        if (!list.isEmpty()) {
            // The isEmpty check guards get(0), which would throw on an empty list.
            System.out.println("PubName: " + list.get(0).getPubName());
        }
        // A new observable list is built on every call, so earlier rows are replaced rather than
        // merged; an empty list gives an empty table and zero counts.
        obList = FXCollections.observableArrayList(list);
        loadTable();
        loadCount();
    }

    private void loadTable() {
        // PropertyValueFactory finds values by JavaBean naming, so "pubCode" reads getPubCode()
        // (or a pubCodeProperty()) on each Publisher.
        tcol_code.setCellValueFactory(new PropertyValueFactory("pubCode"));
        tcol_publisher.setCellValueFactory(new PropertyValueFactory("pubName"));
        tcol_title.setCellValueFactory(new PropertyValueFactory("totalTitle"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory("totalQnty"));
        tbl_publisher.setItems(obList);
    }

    private void loadCount() {
        // The publisher count is the row count, while the title count sums getTotalTitle over the
        // rows; for example two publishers with 3 and 5 titles show 2 and 8.
        l_publisher_count.setText(String.valueOf(obList.size()));
        int title = 0;
        for (Publisher p : obList) {
            title += p.getTotalTitle();
        }
        l_title_count.setText(String.valueOf(title));
    }

    public Button getAddBtn() {
        return btn_add;
    }

    public Button getViewAllBtn() {
        return btn_view_all;
    }

    public TextField getTfSearch() {
        return tf_search;
    }

    public TableView getTable() {
        return tbl_publisher;
    }
}
