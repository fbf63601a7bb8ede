/*
 * Background task that fills the owning summary's list with one sales total per month. It first
 * replaces the summary's month list with fresh months from FYMonths, then queries SaleSummary over
 * each month's from/to range.
 */
package px.pub.ui.pos.sale;

import fxapp.utils.cmn.FYMonths;

import javafx.concurrent.Task;

import quadano.db.pos.sale.SaleSummary;

import px.quadano.models.VoucherMaster;

class MonthlySummary$1 extends Task<Void> {
    final MonthlySummary summary;

    MonthlySummary$1(final MonthlySummary summary) {
        super();
        this.summary = summary;
    }

    @Override
    protected Void call() throws Exception {
        summary.fyMonths = new FYMonths().getMonths();
        for (FYMonths.FYDates month : summary.fyMonths) {
            long f = month.getDatFrom();
            long t = month.getDatTo();
            VoucherMaster master = new SaleSummary().byDate(f, t);
            master.setMonth(month.getStrMonth());
            // Rows are appended in month order, and nothing here clears rows already in the list.
            summary.list.add(master);
        }
        return null;
    }

    @Override
    protected void done() {
        throw new RuntimeException("Uncompilable source code - Erroneous sym type: Ctrlr__Monthy_Summary.setItems");
    }
}
