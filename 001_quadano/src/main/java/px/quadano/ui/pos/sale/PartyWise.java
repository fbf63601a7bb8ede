/*
 * Shows the sale vouchers of one ledger over a date range and lets the user reload them, open a
 * voucher, or print the list. The constructor loads the ledger by id for the header, wires the
 * keys and buttons, then applies the given range, which starts the first load. Every load reads
 * the range from the controller when it runs, so the button handlers only change the pickers and
 * then call loadByDate. list holds the rows from the last load that finished, and print sends it
 * to the report.
 */
package px.quadano.ui.pos.sale;

import com.jfoenix.controls.JFXButton;
import com.dordatix.desktop.print.ui.PrintPreview;

import fxapp.ui.action.BtnKey;
import fxapp.ui.action.Nodes;
import fxapp.ui.action.TableKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;
import fxapp.ui.style.DatePickers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.scene.control.Alert;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

import quadano.db.pos.sale.Sale_ListLoader;
import quadano.ui.pos.ui.Sale;

import px.accounts.v3.db.ledger.LedgerList__POS;
import px.accounts.v3.models.Ledgers;
import px.quadano.models.VoucherMaster;

public class PartyWise extends InternalScreen {

    /**
     * ledgerId must be set before init because init fetches the ledger by it. setAction runs
     * before setDuration, so the handlers are in place before the first load is queued.
     */
    public PartyWise(long ledgerId, long from, long to) {
        super("/px/quadano/ui/pos/sale/party_wise_sale.fxml", true);
        this.ledgerId = ledgerId;
        init();
        setAction();
        setDuration(from, to);
    }

    private void init() {
        ctrlr = (Ctrlr__Sale_PartyWise) getLoader().getController();
        table = ctrlr.getTable();
        btn_today = ctrlr.getBtn_today();
        btn_this_month = ctrlr.getBtn_this_month();
        btn_last_month = ctrlr.getBtn_last_month();
        btn_by_date = ctrlr.getBtn_by_date();
        btnPrint = ctrlr.getBtn_Print();
        // Replaces the empty Ledgers created by the field initializer; setLedger fills the header
        // labels from it.
        ledger = new LedgerList__POS().getById(ledgerId);
        ctrlr.setLedger(ledger);
    }

    private void setDuration(long from, long to) {
        ctrlr.setDuration(from, to);
        loadByDate();
    }

    /**
     * Ctrl+Space moves focus to the table and Ctrl+D is bound to the from picker. Enter opens Sale
     * for the selected voucher's id, which needs a selected row.
     */
    private void setAction() {
        Nodes nodes = new Nodes((GridPane) getRoot());
        nodes.setKey__CTRL_SPACE(() -> {
            table.requestFocus();
        });
        nodes.setKey__CTRL_D(ctrlr.getDatePickerFrom());
        TableKey tKey = new TableKey(table);
        tKey.setKey__ENTER(() -> {
            Screen.open(new Sale(ctrlr.getSelectedId()));
        });

        btn_by_date.setOnAction(e -> {
            loadByDate();
        });

        btn_today.setOnAction(e -> {
            ctrlr.setDuration_Today();
            loadByDate();
        });

        btn_this_month.setOnAction(e -> {
            ctrlr.setDuration_ThisMonth();
            loadByDate();
        });

        btn_last_month.setOnAction(e -> {
            ctrlr.setDuration_LastMonth();
            loadByDate();
        });

        new BtnKey(btnPrint).onEnter(() -> {
        });
        btnPrint.setOnAction(e -> {
            print();
        });

    }

    /**
     * Each load reads the range at run time, 300 ms after it is scheduled, on a shared single-thread
     * executor, so loads run in order. The result is passed to the FX thread.
     */
    private void loadByDate() {

        Task<Void> task = new Task<Void>() {
            @Override
            protected Void call() throws Exception {

                long[] duration = ctrlr.getDuration();
                list = new Sale_ListLoader().byParty(ledgerId, duration[0], duration[1]);

                return null;
            }

            @Override
            protected void done() {
                Platform.runLater(() -> {
                    // If the query threw, an error alert is shown and the table and list stay as
                    // they were.
                    if (getException() != null) {
                        new Alert(Alert.AlertType.ERROR, "Could not load sales: " + getException().getMessage()).show();
                        return;
                    }
                    ctrlr.setItem(list);
                });
            }
        };

        LOADER.schedule(task, 300, TimeUnit.MILLISECONDS);
    }

    /**
     * Prints the rows from the last finished load with the pickers' current dates as header
     * values, so the two can disagree if the dates were changed without reloading.
     */
    private void print() {

        HashMap map = new HashMap<String, Object>();
        map.put("DATE_FROM", new DatePickers(ctrlr.getDatePickerFrom()).getStrDate());
        map.put("DATE_TO", new DatePickers(ctrlr.getDatePickerTo()).getStrDate());

        PrintPreview prview = new PrintPreview(map);
        prview.showList("info/print/001_sale_datewise.jasper", list);

    }
    
    /**
     * Static, so every PartyWise screen shares this one loader thread. It is a daemon thread, so
     * it does not keep the JVM running, and nothing here ever shuts it down.
     */
    private static final ScheduledExecutorService LOADER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });

    long ledgerId = 0;
    /**
     * Replaced on each successful load and read by print.
     */
    ArrayList<VoucherMaster> list;
    GridPane root;
    TextField tf_search;
    TableView<VoucherMaster> table;
    
    JFXButton btn_today;
    JFXButton btn_this_month;
    JFXButton btn_last_month;
    JFXButton btn_by_date;
    JFXButton btnPrint;
    Ledgers ledger = new Ledgers();

    Ctrlr__Sale_PartyWise ctrlr;

}
