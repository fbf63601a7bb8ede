/*
 * Shows a ledger's transactions over a date range, with debit and credit totals and a balance, and
 * prints them as a report. initialize formats the table, sets defaults on the from and to pickers
 * through DatePickers, and binds Enter on the print button. The owner reads the range from
 * getDuration and fetches rows. It then calls setLabels with the ledger and setItems with the
 * rows. print needs both calls, because it reads the held ledger and the held row list.
 */
package acc.ui.ledgers.views.ctrlr;

import com.dordatix.desktop.print.ui.PrintPreview;

import fxapp.ui.action.BtnKey;
import fxapp.ui.style.DatePickers;
import fxapp.ui.style.Tables;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import px.accounts.v3.models.Accounts;
import px.accounts.v3.models.Ledgers;

public class Ctrlr__LedgerStatement implements Initializable {

    /**
     * Rows as last passed to setItems, kept so print can hand the same list to the report.
     */
    ArrayList<Accounts> rList;
    ObservableList<Accounts> obList;
    Ledgers ledgers;

    /**
     * Wrappers over dt_from and dt_to, created in init. getDuration and print read the range
     * through them, so they are null before initialize runs.
     */
    DatePickers pickF;
    DatePickers pickT;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        init();
    }

    private void init() {
        Tables tbl = new Tables(table);
        tbl.fitResize();
        tbl.columnSize(tcol_date, 100);
        tbl.columnSize(tcol_vch_no, 100);
        tbl.columnSize(tcol_debit, 100);
        tbl.columnSize(tcol_credit, 100);
        tbl.columnSize(tcol_crdr, 100);
        tbl.columnSize(tcol_balance, 100);

        tbl.setDateColumn(tcol_date);
        tbl.setDecimalColumn(tcol_debit, df2);
        tbl.setDecimalColumn(tcol_credit, df2);
        tbl.setDecimalColumn(tcol_balance, df2);
        tbl.cellAlign(tcol_debit, 2);
        tbl.cellAlign(tcol_credit, 2);
        tbl.cellAlign(tcol_balance, 2);

        pickF = new DatePickers(dt_from);
        pickF.setFirstMillisOfMonth();
        pickT = new DatePickers(dt_to);
        pickT.setToday();

        setActions();
    }

    /**
     * Returns a two-element array: index 0 from the from picker's getFirstMillis and index 1 from
     * the to picker's getLastMillis.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();

        return new long[]{f, t};
    }

    /**
     * Fills the table and recomputes the footer totals from the same list. It then focuses the
     * table and selects the first row so keyboard navigation starts at the top.
     */
    public void setItems(ArrayList<Accounts> list) {
        rList = list;
        obList = FXCollections.observableArrayList(list);
        loadTable();
        setTotals(list);
        table.requestFocus();
        table.getSelectionModel().select(0);

    }

    private void setActions() {
        table.addEventFilter(KeyEvent.ANY, e -> {
            if (e.getCode() == KeyCode.ENTER) {

            }
        }
        );

        // Pressing Enter on the print button opens the print preview.
        new BtnKey(btn_print_statement).onEnter(() -> {
            print();
        }
        );

    }

    /**
     * Debit and credit are summed over every row, but balance is overwritten on each pass, so it
     * ends as the last row's balance. For example, debits 100 and 0, credits 0 and 40 and balances
     * 100 and 60 give 100.00, 40.00 and 60.00. An empty list shows 0.00 in all three labels.
     */
    private void setTotals(ArrayList<Accounts> list) {
        double debit = 0;
        double credit = 0;
        double balance = 0;
        for (Accounts ac : list) {
            debit = debit + ac.getDebit();
            credit = credit + ac.getCredit();
            balance = ac.getBalance();
        }
        l_debit.setText(df2.format(debit));
        l_credit.setText(df2.format(credit));
        l_balance.setText(df2.format(balance));
    }

    private void loadTable() {
        // Property names are resolved against Accounts getters at run time; a wrong name leaves
        // that column blank.
        tcol_date.setCellValueFactory(new PropertyValueFactory<>("longdate"));
        tcol_particulars.setCellValueFactory(new PropertyValueFactory<>("particulars"));
        tcol_vch_type.setCellValueFactory(new PropertyValueFactory<>("voucherType"));
        tcol_vch_no.setCellValueFactory(new PropertyValueFactory<>("voucherNo"));
        tcol_debit.setCellValueFactory(new PropertyValueFactory<>("debit"));
        tcol_credit.setCellValueFactory(new PropertyValueFactory<>("credit"));
        tcol_crdr.setCellValueFactory(new PropertyValueFactory<>("crDr"));
        tcol_balance.setCellValueFactory(new PropertyValueFactory<>("balance"));

        table.setItems(obList);
        // The refresh is posted to run after the new items are in place.
        Platform.runLater(() -> table.refresh());
    }

    /**
     * Must be called before print, which reads the ledger's name, group and address from the
     * object held here.
     */
    public void setLabels(Ledgers ledgers) {
        this.ledgers = ledgers;
        l_ledger_name.setText(ledgers.getLedgerName());
        l_ledger_group.setText(ledgers.getGroupName());
    }

    /**
     * Two-decimal pattern with no grouping, so 100 shows as "100.00". It is set at construction,
     * before initialize runs, so init and setTotals can use it.
     */
    DecimalFormat df2 = new DecimalFormat("0.00");

    public Button getDurationBtn() {
        return btn_by_date;
    }

    /**
     * Builds the report parameters from the picker dates as text and the ledger's details. The
     * totals are copied from the footer labels, so the printout shows the same figures as the
     * screen. The map and rList go to PrintPreview with the compiled JasperReports file at the
     * given resource path.
     */
    public void print() {
        HashMap map = new HashMap<String, String>();
        map.put("DATE_FROM", pickF.getStrDate());
        map.put("DATE_TO", pickT.getStrDate());
        map.put("LEDGER_NAME", ledgers.getLedgerName());
        map.put("LEDGER_GROUP", ledgers.getGroupName());
        map.put("LEDGER_ADDRESS", ledgers.getAddress());
        map.put("DEBIT_TOTAL", "" + l_debit.getText());
        map.put("CREDIT_TOTAL", "" + l_credit.getText());
        map.put("BALANCE_TOTAL", "" + l_balance.getText());

        PrintPreview prview = new PrintPreview(map);
        prview.showList("info/print/001_ledger_statement.jasper", rList);
    }

    @FXML
    private DatePicker dt_from;

    @FXML
    private DatePicker dt_to;

    @FXML
    private Button btn_by_date;

    @FXML
    private Button btn_view_all_transaction;

    @FXML
    private Button btn_print_statement;

    @FXML
    private Label l_debit;

    @FXML
    private Label l_credit;

    @FXML
    private Label l_balance;

    @FXML
    private Label l_ledger_name;

    @FXML
    private Label l_ledger_group;

    @FXML
    private TableView<Accounts> table;

    @FXML
    private TableColumn<Accounts, String> tcol_date;

    @FXML
    private TableColumn<Accounts, String> tcol_particulars;

    @FXML
    private TableColumn<Accounts, String> tcol_vch_type;

    @FXML
    private TableColumn<Accounts, String> tcol_vch_no;

    @FXML
    private TableColumn<Accounts, String> tcol_debit;

    @FXML
    private TableColumn<Accounts, String> tcol_credit;

    @FXML
    private TableColumn<Accounts, String> tcol_crdr;

    @FXML
    private TableColumn<Accounts, String> tcol_balance;

}
