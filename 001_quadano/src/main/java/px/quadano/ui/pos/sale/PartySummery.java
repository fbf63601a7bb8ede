/*
 * Lists sales summed per party for the controller's current date range. Each date button changes
 * that range and reloads through getList, which queries Sale_ListLoader.byPartySummery on a worker
 * thread and hands the result to the controller. Typing in the search field filters by name
 * through byPartySummeryFilterName instead. Enter on a row opens PartyWise for the selected ledger
 * over the same range.
 */
package px.quadano.ui.pos.sale;

import fxapp.ui.action.Nodes;
import fxapp.ui.action.TableKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Task;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

import quadano.db.pos.sale.Sale_ListLoader;

import px.quadano.models.VoucherMaster;

public class PartySummery extends InternalScreen {

    public PartySummery() {
        super("/px/quadano/ui/pos/sale/party_summary.fxml", true);
        init();
        onAction();
    }

    /**
     * The first load uses whatever range the controller starts with.
     */
    private void init() {
        ctrlr = (Ctrlr__PartySummery) getLoader().getController();
        btn_view_by_date = ctrlr.getBtnViewByDate();
        btn_today = ctrlr.getBtnToday();
        btn_this_month = ctrlr.getBtnThisMonth();
        btn_last_month = ctrlr.getBtnLastMonth();
        table = ctrlr.getTable();
        tf_search = ctrlr.getTfSearch();
        l_headline = ctrlr.getLabel();
        
        getList();

    }

    /**
     * Nodes binds F3 to tf_search on the screen root.
     */
    private void onAction() {
        Nodes nodes = new Nodes((GridPane) getRoot());
        nodes.setKey__F3(tf_search);

        btn_view_by_date.setOnAction(e -> {
            getList();
        });

        btn_today.setOnAction(e -> {
            ctrlr.setDurationToday();
            getList();
        });
        
        btn_this_month.setOnAction(e -> {
            ctrlr.setDurationThisMonth();
            getList();
        });
        
        btn_last_month.setOnAction(e -> {
            ctrlr.setDurationLastMonth();
            getList();
        });

        tf_search.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> ov, String old_val, String new_val) {
                // Only changes made while the field has focus start a name filter, so changes made
                // by code are ignored. Clearing the field while it has focus runs both steps: a
                // filter on "" and then a full getList reload.
                if (tf_search.isFocused() && !old_val.equals(new_val)) {
                    getListByName(new_val);
                }
                if (new_val.isEmpty()) {
                    getList();
                }
            }

        });

        new TableKey(table).setKey__ENTER(() -> {
            long ledgerId = ctrlr.getSelectedLedgerId();
            long[] date = ctrlr.getDuration();
            Screen.open(new PartyWise(ledgerId, date[0], date[1]));
        });

    }

    /**
     * The range is read inside call, on the worker thread, so it is the one in force when the task
     * runs. done then passes the loaded list to the controller.
     */
    private void getList() {
        Task<Void> task = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                long[] times = ctrlr.getDuration();
                list = new Sale_ListLoader().byPartySummery(times[0], times[1]);

                return null;
            }

            @Override
            protected void done() {
                ctrlr.setItem(list);
            }
        };

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(task);
        executor.shutdown();
    }

    /**
     * Unlike getList, this runs straight away on the thread that calls it (here the text
     * listener). setItem returns an object whose focusTable is called with false.
     */
    private void getListByName(String name) {
        long[] time = ctrlr.getDuration();
        list = new Sale_ListLoader().byPartySummeryFilterName(name, time[0], time[1]);
        ctrlr.setItem(list).focusTable(false);

    }
    
    
    /**
     * Written both by the getList worker and by getListByName; the controller gets whichever load
     * wrote it last.
     */
    ArrayList<VoucherMaster> list;
    GridPane root;
    Ctrlr__PartySummery ctrlr;
    Button btn_view_by_date;
    Button btn_today;
    Button btn_this_month;
    Button btn_last_month;
    Label l_headline;
    TextField tf_search;
    TableView<VoucherMaster> table;
}
