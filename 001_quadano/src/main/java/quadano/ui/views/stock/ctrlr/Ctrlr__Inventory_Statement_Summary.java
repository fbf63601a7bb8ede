/*
 * Backs an inventory summary screen that shows, for a date range, items with their outward
 * quantity and an outward total. initialize formats the table columns and sets the range pickers,
 * and it registers a key filter on the table. Callers read the range with getDuration, load their
 * rows, and pass them to setItem, which binds the columns, fills the table and sets the outward
 * label. The by-date button, search field and table are exposed so the owning view can drive
 * reloading.
 */
package quadano.ui.views.stock.ctrlr;

import com.jfoenix.controls.JFXButton;

import fxapp.ui.style.DatePickers;
import fxapp.ui.style.Tables;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import px.quadano.models.InvVoucher;

public class Ctrlr__Inventory_Statement_Summary implements Initializable  {

	
	
	
	
	
	
	
	// ============================================================================
	// Declaration :
	
	ObservableList<InvVoucher> obList;
	
	/**
	 * The opening-value and closing-value columns share this two-decimal pattern.
	 */
	DecimalFormat df 			= 	new DecimalFormat("0.00");
	/**
	 * getDuration reads these helpers: the start comes from pickF and the end from pickT.
	 */
	DatePickers   pickF, pickT;
	
	// ============================================================================
	//Fxml Load Components 
	
	@FXML private DatePicker 			dt_from;
	@FXML private DatePicker 			dt_to;
	
	@FXML private Label 				l_opening,l_inward,l_closing,l_outward;
	@FXML private TextField				tf_search;
	
	
	@FXML private JFXButton     btn_filter_category;
	@FXML private JFXButton     btn_load_all;
	
	@FXML private JFXButton				btn_valuation_method;
	@FXML private JFXButton				btn_by_date;

	//LOAD Items in Table :
	@FXML private TableView<InvVoucher>	 table;
	@FXML private TableColumn<InvVoucher,String>
								 tcol_sl;
	@FXML private TableColumn<InvVoucher,String>
								 tcol_item_id;
	@FXML private TableColumn<InvVoucher,String>
								 tcol_title;
	@FXML private TableColumn<InvVoucher,String>
								 tcol_opening;
	@FXML private TableColumn<InvVoucher,String>
								 tcol_opening_value;
	@FXML private TableColumn<InvVoucher,String>
								 tcol_inward;
	@FXML private TableColumn<InvVoucher,String>
								 tcol_outward;
	@FXML private TableColumn<InvVoucher,String>
								 tcol_closing;
	@FXML private TableColumn<InvVoucher,String>
								 tcol_closing_value;
	
	// ============================================================================
	// CONSTRUCTOR :

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		init();
		setActions();
		
	}
	
	private void init() {
		Tables t = new Tables(table);
		
		// Here fitResize runs before the column widths are set.
		t.fitResize();
		t.columnSize(tcol_sl,60);
		t.columnSize(tcol_item_id, 125);
		t.columnSize(tcol_opening, 70);
		t.columnSize(tcol_opening_value, 70);
		t.columnSize(tcol_inward, 70);
		t.columnSize(tcol_outward, 100);
		t.columnSize(tcol_closing, 100);
		t.columnSize(tcol_closing_value, 100);
		
		// tcol_sl gets no value factory in loadTable, so its content comes only from this Tables
		// call.
		t.setSerialNumberColumn(tcol_sl);
		
		//Amount Columns
		t.setDecimalColumn(tcol_opening_value,df);
		t.setDecimalColumn(tcol_closing_value,df);
		
		//Set Align
		t.cellAlign(tcol_opening_value,2);
		t.cellAlign(tcol_closing_value,2);
		
		// The from picker starts at its first-of-month setting and the to picker at today, so the
		// first getDuration covers the current month up to today.
		pickF  = new DatePickers(dt_from);
		pickF.setFirstMillisOfMonth();
		pickT  = new DatePickers(dt_to);
		pickT.setToday();
	}
	
	// ============================================================================
	// Public Methods :
	
	public long[] getDuration() {
		long f = pickF.getFirstMillis();
		long t = pickT.getLastMillis();
		
		// Index 0 holds the start millis from the from picker and index 1 the end millis from the
		// to picker.
		return new long[] {f,t};
	}
	
	public void setItem(ArrayList<InvVoucher> list) {
		// The rows are copied into a new observable list, so later changes to the caller's list
		// are not shown.
		obList = FXCollections.observableArrayList(list);
		loadTable();
		// The total is summed from the list passed in, so it matches the loaded rows even before
		// the queued refresh runs.
		setTotals(list);
		
	}
	
	public void setActions() {
		
		table.addEventFilter(KeyEvent.ANY,(e)->{
			if(e.getCode() == KeyCode.ENTER) {
			}
		});
	}
	

	// The rows are the outward lines summed per item, so only the outward total is known.
	private void setTotals(ArrayList<InvVoucher> list) {
		// The quantities are summed as ints, so rows of 3, 5 and 2 show "10", and an empty list
		// shows "0".
		l_outward.setText(String.valueOf(list.stream().mapToInt(InvVoucher::getQnty).sum()));
	}
	
	private void loadTable() {
		
				//Now SetValues
				tcol_item_id.setCellValueFactory	(new PropertyValueFactory("code"));
				tcol_title.setCellValueFactory		(new PropertyValueFactory("name"));
				tcol_opening.setCellValueFactory	(new PropertyValueFactory(""));
				tcol_opening_value.setCellValueFactory(new PropertyValueFactory(""));
				tcol_inward.setCellValueFactory		(new PropertyValueFactory(""));
				// The outward column shows each row's qnty, the same value the outward total sums.
				tcol_outward.setCellValueFactory	(new PropertyValueFactory("qnty"));
				tcol_closing.setCellValueFactory	(new PropertyValueFactory(""));
				tcol_closing_value.setCellValueFactory(new PropertyValueFactory(""));
				
				//Now Insert
				table.setItems(obList);
				// The refresh is queued on the FX thread, so it redraws the cells after the
				// current handler returns.
				Platform.runLater(()->table.refresh());
	}
	
	// ============================================================================
	// Getters :
	
	public Button getBtnViewByDate(){
		// These getters let the owning view reload on a date change, filter by search text and act
		// on table rows.
		return btn_by_date;
	}
	
	public TextField getTfSearch() {
		return tf_search;
	}
	
	public TableView<InvVoucher> getTable(){
		return table;
	}
	
	
}
