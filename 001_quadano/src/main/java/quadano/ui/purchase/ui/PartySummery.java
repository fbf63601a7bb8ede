package quadano.ui.purchase.ui;

import fxapp.ui.screen.InternalScreen;

import java.util.ArrayList;

import quadano.db.pos.purchase.Purchase_ListLoader;
import quadano.ui.view.purchase.ctrlr.Ctrlr__Purchase_Party_Summery;

import px.quadano.models.VoucherMaster;

public class PartySummery extends InternalScreen {

	Ctrlr__Purchase_Party_Summery ctrlr;
	ArrayList<VoucherMaster> list;

	public PartySummery() {
		super("/quadano/ui/view/purchase/purchase_party_summery.fxml");
		init();
	}

	/**
	 * Loads once for the controller's starting range; this screen has no reload action.
	 */
	private void init() {
		ctrlr = (Ctrlr__Purchase_Party_Summery) getLoader().getController();
		long[] dates = ctrlr.getDuration();
		list = new Purchase_ListLoader().byPartySummery(dates[0], dates[1]);
		ctrlr.setItem(list);
	}

}
