/*
 * Builds a screen that shows total sales for each month that FYMonths returns. After the FXML
 * loads, a background task calls SaleSummary.byDate with each month's from and to millis, labels
 * each result with its month string and appends it to list. When the task ends, done passes the
 * list to the controller on the FX thread.
 */
package px.quadano.ui.pos.sale;

import fxapp.ui.screen.InternalScreen;
import fxapp.utils.cmn.DateSetter;
import fxapp.utils.cmn.FYMonths;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.concurrent.Task;

import quadano.db.pos.sale.SaleSummary;

import px.quadano.models.VoucherMaster;

public class MonthlySummary extends InternalScreen {

    public MonthlySummary() {
        super("/px/quadano/ui/pos/sale/monthly_summary.fxml");
        init();
    }

    private void init() {
        ctrlr = (Ctrlr__Monthy_Summary) getLoader().getController();
        loadData();
    }

    /**
     * The task runs about 300 ms after it is scheduled, on a one-off executor. shutdown stops new
     * submissions only, and by default a scheduled executor still runs tasks already scheduled, so
     * this task still runs.
     */
    private void loadData() {

        Task<Void> task = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                fyMonths = new FYMonths().getMonths();

                for (FYMonths.FYDates month : fyMonths) {
                    long f = month.getDatFrom();
                    long t = month.getDatTo();
                    VoucherMaster master = new SaleSummary().byDate(f, t);
                    master.setMonth(month.getStrMonth());
                    // Rows are added in the order FYMonths returns the months.
                    list.add(master);

                }
                return null;
            }

            @Override
            protected void done() {
                Platform.runLater(() -> {
                    ctrlr.setItems(list);
                });

            }

        };

        ScheduledExecutorService schedule = Executors.newSingleThreadScheduledExecutor();
        schedule.schedule(task, 300, TimeUnit.MILLISECONDS);
        schedule.shutdown();

    }
    
    List<FYMonths.FYDates> fyMonths = new ArrayList<>();
    
    ArrayList<VoucherMaster> list = new ArrayList<>();

    Ctrlr__Monthy_Summary ctrlr;
    
    DateSetter ds = new DateSetter();

}
