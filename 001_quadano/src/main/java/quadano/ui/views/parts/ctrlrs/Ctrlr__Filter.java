/*
 * Backs a search-and-pick popup that lists either publishers or categories matching the typed text
 * and reports the picked row to an observer. One of the actions overloads must run after FXML
 * injection, because it fills filterType and the observer, attaches the text listener and then
 * calls setActions for the key filters. Each keystroke in tf_search reloads the suggestions into
 * sList and shows them. Down moves from the field into the list, Backspace moves back, and
 * releasing Enter on a selected row calls the observer that filterType selects.
 */
package quadano.ui.views.parts.ctrlrs;

import app.db2.query.DbObjects;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import quadano.db.book.master.ColumnsLoader;
import quadano.db.utils.observer.CategoryObserver;
import quadano.db.utils.observer.PublisherObserver;

import px.quadano.inv.publisher.PublisherLoader;
import px.quadano.models.Publisher;
import px.quadano.models.SimpleList;

public class Ctrlr__Filter implements Initializable {

	// ============================================================================
	// DECLARATION :
	// ............................................................................
	// LOAD Fxml Components :

	@FXML
	private Label  l_header;
	
	@FXML
	private JFXButton btn_close;
	
	@FXML
	private TextField tf_search;
	
	@FXML
	private ListView<SimpleList> listview;
	
	//			END Load fxml ...........

	// ............................................................................
	// NORMAL Declaration :
	
	private ObservableList<SimpleList> sList;
	private CategoryObserver catObserver;
	private PublisherObserver pubObserver;
	/**
	 * setActions reads this when Enter is released: 1 sends a Publisher to pubObserver, and any
	 * other value sends a description to catObserver.
	 */
	private int 	filterType=1;
	
	/**
	 * These constants carry the same values as the literals 1 and 0 that the two single-argument
	 * overloads and setActions use.
	 */
	public static final int FILTER_TYPE_PUBLISHER=1;
	public static final int FILTER_TYPE_CATEGORY=0;
	
	// ............................................................................
	// CONSTRUCTOR : 

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		
	}

	// start actions For Publisher
	public void actions(PublisherObserver pub) {
		filterType=1;
		this.pubObserver = pub;
		
		//... Suggestion Provider
		tf_search.textProperty().addListener((observable, oldValue, newValue) -> {
			// A new loader runs on every text change with the text upper-cased, so typing "pen"
			// queries with "PEN".
			ArrayList<SimpleList> 	l = new PublisherLoader().suggestPublisher(newValue.toUpperCase());
			sList = FXCollections.observableArrayList(l);
			populateList();
		});
		// Each call to an actions overload adds one more text listener and one more pair of key
		// filters.
		setActions();
	}

	// Start Actions For Category
	public void actions(CategoryObserver cat) {
		filterType=0;
		this.catObserver = cat;
		//... Suggestion Provider
		tf_search.textProperty().addListener((observable, oldValue, newValue) -> {
			// Category suggestions come from ColumnsLoader and use the same upper-casing as
			// publisher suggestions.
			ArrayList<SimpleList> 	l = new ColumnsLoader().getCategories(newValue.toUpperCase());
			sList = FXCollections.observableArrayList(l);
			populateList();
		});
		setActions();
	}
	
	/**
	 * Only 1 and 0 register a suggestion listener.
	 */
	public void actions(int filterType, CategoryObserver cat, PublisherObserver pub) {
		this.filterType=filterType; 
		
		if(filterType == FILTER_TYPE_PUBLISHER) {
			this.pubObserver=pub;
			// The one-argument overload sets filterType and pubObserver again to the same values,
			// then registers the listener and key filters.
			actions(pub);
		}
		
		if(filterType == FILTER_TYPE_CATEGORY) {
			this.catObserver=cat;
			actions(cat);
		}
	}
	
	/**
	 * Both filters listen to KeyEvent.ANY and do not consume, so a matching key acts on its press
	 * and on its release, and the event still reaches its target.
	 */
	private void setActions() {
		
		//... Search Field Key Events
		tf_search.addEventFilter(KeyEvent.ANY,(e)->{
			
			// select(0) on an empty list selects nothing, so a later Enter finds no selected item
			// and does nothing.
			if(e.getCode() == KeyCode.DOWN) {
				listview.requestFocus();
				listview.getSelectionModel().select(0);
			}
		});

		//... List View Key Events
		listview.addEventFilter(KeyEvent.ANY,(e)->{
			
			//... If back Space
			if(e.getCode() == KeyCode.BACK_SPACE) {
				tf_search.requestFocus();
			}
			
			//... If Enter: on its release, so the release does not reach the list the choice refocuses
			if(e.getCode() == KeyCode.ENTER && e.getEventType() == KeyEvent.KEY_RELEASED
					&& listview.getSelectionModel().getSelectedItem() != null) {
				
				//IF Loading Transactions For Publisher
				if(filterType == 1) {
					// The publisher is loaded by the selected row's id.
					SimpleList sl = listview.getSelectionModel().getSelectedItem();
					//Load Transactions
					Publisher p = (Publisher) new DbObjects(Publisher.class).loadById(sl.getId());
					// The observer receives a Publisher that DbObjects loads from the database by
					// the row's id.
					pubObserver.onChange(p);
				}else {
					
					SimpleList sl = listview.getSelectionModel().getSelectedItem();
					// Categories are passed on by their description text, not by id.
					catObserver.loadCat(sl.getDescription());
					
				}
			}
			
		});
	}
	
	//End : Actions.
	
	
	public void populateList() {
		// The list shows the newest sList, which each text change replaces.
		listview.setItems(sList);
	}

	
	/**
	 * Getters
	 */
	
	
	public Label getL_header() {
		return l_header;
	}


	public TextField getTf_search() {
		return tf_search;
	}


	public ListView<SimpleList> getListview() {
		return listview;
	}

	
	
	
	
}
