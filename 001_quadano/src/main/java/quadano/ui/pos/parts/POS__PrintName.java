package quadano.ui.pos.parts;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;

import java.util.ArrayList;

import javafx.concurrent.Task;

import quadano.db.pos.vchMaster.VoucherMaster_Save;
import quadano.ui.pos.utils.PosComponent;
import quadano.ui.pos.utils.PosObserver;
import quadano.ui.view.parts.ctrlr.Ctrlr__ChangeConversionRate;

import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;

/**
 * Overlay loaded from the print-name FXML, driven through a Ctrlr__ChangeConversionRate
 * controller.
 */
public class POS__PrintName extends InternalScreen {
	
	Ctrlr__ChangeConversionRate ctrlr;
	VoucherMaster master;
	VoucherMaster_Save updater;
	PosComponent pos;
	PosObserver observer;
	ArrayList<InvVoucher> iList;
	
	public POS__PrintName(PosComponent pos,
			PosObserver observer) {
		super("/quadano/ui/pos/parts/change_print_name.fxml");
		this.pos = pos;
		this.observer = observer;
		master = pos.getMaster();
		init();
		action();
	}

	private void init() {
		ctrlr = (Ctrlr__ChangeConversionRate) getLoader().getController();
	}
	
	private void action() {
		new BtnKey(ctrlr.getChangeBtn()).onEnter(() -> {
			// change runs on a new background thread so the FX thread is not blocked, and any UI
			// update from it must go through Platform.runLater.
			Task task = new Task<Integer>() {

				@Override
				protected Integer call() throws Exception {
					change();
					return 0;
				}
				
			};
			new Thread(task).start();
		});
	}

	private void change() {
		
	}

}
