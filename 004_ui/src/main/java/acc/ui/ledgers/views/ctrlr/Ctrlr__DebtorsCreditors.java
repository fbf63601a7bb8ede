/*
 * Controls a table of ledgers with debit, credit, Cr/Dr and balance columns, plus labels for
 * debtor and creditor totals. The FXML loader injects the fields and calls initialize, which sets
 * column widths, serial numbering and two-decimal formatting on the table. Callers then pass a
 * ledger list to setItems to fill the rows and, separately, to setTotals to fill the two totals;
 * neither method calls the other. The buttons, search field and table are handed out through
 * getters so the owning code can wire their actions.
 */
package acc.ui.ledgers.views.ctrlr;

import com.jfoenix.controls.JFXButton;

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

public class Ctrlr__DebtorsCreditors implements Initializable {

    /**
     * Rows shown in the table; each setItems call replaces it with a new observable list holding
     * that call's elements.
     */
    ObservableList<Ledgers> obList;

    @Override
    public void initialize(URL url, ResourceBundle rb
    ) {

        init();
    }

    /**
     * Runs once from initialize and again after each table load. It calls fitResize both before
     * and after the fixed widths and formatting are set.
     */
    private void init() {
        Tables tbl = new Tables(table);
        tbl.fitResize();
        tbl.columnSize(tcol_sl, 60);
        tbl.columnSize(tcol_under_group, 150);
        tbl.columnSize(tcol_phone_no, 150);
        tbl.columnSize(tcol_debit, 120);
        tbl.columnSize(tcol_credit, 120);
        tbl.columnSize(tcol_crdr, 60);
        tbl.columnSize(tcol_balance, 120);
        tbl.setSerialNumberColumn(tcol_sl);
        tbl.setDecimalColumn(tcol_debit, df2);
        tbl.setDecimalColumn(tcol_credit, df2);
        tbl.setDecimalColumn(tcol_balance, df2);
        tbl.cellAlign(tcol_debit, 2);
        tbl.cellAlign(tcol_credit, 2);
        tbl.cellAlign(tcol_balance, 2);

        tbl.fitResize();
    }

    /**
     * Does not touch the totals labels; call setTotals with the same list when the totals should
     * match the rows.
     */
    public void setItems(ArrayList<Ledgers> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
    }

    //DEBTOR-CREDITOR
    public void setTotals(ArrayList<Ledgers> list) {
        // Sums the list through ListSum and shows only the debtor and creditor totals, each turned
        // into text by ListSum's getStrBalance.
        ListSum sum = new ListSum();
        sum.sumList(list);
        l_debtors_amount.setText(sum.getStrBalance(sum.getDebtorTotal()));
        l_creditors_amount.setText(sum.getStrBalance(sum.getCreditorTotal()));
    }

    /**
     * PropertyValueFactory resolves each property name against Ledgers getters at run time, so a
     * misspelt name leaves that column blank instead of failing to compile. tcol_sl gets no value
     * factory here; init hands it to setSerialNumberColumn instead.
     */
    private void loadTable() {
        tcol_ledger_name.setCellValueFactory(new PropertyValueFactory<>("ledgerName"));
        tcol_under_group.setCellValueFactory(new PropertyValueFactory<>("groupName"));
        tcol_address.setCellValueFactory(new PropertyValueFactory<>("address"));
        tcol_phone_no.setCellValueFactory(new PropertyValueFactory<>("phoneNo"));
        tcol_debit.setCellValueFactory(new PropertyValueFactory<>("debit"));
        tcol_credit.setCellValueFactory(new PropertyValueFactory<>("credit"));
        tcol_crdr.setCellValueFactory(new PropertyValueFactory<>("crdr"));
        tcol_balance.setCellValueFactory(new PropertyValueFactory<>("balance"));

        table.setItems(obList);
        // Deferred to a later pass of the FX thread: reapplies init's column setup now that the
        // items are set, then redraws the cells.
        Platform.runLater(() -> {
            init();
            table.refresh();
        });

    }

    /**
     * Needs a selected row. With none, getSelectedItem returns null and this call throws
     * NullPointerException.
     */
    public long getSelectedId() {
        return table.getSelectionModel().getSelectedItem().getId();
    }

    /**
     * Two-decimal pattern with no grouping, so 1500 shows as "1500.00" and 2.5 as "2.50". It is
     * initialised when the controller is constructed, before initialize runs, so init can use it
     * even though it is declared lower down.
     */
    DecimalFormat df2 = new DecimalFormat("0.00");

    public Button getViewAll() {
        return btn_view_all;
    }

    public Button getDebtor() {
        return btn_view_debtors;
    }

    public Button getCreditr() {
        return btn_view_creditors;
    }

    public TextField getTFSearch() {
        return tf_search;
    }

    public TableView getTable() {
        return table;
    }

    @FXML
    private JFXButton btn_close;

    @FXML
    private JFXButton btn_view_all;

    @FXML
    private JFXButton btn_view_debtors;

    @FXML
    private JFXButton btn_view_creditors;

    @FXML
    private TextField tf_search;

    @FXML
    private Label l_debtors_amount;

    @FXML
    private Label l_creditors_amount;

    @FXML
    private Label l_debtor_count;

    @FXML
    private Label l_creditor_count;

    @FXML
    private TableView<Ledgers> table;

    @FXML
    private TableColumn<Ledgers, String> tcol_sl;

    @FXML
    private TableColumn<Ledgers, String> tcol_ledger_name;

    @FXML
    private TableColumn<Ledgers, String> tcol_under_group;

    @FXML
    private TableColumn<Ledgers, String> tcol_address;

    @FXML
    private TableColumn<Ledgers, String> tcol_phone_no;

    @FXML
    private TableColumn<Ledgers, String> tcol_debit;

    @FXML
    private TableColumn<Ledgers, String> tcol_credit;

    @FXML
    private TableColumn<Ledgers, String> tcol_crdr;

    @FXML
    private TableColumn<Ledgers, String> tcol_balance;

}
