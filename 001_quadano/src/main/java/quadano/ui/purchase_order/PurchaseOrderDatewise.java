/*
 * Lists purchase-order vouchers for a date range. The constructor takes the controller, loads the
 * controller's starting range, then wires the range buttons. Each preset sets the controller's
 * duration before reloading. Loads are deferred with Platform.runLater, so list is filled only
 * after the queued task runs.
 */
package quadano.ui.purchase_order;

import fxapp.ui.screen.InternalScreen;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.scene.control.Button;

import quadano.db.pos.order.Order_ListLoader;
import quadano.db.pos.vchtype.VchTypes;
import quadano.ui.view.POS_XMLs;
import quadano.ui.view.purchase_order.ctrlr.Ctrlr__PurchaseOrder_Datewise;

import px.quadano.models.VoucherMaster;

public class PurchaseOrderDatewise extends InternalScreen implements POS_XMLs {

	Button btnByDate;
	Button btnToday;
	Button btnThisMonth;
	Button btnLastMonth;
	Ctrlr__PurchaseOrder_Datewise ctrlr;
	ArrayList<VoucherMaster> list;

	public PurchaseOrderDatewise() {
		super("/quadano/ui/view/purchase_order/purchase_order_datewise.fxml", true);
		init();
		setActions();
	}

	private void init() {

		ctrlr = (Ctrlr__PurchaseOrder_Datewise) getLoader().getController();

		btnByDate = ctrlr.getBtnViewByDate();
		btnToday = ctrlr.getBtnToday();
		btnThisMonth = ctrlr.getBtnThisMonth();
		btnLastMonth = ctrlr.getBtnLastMonth();
		loadByDate();

	}

	private void setActions() {

		// The controller binds its own actions before this class sets the button handlers.
		ctrlr.setActions();

		btnByDate.setOnAction(e -> {
			loadByDate();
		});

		btnToday.setOnAction(e -> {
			ctrlr.setDuration_Today();
			loadByDate();
		});

		btnThisMonth.setOnAction(e -> {
			ctrlr.setDuration_ThisMonth();
			loadByDate();
		});

		btnLastMonth.setOnAction(e -> {
			ctrlr.setDuration_LastMonth();
			loadByDate();
		});

	}

	private void loadByDate() {

		Platform.runLater(() -> {
			long[] duration = ctrlr.getDuration();
			// The query is limited to the PURCHASE_ORDER voucher type between the two bounds.
			list = new Order_ListLoader().byDate(VchTypes.PURCHASE_ORDER, duration[0], duration[1]);
			ctrlr.setItems(list);
		});

	}

}
