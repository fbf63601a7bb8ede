/*
 * Shows per-item sale totals for a period from the FXML named by POS_XMLs.ITEM_SUMMERY. The preset
 * buttons set a duration and reload, the by-date button reloads with the chosen dates, and one
 * load runs on construction.
 */
package quadano.ui.sale.ui;

import fxapp.ui.screen.InternalScreen;

import quadano.db.pos.sale.SaleItemSummery;
import quadano.ui.view.POS_XMLs;
import quadano.ui.view.sale.ctrlr.Ctrlr__Item_Summery;

/**
 * Items sold (outward) in a date range, one row per item.
 */
public class ItemSummery extends InternalScreen implements POS_XMLs {

	Ctrlr__Item_Summery ctrlr;

	public ItemSummery() {
		super(ITEM_SUMMERY, true);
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
		// Same query as the purchase item summary, with "O" in place of "I"; unlike that screen,
		// no focus is set after loading.
		ctrlr.setItem(new SaleItemSummery().byDate("O", duration[0], duration[1]));
	}

}
