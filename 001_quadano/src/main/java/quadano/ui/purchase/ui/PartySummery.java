/*
 * Shows a per-party purchase summary for a date range held by the controller. The constructor
 * loads the view and calls init once. Each preset button sets the controller's duration before
 * calling load. load queries with the two bounds and hands the rows to the controller.
 */
package quadano.ui.purchase.ui;

import fxapp.ui.screen.InternalScreen;

import java.util.ArrayList;

import quadano.db.pos.purchase.Purchase_ListLoader;
import quadano.ui.view.purchase.ctrlr.Ctrlr__P_PartySummery;

import px.quadano.models.VoucherMaster;

public class PartySummery extends InternalScreen {

	Ctrlr__P_PartySummery ctrlr;
	ArrayList<VoucherMaster> list;

	public PartySummery() {
		super("/quadano/ui/view/purchase/purchase_party_summery.fxml");
		init();
	}

	/**
	 * Loads for the controller's starting range; the range buttons reload.
	 */
	private void init() {
		ctrlr = (Ctrlr__P_PartySummery) getLoader().getController();
		ctrlr.getBtn_by_date().setOnAction(e -> load());
		ctrlr.getBtn_today().setOnAction(e -> {
			ctrlr.setDurationToday();
			load();
		});
		ctrlr.getBtn_this_month().setOnAction(e -> {
			ctrlr.setDurationThisMonth();
			load();
		});
		ctrlr.getBtn_last_month().setOnAction(e -> {
			ctrlr.setDurationLastMonth();
			load();
		});
		load();
	}

	private void load() {
		long[] dates = ctrlr.getDuration();
		list = new Purchase_ListLoader().byPartySummery(dates[0], dates[1]);
		ctrlr.setItem(list);
	}

}
