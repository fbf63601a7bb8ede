/*
 * Controls the main ledger list: a table of ledgers with debit, credit, Cr/Dr and balance columns,
 * plus eight summary labels for debtors, creditors, cash, bank, assets, liabilities, income and
 * expenses. initialize sets widths, serial numbering and two-decimal formatting. setItems fills
 * the rows, and setTotals, called separately, fills the labels from one ListSum pass over a list.
 * The search field, buttons and table are exposed for the owner to wire, and setFocus puts
 * keyboard focus on the first row.
 */
package acc.ui.ledgers.views.ctrlr;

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
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;

import px.accounts.v3.db.ledger.ListSum;
import px.accounts.v3.models.Ledgers;

public class Ctrlr__List_Of_Ledgers implements Initializable {

    /**
     * Current rows; each setItems call replaces it with a new observable list.
     */
    ObservableList<Ledgers> obList;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        init();
    }

    /**
     * Runs only from initialize. loadTable here does not rerun it, so the column setup is applied
     * once, when the view loads.
     */
    private void init() {
        Tables tbl = new Tables(getTable());
        tbl.fitResize();
        tbl.columnSize(tcol_sl, 60);
        tbl.columnSize(tcol_debit, 120);
        tbl.columnSize(tcol_credit, 120);
        tbl.columnSize(tcol_crdr, 60);
        tbl.columnSize(tcol_balance, 120);
        // tcol_sl gets no value factory in loadTable; setSerialNumberColumn is its only setup.
        tbl.setSerialNumberColumn(tcol_sl);
        tbl.setDecimalColumn(tcol_debit, df2);
        tbl.setDecimalColumn(tcol_credit, df2);
        tbl.setDecimalColumn(tcol_balance, df2);
        tbl.cellAlign(tcol_debit, 2);
        tbl.cellAlign(tcol_credit, 2);
        tbl.cellAlign(tcol_balance, 2);

        tbl.fitResize();
    }

    public void setItems(ArrayList<Ledgers> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
    }

    
    /**
     * One sumList pass over the list feeds all eight labels, each turned into text by
     * getStrBalance. Nothing ties this list to the one given to setItems.
     */
    public void setTotals(ArrayList<Ledgers> list) {
        ListSum sum = new ListSum();
        sum.sumList(list);
        l_debtors.setText(sum.getStrBalance(sum.getDebtorTotal()));
        l_creditors.setText(sum.getStrBalance(sum.getCreditorTotal()));
        l_cash.setText(sum.getStrBalance(sum.getCashTotal()));
        l_bank.setText(sum.getStrBalance(sum.getBankTotal()));
        l_asset.setText(sum.getStrBalance(sum.getAssetTotal()));
        l_liability.setText(sum.getStrBalance(sum.getLiabilityTotal()));
        l_income.setText(sum.getStrBalance(sum.getIncomeTotal()));
        l_expanse.setText(sum.getStrBalance(sum.getExpenseTotal()));

    }

    /**
     * Binds columns to Ledgers properties by name at run time, so a mismatched name leaves that
     * column empty. The refresh is posted with runLater so it runs after the new items are set.
     */
    private void loadTable() {
        tcol_ledger_name.setCellValueFactory(new PropertyValueFactory<>("ledgerName"));
        tcol_under_group.setCellValueFactory(new PropertyValueFactory<>("groupName"));
        tcol_debit.setCellValueFactory(new PropertyValueFactory<>("debit"));
        tcol_credit.setCellValueFactory(new PropertyValueFactory<>("credit"));
        tcol_crdr.setCellValueFactory(new PropertyValueFactory<>("crdr"));
        tcol_balance.setCellValueFactory(new PropertyValueFactory<>("balance"));
        getTable().setItems(obList);
        Platform.runLater(() -> {
            getTable().refresh();
        }
        );
    }

    /**
     * On an empty table there is no row 0, so nothing gets selected and a later getSelectedId
     * would fail.
     */
    public void setFocus() {
        getTable().requestFocus();
        getTable().getSelectionModel().select(0);
    }

    public TextField getTf_search() {
        return tf_search;
    }

    public TableView<Ledgers> getTable() {
        return table;
    }

    public Button getBtn_view_all() {
        return btn_view_all;
    }

    public Button getBtn_filter_by_group() {
        return btn_filter_by_group;
    }

    /**
     * Requires a selected row. With none, getSelectedItem returns null and this throws
     * NullPointerException.
     */
    public long getSelectedId() {
        return table.getSelectionModel().getSelectedItem().getId();
    }

    /**
     * Declared after init but initialised when the controller is constructed, before initialize
     * runs, so init can use it. 1500 formats as "1500.00".
     */
    DecimalFormat df2 = new DecimalFormat("0.00");

    @FXML
    private TextField tf_search;

    @FXML
    private Button btn_view_all;

    @FXML
    private Button btn_filter_by_group;

    @FXML
    private Label l_debtors;

    @FXML
    private Label l_creditors;

    @FXML
    private Label l_cash;

    @FXML
    private Label l_bank;

    @FXML
    private Label l_asset;

    @FXML
    private Label l_liability;

    @FXML
    private Label l_income;

    @FXML
    private Label l_expanse;

    @FXML
    private TableView<Ledgers> table;

    @FXML
    private TableColumn<Ledgers, String> tcol_sl;

    @FXML
    private TableColumn<Ledgers, String> tcol_ledger_name;

    @FXML
    private TableColumn<Ledgers, String> tcol_under_group;

    @FXML
    private TableColumn<Ledgers, String> tcol_debit;

    @FXML
    private TableColumn<Ledgers, String> tcol_credit;

    @FXML
    private TableColumn<Ledgers, String> tcol_crdr;

    @FXML
    private TableColumn<Ledgers, String> tcol_balance;

}
