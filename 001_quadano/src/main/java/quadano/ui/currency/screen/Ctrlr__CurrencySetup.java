/*
 * Controls a currency setup form with a table of currencies and two fields for a symbol and its
 * value. initialize styles the table and chains focus from symbol to value to the save button,
 * whose Enter action runs save. The table stays empty until loadCurrencies is called from outside.
 * save validates the fields and stores them through Cur_Save, and on success clears the form and
 * reloads the table. Clicking a row copies its symbol and value back into the fields.
 */
package quadano.ui.currency.screen;

import com.jfoenix.controls.JFXButton;

import fxapp.ui.action.BtnKey;
import fxapp.ui.focus.TField;
import fxapp.ui.screen.Closer;
import fxapp.ui.style.Labels;
import fxapp.ui.style.Tables;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;

import px.quadano.inv.curr.Cur_Loader;
import px.quadano.inv.curr.Cur_Save;
import px.quadano.models.Currency;

public class Ctrlr__CurrencySetup implements Initializable {

    ObservableList<Currency> list;
    /**
     * Holds the last clicked row; save reads the text fields, not this object.
     */
    Currency currency = new Currency();
    DecimalFormat df2 = new DecimalFormat("0.00");

    @FXML
    private GridPane root;
    @FXML
    private Label l_defaultCurrency;
    @FXML
    private Label l_message;
    @FXML
    private TextField tf_Symbol;
    @FXML
    private TextField tf_Value;
    @FXML
    private TableView<Currency> table;
    @FXML
    private TableColumn<Currency, String> tcol_Symbol;
    @FXML
    private TableColumn<Currency, String> tcol_value;
    @FXML
    private JFXButton btn_close;
    @FXML
    private JFXButton btn_Save;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        init();
    }

    private void init() {
        Tables tbl = new Tables(table);
        tbl.setDecimalColumn(tcol_value);
        tbl.columnSize(tcol_Symbol, 100);
        tbl.fitResize();
        new TField(tf_Symbol).gainDefaultFocus();
        new TField(tf_Symbol).moveTo(tf_Value);
        new TField(tf_Value, tf_Symbol).moveTo(btn_Save);
        new BtnKey(btn_Save).onEnter(() -> save());
    }

    private void save() {
        String symbol = tf_Symbol.getText();
        double inr;
        try {
            // An empty value becomes 0.00, so it fails the zero check below rather than the parse;
            // text such as "12,5" fails the parse and reports before the symbol is checked.
            inr = tf_Value.getText().isEmpty() ? 0.00d : Double.parseDouble(tf_Value.getText());
        } catch (NumberFormatException e) {
            new Labels().setLabel(l_message).setErrorText("Value must be a number");
            return;
        }
        if (symbol.isEmpty()) {
            new Labels().setLabel(l_message).setErrorText("Symbol cannot be empty");
            return;
        }
        if (inr == 0) {
            new Labels().setLabel(l_message).setErrorText("Value cannot be zero");
            return;
        }
        // When Cur_Save reports failure, the fields keep their text and no message is set here.
        boolean ok = new Cur_Save().save(symbol, inr);
        if (ok) {
            clearFields();
        }
    }

    private void clearFields() {
        tf_Symbol.setText("");
        tf_Value.setText("");
        tf_Symbol.requestFocus();
        loadCurrencies();
    }

    /**
     * Each call builds a new list from Cur_Loader and sets the click handler again, which replaces
     * the previous one.
     */
    public void loadCurrencies() {
        ArrayList<Currency> cList = new Cur_Loader().getAllCurrency();
        list = FXCollections.observableArrayList(cList);
        tcol_Symbol.setCellValueFactory(new PropertyValueFactory<>("symbol"));
        tcol_value.setCellValueFactory(new PropertyValueFactory<>("inr"));
        table.setItems(list);
        table.refresh();
        table.setOnMouseClicked((MouseEvent event) -> {
            Currency selected = table.getSelectionModel().getSelectedItem();
            // clicks on empty rows leave nothing selected
            if (selected == null) {
                return;
            }
            currency = selected;
            tf_Symbol.setText(currency.getSymbol());
            // The value is shown with two decimals, so 83.5 appears as 83.50.
            tf_Value.setText(df2.format(currency.getInr()));
        });
    }

    @FXML
    private void CloseMe(ActionEvent event) {
        // The root's parent is cast to StackPane, so this form must be placed inside one.
        new Closer((StackPane) root.getParent()).close(root);
    }

}
