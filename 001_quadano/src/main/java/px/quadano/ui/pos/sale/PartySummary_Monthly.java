/*
 * Shows one party's sales for each month of the financial year. On open, the table gets one
 * placeholder VoucherMaster per FYMonths month that carries only the month label. Picking a ledger
 * in the LedgerPicker layer stores it, writes its name into the search field, and starts a task
 * that replaces each placeholder with SaleSummary.byParty for that month. fyMonths and vchList
 * keep the same index order, which lets the Enter handler map a selected row back to its month
 * range and open PartyWise.
 */
package px.quadano.ui.pos.sale;

import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;
import fxapp.ui.screen.StackManager;
import fxapp.utils.cmn.FYMonths;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.concurrent.Task;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import quadano.db.pos.sale.SaleSummary;
import quadano.ui.common.ui.LedgerPicker;

import px.accounts.v3.models.Ledgers;
import px.quadano.models.VoucherMaster;

public class PartySummary_Monthly extends InternalScreen {

    public PartySummary_Monthly() {
        super("/px/quadano/ui/pos/sale/party_summary_monthly.fxml", true);
        init();
    }

    /**
     * The picker writes into the controller's search field. setMonths is deferred with runLater,
     * so it runs after the constructor returns.
     */
    private void init() {
        ctrlr = (Ctrlr__Party_Summary_Monthly) getLoader().getController();
        tf_Search = ctrlr.getTf_search();
        layerLedger = new StackManager().setGridResource("/quadano/ui/view/parts/ledger_picker.fxml");
        ledgerPicker = (LedgerPicker) layerLedger.getFXLoader().getController();
        ledgerPicker.setTextField(tf_Search);
        setActions();
        Platform.runLater(() -> {
            setMonths();
        });

    }

    /**
     * vchList must hold one entry per month before setSummary runs, because setSummary replaces
     * entries with set(i, …) and that needs index i to exist already.
     */
    private void setMonths() {
        fyMonths = new FYMonths().getMonths();
        for (FYMonths.FYDates month : fyMonths) {
            VoucherMaster master = new VoucherMaster();
            master.setMonth(month.getStrMonth());
            vchList.add(master);
        }
        System.out.println("Vouchr Item Size: " + vchList.size());
        // The table gets a new list built from vchList, so later changes to vchList show only
        // after setTableItems is called again.
        ctrlr.setTableItems(FXCollections.observableArrayList(vchList));
    }

    private void setSummary() {
        Task<Void> task = new Task<Void>() {
            @Override
            protected Void call() throws Exception {

                // The index loop keeps month i on row i. For example, the third FYMonths entry
                // replaces vchList element 2.
                for (int i = 0; i < fyMonths.size(); i++) {
                    FYMonths.FYDates month = fyMonths.get(i);

                    long f = month.getDatFrom();
                    long t = month.getDatTo();
                    VoucherMaster master = new SaleSummary().byParty(ledger.getId(), f, t);
                    master.setMonth(month.getStrMonth());
                    vchList.set(i, master);

                }
                ctrlr.setTableItems(FXCollections.observableArrayList(vchList));
                return null;
            }
        };

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(task);
        executor.shutdown();

    }

    private void setActions() {

        ledgerPicker.setActions(layerLedger, (Ledgers l) -> {
            ledger = l;
            System.out.println("Ledger name: " + ledger.getLedgerName());
            tf_Search.setText(ledger.getLedgerName());
            layerLedger.removeGrid();
            setSummary();
        });

        // A KEY_RELEASED filter on the table catches Enter. The selected row index picks the month
        // range, and the handler returns early when no row is selected (index -1) or no ledger has
        // been picked yet.
        ctrlr.getTable().addEventFilter(KeyEvent.KEY_RELEASED, e -> {
            if (e.getCode() == KeyCode.ENTER) {
                int row = ctrlr.getTable().getSelectionModel().getSelectedIndex();
                if (row < 0 || ledger == null) {
                    return;
                }
                long f = fyMonths.get(row).getDatFrom();
                long t = fyMonths.get(row).getDatTo();
                Screen.open(new PartyWise(ledger.getId(), f, t));
            }
        });

    }

    List<FYMonths.FYDates> fyMonths = new ArrayList<>();
    List<VoucherMaster> vchList = new ArrayList<>();

    Ledgers ledger;

    TextField tf_Search;

    StackManager layerLedger;
    LedgerPicker ledgerPicker;

    Ctrlr__Party_Summary_Monthly ctrlr;

}
