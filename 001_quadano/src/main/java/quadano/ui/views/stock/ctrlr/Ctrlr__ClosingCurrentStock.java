/*
 * Shows the closing stock of every book in a table, with summary labels for title count, quantity
 * and value. initialize formats the columns once, setItems binds the columns and loads rows, and
 * setTotal fills the labels. The owning view attaches behaviour through the getters for the search
 * field, buttons and zero-stock checkbox, because this controller registers no handlers of its
 * own.
 */
package quadano.ui.views.stock.ctrlr;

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
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.GridPane;

import quadano.db.book.master.BookCounter;

import px.quadano.models.Books;

public class Ctrlr__ClosingCurrentStock implements Initializable {

	
	

	
	
	
	

	
	
	// ============================================================================
	// DECLARATION :

	DecimalFormat 			df 	= new DecimalFormat("0.00");
	/**
	 * setItems replaces this with a new list each time.
	 */
	ObservableList					<Books> bList;

	
	
	
	// ============================================================================
	// FxmlLoad Declaration :
	
	@FXML GridPane				root ;
	@FXML TextField				tf_search;
	@FXML Label					l_title_count;
	@FXML Label					l_total_qnty;
	@FXML Label					l_values;
	
	@FXML private CheckBox		chk_zerostock;
	@FXML private Button		btn_add_new;
	@FXML private Button		btn_filter_publisher;
	@FXML private Button		btn_view_all;
	
	//LOAD Items in Table :
	@FXML TableView<Books>		table;
	
	@FXML TableColumn<Books,String>
								tcol_isbn;
	@FXML TableColumn<Books,String>
								tcol_title;
	@FXML TableColumn<Books,String>
								tcol_publisher;
	@FXML TableColumn<Books,String>
								tcol_cur;
	@FXML TableColumn<Books,String>
								tcol_stock;
	@FXML TableColumn<Books,String>
								tcol_stock_value;
	@FXML TableColumn<Books,String>
								tcol_price;
	@FXML TableColumn<Books,String>
								tcol_inr_price;
	
	// ============================================================================
	// CONSTRUCTOR :

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		init();
	}
	
	private void init() {
		// The Tables helper applies widths, decimal formatting and alignment to the columns of
		// this table.
		Tables t = new Tables(table);
		
		t.columnSize(tcol_isbn, 125);
		t.columnSize(tcol_publisher, 150);
		t.columnSize(tcol_cur,50);
		t.columnSize(tcol_inr_price, 150);
		t.columnSize(tcol_price,150);
		t.columnSize(tcol_stock,100);
		t.columnSize(tcol_stock_value, 150);
		
		t.setDecimalColumn(tcol_inr_price);
		t.setDecimalColumn(tcol_price);
		t.setDecimalColumn(tcol_stock_value);
		
		// Count columns use alignment code 1, and money columns use code 2.
		t.cellAlign(tcol_cur, 1);
		t.cellAlign(tcol_stock,1);
		t.cellAlign(tcol_inr_price,2);
		t.cellAlign(tcol_price,2);
		t.cellAlign(tcol_stock_value,2);
		
		t.fitResize();
	}
	
	// ============================================================================
	// Public Methods :
	
	
	/** Setting Items */
	public void setItems(ArrayList<Books> list) {
		// The caller's ArrayList is copied into a new observable list, so later changes to that
		// ArrayList do not show in the table.
		bList = FXCollections.observableArrayList(list);
		loadTable();
	}
	
	/**
	 * The totals come from a fresh BookCounter and not from bList, so the labels stay the same
	 * whatever rows setItems loaded.
	 */
	public void setTotal() {
		BookCounter counter = new BookCounter();
		l_title_count.setText(""+counter.getTitleCount());
		l_total_qnty.setText(""+counter.getClosingStock());
		// The value label always has two decimals, so 1234.5 shows as "1234.50".
		l_values.setText(df.format(counter.getClosingValue()));
	}
	
	private void loadTable() {
		
		//Now SetValues
		tcol_isbn.setCellValueFactory			(new PropertyValueFactory("isbn"));
		// Each name must match a Books property or getter, for example "pubCode" with
		// getPubCode(); a name that matches neither leaves the column blank.
		tcol_title.setCellValueFactory			(new PropertyValueFactory("title"));
		tcol_publisher.setCellValueFactory		(new PropertyValueFactory("pubCode"));
		tcol_cur.setCellValueFactory			(new PropertyValueFactory("currency"));
		tcol_price.setCellValueFactory			(new PropertyValueFactory("price"));
		tcol_inr_price.setCellValueFactory		(new PropertyValueFactory("inrPrice"));
		tcol_stock.setCellValueFactory			(new PropertyValueFactory("closingStock"));
		tcol_stock_value.setCellValueFactory	(new PropertyValueFactory("closingValue"));
		
		
		//Now Insert
		table.setItems(bList);
		// The refresh is queued on the FX thread, so it runs after the current handler returns and
		// redraws every visible cell from the new items.
		Platform.runLater(()->table.refresh());
	}
	
	
	/** Request For Table Focus*/
	public void setTableFocus() {
		// On an empty table nothing is selected or focused.
		if(!table.getItems().isEmpty()) {
			table.requestFocus();
			table.getSelectionModel().select(0);
		}
	}
	
	// ============================================================================
	// Getters :
	
	public TableView<Books> getTable(){return table;}
	/**
	 * These getters let the owning view wire search, add, publisher-filter, view-all and
	 * zero-stock actions.
	 */
	public TextField getTF_Search(){return tf_search;}
	public Button getBtn_AddNew() {return btn_add_new;}
	public Button getBtn_FilterPublisher() {return btn_filter_publisher;}
	public Button getBtn_ViewAll() {return btn_view_all;}
	public CheckBox getChk_zerostock() {return chk_zerostock; }

	
	
}
