/*
 * Backs a ledger search-and-pick list: initLoader creates a VchLedgerLoader for a view type and
 * shows its ledgers, and setActions wires the keyboard so typing filters, Down enters the list and
 * Enter hands the chosen ledger to an observer. initLoader has to run before the search text
 * changes, since the search listener uses its loader.
 */
package quadano.ui.view.parts.ctrlr;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import quadano.db.pos.vchMaster.VchLedgerLoader;
import quadano.db.utils.observer.SimpleListObserver;

import px.quadano.models.SimpleList;

public class Ctrlr__LedgerPicker_Voucher implements Initializable{

	int viewType = 0;
	
    @FXML
    private TextField tf_search;

    @FXML
    private ListView<SimpleList> listView;
    
    ObservableList<SimpleList> obList;
    ArrayList<SimpleList> list;
    VchLedgerLoader loader;

	@Override
	public void initialize(URL location, ResourceBundle resources) {

	}
	
	public void initLoader(int viewType)
	{
		loader = new VchLedgerLoader(viewType);

		list = loader.getLedgers();
		setItems();
	}
	
	public void setActions(SimpleListObserver observer) 
	{
		tf_search.textProperty().addListener((ob, o, n)->{
			
			// Each change re-queries the loader with the upper-cased text rather than filtering
			// the rows already shown.
			list = loader.searchLedger(n.toUpperCase());
			setItems();
			
		});
		
		tf_search.addEventFilter(KeyEvent.ANY, e->{
			
			// Down moves focus into the list and selects the first row; on an empty list nothing
			// gets selected.
			if(e.getCode()==KeyCode.DOWN)
			{
				listView.requestFocus();
				listView.getSelectionModel().select(0);
			}
			
		});
		
		listView.addEventHandler(KeyEvent.KEY_PRESSED, e->{
			
			if(e.getCode()==KeyCode.BACK_SPACE)
			{
				tf_search.requestFocus();
			}
			
			if(e.getCode()==KeyCode.ENTER)
			{
				// Null when no row is selected, and passed to the observer as is.
				SimpleList sl = listView.getSelectionModel().getSelectedItem();
				observer.onLoad(sl);
			}
			
		});
		
	}
	
	private void setItems()
	{
		// A fresh observable copy replaces the view's items on every load or search.
		obList = FXCollections.observableArrayList(list);
		listView.setItems(obList);
	}
	
	public TextField getTfSearch() {
		return tf_search;
	}
}
