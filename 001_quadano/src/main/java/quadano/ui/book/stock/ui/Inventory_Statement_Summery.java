/*
 * Screen that loads a sale-item summary from SaleItemSummery.byDate for the date range chosen in
 * its controller and hands the vouchers to the controller's table. It loads once during
 * construction. View by date reloads it with whatever range the controller reports at that moment.
 */
package quadano.ui.book.stock.ui;

import fxapp.ui.screen.InternalScreen;

import java.util.ArrayList;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;

import quadano.db.pos.sale.SaleItemSummery;
import quadano.ui.views.stock.ctrlr.Ctrlr__Inventory_Statement_Summary;

import px.quadano.models.InvVoucher;

public class Inventory_Statement_Summery extends InternalScreen {

	Ctrlr__Inventory_Statement_Summary ctrlr;
	ArrayList<InvVoucher> list;
	Button btn_view_by_date, btn_today, btn_this_month, btn_last_month;
	TextField tf_search;
	Label l_headline;
	TableView<InvVoucher> table;

	public Inventory_Statement_Summery() {
		super("/quadano/ui/views/stock/inventory_statement_summary.fxml", true);
		init();
		onAction();
	}

	private void init() {
		ctrlr = (Ctrlr__Inventory_Statement_Summary) getLoader().getController();
		btn_view_by_date = ctrlr.getBtnViewByDate();
		table = ctrlr.getTable();
		tf_search  = ctrlr.getTfSearch();
		getList();
	}

	private void onAction() {
		btn_view_by_date.setOnAction(e -> {
			getList();
		});
		
		tf_search.textProperty().addListener(new ChangeListener<String>() {

			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				if(tf_search.isFocused()) {
					if(!oldValue.equals(newValue)) {
						//search
						
					}
				}
			}
		});
	}

	private void getList() {
		long[] time = ctrlr.getDuration();
		// getDuration supplies the range as start and end longs in time[0] and time[1], passed
		// along with the fixed "O" argument.
		list = new SaleItemSummery().byDate("O", time[0], time[1]);
		System.out.println("byDate => size of the list is ::" + list.size());
		ctrlr.setItem(list);
	}
}
