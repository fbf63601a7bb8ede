/*
 * Shows per-item purchase totals for a period. Three buttons set a preset duration in the
 * controller and reload, the by-date button reloads with whatever duration the controller holds,
 * and one load runs on construction.
 */
package quadano.ui.purchase.ui;

import fxapp.ui.screen.InternalScreen;

import quadano.db.pos.sale.SaleItemSummery;
import quadano.ui.view.purchase.ctrlr.Ctrlr__P_ItemSummery;

/**
 * Items bought (inward) in a date range, one row per item.
 */
public class ItemSummery extends InternalScreen {

	Ctrlr__P_ItemSummery ctrlr;

	public ItemSummery() {
		super("/quadano/ui/view/purchase/p_item_summery.fxml", true);
		ctrlr = getLoader().getController();
		ctrlr.getBtnViewByDate().setOnAction(e -> loadByDate());
		ctrlr.getBtnToday().setOnAction(e -> {
			ctrlr.setDuration_Today();
			loadByDate();
		});
		ctrlr.getBtnThisMonth().setOnAction(e -> {
			ctrlr.setDuration_ThisMonth();
			loadByDate();
		});
		ctrlr.getBtnLastMonth().setOnAction(e -> {
			ctrlr.setDuration_LastMonth();
			loadByDate();
		});
		loadByDate();
	}

	private void loadByDate() {
		long[] duration = ctrlr.getDuration();
		// The "I" flag is what separates this from the sale item summary, which calls the same
		// query with "O".
		ctrlr.setItem(new SaleItemSummery().byDate("I", duration[0], duration[1]));
		ctrlr.setFocus();
	}

}
