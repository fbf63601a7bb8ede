/*
 * Shows sale-order vouchers for a date range. The controller owns the date fields and the table.
 * Each period button first sets the range on the controller and then reloads the list for that
 * range.
 */
package quadano.ui.sale_order;

import fxapp.ui.screen.InternalScreen;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.scene.control.Button;

import quadano.db.pos.order.Order_ListLoader;
import quadano.db.pos.vchtype.VchTypes;
import quadano.ui.view.POS_XMLs;
import quadano.ui.view.sale_order.ctrlr.Ctrlr__SaleOrder_Datewise;

import px.quadano.models.VoucherMaster;

public class SaleOrderDatewise extends InternalScreen implements POS_XMLs {

	Button btnByDate, btnToday, btnThisMonth, btnLastMonth;

	Ctrlr__SaleOrder_Datewise ctrlr;
	ArrayList<VoucherMaster> list;

	public SaleOrderDatewise() {
		super("/quadano/ui/view/sale_order/sale_order_datewise.fxml", true);
		init();
		setActions();
	}

	private void init() {
		ctrlr = (Ctrlr__SaleOrder_Datewise) getLoader().getController();
		btnByDate = ctrlr.getBtnViewByDate();
		btnToday = ctrlr.getBtnToday();
		btnThisMonth = ctrlr.getBtnThisMonth();
		btnLastMonth = ctrlr.getBtnLastMonth();

		loadByDate();
	}

	private void setActions() {
		ctrlr.setActions();
		btnByDate.setOnAction(e -> loadByDate());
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
		// Loading is deferred to the JavaFX application thread through runLater. The range is read
		// inside the task, so it is whatever the controller holds when the task runs, including a
		// range a button has just set.
		Platform.runLater(() -> {
			long[] duration = ctrlr.getDuration();
			// duration[0] is used as the start of the range and duration[1] as the end.
			list = new Order_ListLoader().byDate(VchTypes.SALE_ORDER, duration[0], duration[1]);
			ctrlr.setItems(list);
		});
	}

}
