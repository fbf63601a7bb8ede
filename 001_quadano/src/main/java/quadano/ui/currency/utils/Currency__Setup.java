/*
 * Binds a currency table supplied by the caller and fills it from Cur_Loader. setupUI must run
 * first, as loadCurrencis and loadTable use the stored table and columns.
 */
package quadano.ui.currency.utils;

import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

import px.quadano.inv.curr.Cur_Loader;
import px.quadano.models.Currency;

public class Currency__Setup {

    ObservableList<Currency> list;

    //Ui FIelds
    private TableView<Currency> table;
    private TableColumn<Currency, String> tcol_Symbol;
    private TableColumn<Currency, String> tcol_value;

    public void setupUI(TableView table, TableColumn tcol_Symbol, TableColumn tcol_value) {
        this.table = table;
        this.tcol_Symbol = tcol_Symbol;
        this.tcol_value = tcol_value;
        // Constrained resizing keeps the columns' total width equal to the table's width.
        table.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
    }

    public void loadCurrencis() {
        ArrayList<Currency> cList = new Cur_Loader().getAllCurrency();
        list = FXCollections.observableArrayList(cList);
        // The list is replaced on each call, and loadTable sets the column factories again before
        // showing it.
        loadTable();
    }

    private void loadTable() {
        tcol_Symbol.setCellValueFactory(new PropertyValueFactory<>("Symbol"));
        tcol_value.setCellValueFactory(new PropertyValueFactory<>("Inr"));
        table.setItems(list);
    }

}
