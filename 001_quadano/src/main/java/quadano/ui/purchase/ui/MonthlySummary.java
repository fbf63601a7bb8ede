/*
 * Builds a purchase summary for every month FYMonths returns, one query per month, and hands the
 * whole list to the controller once; it loads only in the constructor.
 */
package quadano.ui.purchase.ui;

import fxapp.ui.screen.InternalScreen;
import fxapp.utils.cmn.FYMonths;

import java.util.ArrayList;

import quadano.db.pos.purchase.PurchaseSummary;
import quadano.ui.view.purchase.ctrlr.Ctrlr__P_MonthySummary;

import px.quadano.models.VoucherMaster;

/**
 * One purchase summary row for each financial-year month.
 */
public class MonthlySummary extends InternalScreen {

	public MonthlySummary() {
		super("/quadano/ui/view/purchase/p_monthly_summary.fxml", true);
		Ctrlr__P_MonthySummary ctrlr = getLoader().getController();
		ArrayList<VoucherMaster> list = new ArrayList<>();
		for (FYMonths.FYDates month : new FYMonths().getMonths()) {
			VoucherMaster master = new PurchaseSummary().byDate(month.getDatFrom(), month.getDatTo());
			// The query only takes dates, so the month's name is added to its row here.
			master.setMonth(month.getStrMonth());
			list.add(master);
		}
		ctrlr.setItems(list);
	}

}
