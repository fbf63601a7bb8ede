/*
 * Form screen that either creates a ledger or edits one, depending on which constructor is used.
 * Creating writes a master row, then the detail row, the address row and an opening-balance
 * account row, all keyed by one new id. Editing loads those rows by the given id, then writes the
 * master row, the detail row and the opening balance. The group text field drives a filtered group
 * list in the controller, and the controller reports a chosen group back through
 * onLedgerGroupChange once init registers this screen with it.
 */
package acc.ui.ledgers.ui;

import acc.ui.ledgers.views.ctrlr.Ctrlr__Update_Ledger;
import acc.ui.listener.groups.GroupListener;

import app.db2.query.AutoIncrement;
import app.db2.query.DbObjects;
import app.db2.query.DbUpdater;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;

import java.util.ArrayList;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;

import px.accounts.v3.db.lgroup.GroupListLoader;
import px.accounts.v3.models.LedgerAccounts;
import px.accounts.v3.models.LedgerAddress;
import px.accounts.v3.models.LedgerDetail;
import px.accounts.v3.models.LedgerGroups;
import px.accounts.v3.models.LedgerMaster;

public class LedgerCreate extends InternalScreen implements GroupListener {

	public LedgerCreate() {
		super("/acc/ui/ledgers/views/update_ledger.fxml", true);
		init();
		setActions();
	}
	
	public LedgerCreate(long ledgerId) {
		super("/acc/ui/ledgers/views/update_ledger.fxml", true);
		this.ledgerId = ledgerId;
		// editMode must be set before setActions, because the save handler reads it to choose
		// update over insert. init must run before loadForEdit because that call needs the
		// controller.
		editMode = true;
		init();
		loadForEdit();
		setActions();
	}

	private void init() {
		ctrlr = (Ctrlr__Update_Ledger) getLoader().getController();
		btn_save = ctrlr.getBtn_save();
		tf_ledger_group = ctrlr.getTf_ledger_group();
		ctrlr.setGroupListener(this);
		list = new GroupListLoader().all().get();
		ctrlr.setGroupList(list);
	}

	private void loadForEdit() {
		lMaster  = (LedgerMaster)  new DbObjects(LedgerMaster.class).loadById(ledgerId);
		lDetail  = (LedgerDetail)  new DbObjects(LedgerDetail.class).bindParam("LEDGER_ID", ledgerId).getModel();
		group    = (LedgerGroups)  new DbObjects(LedgerGroups.class).bindParam("ID", lMaster.getChildGroupId()).getModel();
		// updateBalance stores the opening-balance row under the ledger's own id, which is why it
		// can be looked up by ledgerId.
		openingAcc = (LedgerAccounts) new DbObjects(LedgerAccounts.class).loadById(ledgerId);
		ctrlr.setLedger(lMaster, lDetail, group, openingAcc);
		ctrlr.updateUi();
	}

	private void setActions() {
		tf_ledger_group.textProperty().addListener(changeListener);
		tf_ledger_group.focusedProperty().addListener((observable,
				oldValue, newValue) -> {
					if (newValue)
						ctrlr.showListItems(tf_ledger_group.getText()
								.toUpperCase());
				});

		BtnKey btnKey = new BtnKey(btn_save);
		btnKey.onEnter(() -> {
			if (editMode) {
				update();
			} else {
				insert();
			}
		});
	}

	private void insert() {
		// One id is shared by the master, detail, address and opening-balance rows, and it also
		// becomes the opening voucher number.
		ledgerId = AutoIncrement.get().getId();
		lMaster = ctrlr.getLMaster();
		lDetail = ctrlr.getLDetail();

		lMaster.setId(ledgerId);
		lDetail.setId(ledgerId);

		lDetail.setLedgerId(ledgerId);
		lAddress.setId(ledgerId);
		lAddress.setLedgerId(ledgerId);

		int rows = new DbUpdater().insert(lMaster);
		// The dependent rows and the balance are written only when the master insert reports at
		// least one row.
		if (rows > 0) {
			rows += new DbUpdater().insert(lDetail);
			rows += new DbUpdater().insert(lAddress);
			updateBalance();
		}

		if (rows > 0) {
			// After a successful insert the form is cleared and stays open for the next ledger,
			// while update closes the screen instead.
			ctrlr.clearFields();
		}
	}

	private void update() {
		lMaster = ctrlr.getLMaster();
		lDetail = ctrlr.getLDetail();

		lDetail.setId(ledgerId);
		lDetail.setLedgerId(ledgerId);

		lAddress.setId(ledgerId);
		lAddress.setLedgerId(ledgerId);

		int rows = new DbUpdater().update(lMaster);
		if (rows > 0) {
			rows += new DbUpdater().save(lDetail);
			updateBalance();
		}

		if (rows > 0) {
			doDefaultClose();
		}
	}

	public void updateBalance() {

    	String crDr = ctrlr.getCrDr();
    	double debit, credit;

    	// Any value other than exactly "Dr" is treated as credit. For example, "Dr" with 500.0
    	// gives debit 500.0 and credit 0.00, and "Cr" with 500.0 gives credit 500.0 and debit
    	// 0.00.
    	if (crDr.equals("Dr")) {
    		debit = ctrlr.getOpeningBalance();
    		credit = 0.00;
    	} else {
    		credit = ctrlr.getOpeningBalance();
    		debit = 0.00;
    	}
    
		// A fresh object is built on every call, and its id equals the ledger id. For ledger 42
		// the row gets id 42, ledger id 42 and voucher number "42".
		openingAcc = new LedgerAccounts();
    	openingAcc.setId(ledgerId);
    	openingAcc.setLedgerId(ledgerId);
    	openingAcc.setLongdate(ctrlr.getDate());
    	openingAcc.setParticulars("OPENING BALANCE");
    	openingAcc.setVoucherType(VOUCHER_TYPE);
    	openingAcc.setVoucherNo(String.valueOf(ledgerId));

    	openingAcc.setDebit(debit);
    	openingAcc.setCredit(credit);
    	openingAcc.setCrDr(crDr);

        new DbUpdater().save(openingAcc);
    }

	ChangeListener<String> changeListener = new ChangeListener<String>() {
		@Override
		public void changed(ObservableValue<? extends String> observable,
				String oldValue, String newValue) {
			ctrlr.showListItems(newValue.toUpperCase());
		}
	};

	Button btn_save;
	TextField tf_ledger_group;

	LedgerMaster lMaster = new LedgerMaster();
	LedgerDetail lDetail = new LedgerDetail();
	LedgerAddress lAddress = new LedgerAddress();
	LedgerGroups group = new LedgerGroups();
	LedgerAccounts openingAcc = new LedgerAccounts();

	boolean editMode = false;
	Ctrlr__Update_Ledger ctrlr;
	long ledgerId = 0;
	String VOUCHER_TYPE= "OPP. BALANCE";
	String VOUCHER_NO = "";
	ArrayList<LedgerGroups> list;

	@Override
	public void onLedgerGroupChange(LedgerGroups lGroups) {
		this.group = lGroups;
	}

}
