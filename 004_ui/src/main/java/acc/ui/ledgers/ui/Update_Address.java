/*
 * Edits the address of one ledger. The stored address is read after a short delay off the FX
 * thread, shown in the controller, and saved back when Enter is pressed on the save button. The
 * screen closes only when the save reports a changed row.
 */
package acc.ui.ledgers.ui;

import acc.ui.ledgers.views.ctrlr.Ctrlr__LedgerAddress;

import app.db2.query.DbObjects;
import app.db2.query.DbUpdater;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.Button;

import px.accounts.v3.models.LedgerAddress;

public class Update_Address extends InternalScreen {

	public Update_Address(long ledgerId) {
		super("/acc/ui/ledgers/views/ledger_address.fxml", true);
		this.ledgerId = ledgerId;
		init();
	}

	private void init() {
		System.out.println("LedgerId: " + ledgerId);
		ctrlr = (Ctrlr__LedgerAddress) getLoader().getController();
		btnSave = ctrlr.getSaveBtn();
		ctrlr.focus();
		
		// Fields stay empty for about 500 ms. loadLedger then runs on this executor's thread and
		// hands setData to the FX thread.
		ScheduledExecutorService loader = Executors.newSingleThreadScheduledExecutor();
		loader.schedule(new Runnable() {
			
			@Override
			public void run() {
				loadLedger();
			}
		}, 500, TimeUnit.MILLISECONDS);
		// Shutting down right after scheduling still lets the delayed load run, because the
		// default policy keeps pending delayed tasks. The thread can then end once that task is
		// done.
		loader.shutdown();
		
		setActions();
	}

	private void loadLedger() {
		addr = (LedgerAddress) new DbObjects(LedgerAddress.class)
				.bindParam("LEDGER_ID", ledgerId).getModel();
		
		Platform.runLater(() -> ctrlr.setData(addr));
	}

	private void update() {
		addr = ctrlr.getData();
		// Both ids are set to the ledger id, so the save targets the row keyed by this ledger
		// whatever the form returned.
		addr.setId(ledgerId);
		addr.setLedgerId(ledgerId);
		int rows = new DbUpdater().save(addr);
		if (rows > 0)
			doDefaultClose();
	}

	private void setActions() {
		BtnKey btnK = new BtnKey(ctrlr.getSaveBtn());
		btnK.onEnter(()-> update());
	}
	
	long ledgerId = 0;
	LedgerAddress addr = new LedgerAddress();
	Ctrlr__LedgerAddress ctrlr;
	Button btnSave;
}
