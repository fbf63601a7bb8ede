/*
 * Shows the account entries of one ledger over a period chosen in the controller, with the
 * ledger's details as labels. The statement loads once during construction and again each time
 * Enter is pressed on the duration button.
 */
package acc.ui.ledgers.ui;

import acc.ui.ledgers.views.ctrlr.Ctrlr__LedgerStatement;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.StackManager;

import java.util.ArrayList;

import javafx.scene.layout.GridPane;

import px.accounts.v3.db.account.StatementLoader;
import px.accounts.v3.db.ledger.LedgerList__POS;
import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Accounts;
import px.accounts.v3.models.Ledgers;

public class LedgerStatement extends InternalScreen {

	public LedgerStatement(long ledgerId) {
		super("/acc/ui/ledgers/views/ledger_statement.fxml");
		this.ledgerId = ledgerId;
		init();
	}

	private void init() {
    	ctrlr = (Ctrlr__LedgerStatement) getLoader().getController();
    	
		BtnKey key = new BtnKey(ctrlr.getDurationBtn());
		key.onEnter(() -> setList());

		setList();
	}

	private void setList() {
		long[] duration = ctrlr.getDuration();
		// The two elements of the duration array are passed in order to getStatement. Both the
		// entries and the ledger labels are read again on every reload.
		list = new StatementLoader(ledgerId).getStatement(duration[0], duration[1]);
		ledgers = new LedgerLoader().getLedger(ledgerId);
		// VIEW_LEDGER_MASTER has no address; the sale view has.
		ledgers.setAddress(new LedgerList__POS().getById(ledgerId).getAddress());
		ctrlr.setItems(list);
		ctrlr.setLabels(ledgers);
	}

	ArrayList<Accounts> list;
	GridPane root;
	StackManager stack;
	Ledgers ledgers;
	long ledgerId;
	Ctrlr__LedgerStatement ctrlr;

}
