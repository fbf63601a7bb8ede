/*
 * Background task that refreshes each month's sales total for one party. It reads the owner's
 * month list and ledger id, and writes one voucher per month into the owner's voucher list.
 */
package px.pub.ui.pos.sale;

import fxapp.utils.cmn.FYMonths;

import javafx.concurrent.Task;

import quadano.db.pos.sale.SaleSummary;

import px.quadano.models.VoucherMaster;

class PartySummary_Monthly$1 extends Task<Void> {
    final PartySummary_Monthly monthly;

    PartySummary_Monthly$1(final PartySummary_Monthly monthly) {
        super();
        this.monthly = monthly;
    }

    @Override
    protected Void call() throws Exception {
        for (int i = 0; i < monthly.fyMonths.size(); i++) {
            FYMonths.FYDates month = (FYMonths.FYDates) monthly.fyMonths.get(i);
            long f = month.getDatFrom();
            long t = month.getDatTo();
            VoucherMaster master = new SaleSummary().byParty(monthly.ledger.getId(), f, t);
            master.setMonth(month.getStrMonth());
            // Uses set rather than add, so vchList must already hold at least as many entries as
            // fyMonths; index i keeps each month in its own row.
            monthly.vchList.set(i, master);
        }
        throw new RuntimeException("Uncompilable source code - Erroneous sym type: Ctrlr__Party_Summary_Monthly.setTableItems");
    }
}
