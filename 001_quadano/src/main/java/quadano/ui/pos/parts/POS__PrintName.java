/*
 * Shows an internal screen for changing the voucher master's invoice header, the print name, and
 * saves the change off the FX thread. The constructor loads the FXML, takes the master from pos
 * and wires the change button. Enter on that button reads the new text, and a background Task
 * writes it through VoucherMaster_Save. The result message reaches the controller's label through
 * Platform.runLater.
 */
package quadano.ui.pos.parts;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.style.Labels;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.concurrent.Task;

import quadano.db.pos.vchMaster.VoucherMaster_Save;
import quadano.ui.pos.utils.PosComponent;
import quadano.ui.pos.utils.PosObserver;

import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;

/**
 * Screen that changes the print name (invoice header) of the voucher.
 */
public class POS__PrintName extends InternalScreen {
	
	Ctrlr__ChangePrintName ctrlr;
	VoucherMaster master;
	VoucherMaster_Save updater;
	PosComponent pos;
	PosObserver observer;
	ArrayList<InvVoucher> iList;
	String newHeader;
	
	public POS__PrintName(PosComponent pos,
			PosObserver observer) {
		super("/quadano/ui/pos/parts/change_print_name.fxml", true);
		this.pos = pos;
		this.observer = observer;
		master = pos.getMaster();
		init();
		action();
	}

	private void init() {
		ctrlr = (Ctrlr__ChangePrintName) getLoader().getController();
	}
	
	private void action() {
		new BtnKey(ctrlr.getChangeBtn()).onEnter(() -> {
			// The new header is read on the FX thread before the task starts.
			newHeader = ctrlr.getCurSymbol();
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

	/**
	 * The print name is the voucher's invoice header.
	 */
	private void change() {
		updater = new VoucherMaster_Save();
		// The in-memory master changes only after the database update reports success, so the two
		// stay matched.
		if (updater.updateInvoiceHeader(master.getId(), newHeader)) {
			master.setInvoiceHeader(newHeader);
			Platform.runLater(() -> new Labels(ctrlr.getMsgLabel()).setSuccessText("Print name updated."));
		} else {
			Platform.runLater(() -> new Labels(ctrlr.getMsgLabel()).setErrorText("Print name not updated."));
		}
	}

}
