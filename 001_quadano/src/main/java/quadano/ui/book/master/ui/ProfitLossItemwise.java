/*
 * Screen that loads the item-wise profit and loss vouchers from ItemPL_Loader once, when it is
 * built, passes them to its controller and asks the controller to set focus; nothing reloads the
 * list afterwards.
 */
package quadano.ui.book.master.ui;

import fxapp.ui.screen.InternalScreen;

import java.util.ArrayList;

import quadano.db.pos.io.ItemPL_Loader;
import quadano.ui.views.book.ctrlrs.Ctrlr__ProfitLossItemwise;

import px.quadano.models.InvVoucher;

public class ProfitLossItemwise extends InternalScreen {

	public ProfitLossItemwise() {
		super("/quadano/ui/views/book/profit_loss_itemwise.fxml", true);
		init();
	}

	private void init() {
		ctrlr = (Ctrlr__ProfitLossItemwise) getLoader().getController();
		list = new ItemPL_Loader().loadProfitsLoss();
		ctrlr.setItems(list);
		ctrlr.setFoucus();
	}

	ArrayList<InvVoucher> list = new ArrayList<>();
	Ctrlr__ProfitLossItemwise ctrlr;

}
