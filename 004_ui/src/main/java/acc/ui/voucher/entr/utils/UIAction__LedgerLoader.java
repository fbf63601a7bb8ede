/*
 * Drives ledger search for two ledger text fields that share one ListView. Typing in either field
 * queries ledgers by that field's search type and keeps the results in that field's own list. When
 * a field gains focus, the shared list is rebuilt from that field's last results. Arrow and Enter
 * keys in the list move the selection back through the EntryObserver.UIChange callbacks.
 * setSearchFields must be called before setTFActions and setTableAction, since both use the fields
 * it stores.
 */
package acc.ui.voucher.entr.utils;

import fxapp.ui.action.ListViewKey;
import fxapp.ui.action.TextFields;

import java.util.ArrayList;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import px.accounts.v3.db.ledger.LedgerList__AcVoucher;
import px.accounts.v3.models.Ledgers;
import px.accounts.v3.models.SimpleList;

public class UIAction__LedgerLoader
{
	/**
	 * Values for setLedgers. Any other value is searched as SEARCH_TYPE_ANY.
	 */
	public static final int SEARCH_TYPE_ANY = 0; // default
	public static final int SEARCH_TYPE_CASH_BANK_EXCL = 1; // cash/bank excluded
	public static final int SEARCH_TYPE_CASH_BANK = 2; // cash/bank only
	
	public UIAction__LedgerLoader(EntryObserver.UIChange uiChange, ListView table)
	{
		this.uiChange = uiChange;
		
		this.table = table;
	}
	
	/*
	 * ...
	 * 
	 */
	public void setSearchFields(TextField tf_ledger1, TextField tf_ledger2, TextField tf_lg1, TextField tf_lg2) {
		this.tf_ledger1 = tf_ledger1;
		this.tf_ledger2 = tf_ledger2;
		
		this.tf_lg1 = tf_lg1;
		this.tf_lg2 = tf_lg2;
	}
	
	
	public void setLedgers(int ledger1, int ledger2) {
		ledgerListType1 = ledger1;
		ledgerListType2 = ledger2;
	}
	
	/**
	 * Both search handlers upper-case the typed text before querying, so each search runs on the
	 * upper-case form.
	 */
	public void setTFActions() {
		/* tf_ledger1 FOCUS LISTENER */
		tf_ledger1.focusedProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				// Only gaining focus matters: the focused slot is recorded, then the shared list
				// is rebuilt from that slot's stored results, so the table always shows the
				// matches for the field being edited.
				if(newValue) {
					uiChange.setFocusedLedger(1);
					createLedger(ledger1); // create list from loaded array
					loadTable(); // loads the loaded list to tableView
				}
			}
		});
		/* tf_ledger2 FOCUS LISTENER */
		tf_ledger2.focusedProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				if(newValue) {
					uiChange.setFocusedLedger(2);
					createLedger(ledger2); // create list from loaded array
					loadTable(); // loads the loaded list to tableView
				}
			}
		});
		
		/* LEDGER 1 SEARCH */
		TextFields search1 = new TextFields(tf_ledger1);
		search1.setSearchAction( (text) -> {
			searchLedger1(text.toUpperCase());
			loadTable();
		});
		// DOWN moves focus into the list and selects the first row so Enter can pick it without a
		// mouse.
		search1.setKeyAction(KeyCode.DOWN, () -> {
			table.requestFocus();
			table.getSelectionModel().select(0);
		});
		
		/* LEDGER 2 SEARCH */
		TextFields search2 = new TextFields(tf_ledger2);
		search2.setSearchAction( (text) -> {
			searchLedger2(text.toUpperCase());
			loadTable();
		});
		search2.setKeyAction(KeyCode.DOWN, () -> {
			table.requestFocus();
			table.getSelectionModel().select(0);
		});
		
	}
	
	public void setTableAction() {
		ListViewKey lvKey = new ListViewKey(table);
		
		// BACK_SPACE returns focus to whichever ledger field the list is serving.
		lvKey.setKey__BACK_SPACE(() -> {
			if(uiChange.getFocusedLedger()==1) tf_ledger1.requestFocus();
			if(uiChange.getFocusedLedger()==2) tf_ledger2.requestFocus();
		});
		
		// An empty selection does nothing. Otherwise the row's id is looked up in the focused
		// slot's full Ledgers list, and focus moves to the matching tf_lg field.
		lvKey.setKey__ENTER(() -> {
			SimpleList selected = table.getSelectionModel().getSelectedItem();
			if(selected == null) return;
			long id = selected.getId();
			if(uiChange.getFocusedLedger()==1) {
				tf_lg1.requestFocus();
				Ledgers lejr = getSelectedLedger(id, 1);
				uiChange.onLedger1Selected(lejr);
			}
			if(uiChange.getFocusedLedger()==2) {
				tf_lg2.requestFocus();
				Ledgers lejr = getSelectedLedger(id, 2);
				uiChange.onLedger2Selected(lejr);
			}
		});
	}
	
	/**
	 * When no entry has the id, a new empty Ledgers is returned rather than null. Any type other
	 * than 1 searches the second list.
	 */
	private Ledgers getSelectedLedger(long id, int type) {
		Ledgers lejer = new Ledgers();
		if(type==1) {
			for(Ledgers l : ledger1) {
				if(id==l.getId()) {
					lejer = l;
					break;
				}
			}
		}else {
			for(Ledgers l : ledger2) {
				if(id==l.getId()) {
					lejer = l;
					break;
				}
			}
		}
		return lejer;
	}
	
	/*
	 * LOADING DATA
	 * 
	 */
	private void loadTable() {
		// A fresh observable copy is set on each load, so later changes to ledgers do not reach
		// the table until this runs again.
		table.setItems(FXCollections.observableArrayList(ledgers));
	}
	
	private void searchLedger1(String text) {
		LedgerList__AcVoucher src = new LedgerList__AcVoucher();
		// The query result replaces the slot's previous list entirely, and the display list is
		// rebuilt from it.
		switch (ledgerListType1) {
		case SEARCH_TYPE_ANY:
			ledger1 = src.searchAny(text).get();
			break;
		case SEARCH_TYPE_CASH_BANK_EXCL:
			ledger1 = src.searchCashNBankExcluded(text).get();
			break;
		case SEARCH_TYPE_CASH_BANK:
			ledger1 = src.searchCashNBank(text).get();
			break;
		default:
			ledger1 = src.searchAny(text).get();
			break;
		}
		createLedger(ledger1);
	}
	private void searchLedger2(String text) {
		LedgerList__AcVoucher src = new LedgerList__AcVoucher();
		switch (ledgerListType2) {
		case SEARCH_TYPE_ANY:
			ledger2 = src.searchAny(text).get();
			break;
		case SEARCH_TYPE_CASH_BANK_EXCL:
			ledger2 = src.searchCashNBankExcluded(text).get();
			break;
		case SEARCH_TYPE_CASH_BANK:
			ledger2 = src.searchCashNBank(text).get();
			break;
		default:
			ledger2 = src.searchAny(text).get();
			break;
		}
		createLedger(ledger2);
	}
	
	/**
	 * Only id and name are carried into the display rows, and the full Ledgers are looked up again
	 * by id on selection.
	 */
	private void createLedger(ArrayList<Ledgers> ledgerList) {
		ledgers = new ArrayList<SimpleList>();
		for(Ledgers l : ledgerList) {
			ledgers.add( new SimpleList( l.getId(), l.getLedgerName() ));
		}
	}

	
	TextField tf_ledger1, tf_ledger2, tf_lg1, tf_lg2;
	
	int ledgerListType1, ledgerListType2 = 0;
	EntryObserver.UIChange uiChange;
	EntryObserver.VoucherModel vchMdl;
	
	ListView<SimpleList> table;
	/**
	 * Rows currently shown in the table; this list is shared by both slots and is overwritten on
	 * every focus change or search.
	 */
	ArrayList<SimpleList> ledgers = new ArrayList<SimpleList>();
	/**
	 * Full results of the latest search for each slot; they start empty, so focusing a field
	 * before any search shows an empty list.
	 */
	ArrayList<Ledgers> ledger1 = new ArrayList<Ledgers>();
	ArrayList<Ledgers> ledger2 = new ArrayList<Ledgers>();
}
