/*
 * Backs a single-item stock ledger screen that lists each voucher line as an inward or outward
 * movement, shows period totals, and opens the source voucher on Enter. The caller sets the item
 * with setBook and loads voucher lines with setItems, which turns each InvVoucher into a StockIO
 * row. It then calls setLabels with the opening and closing counts, which sums the rows and prices
 * those counts with the book's INR price. setActions is not run by initialize, so the Enter
 * binding exists only after the owner calls it. getDuration supplies the picker range the caller
 * uses to fetch lines.
 */
package quadano.ui.views.stock.ctrlr;

import fxapp.ui.action.TableKey;
import fxapp.ui.screen.Screen;
import fxapp.ui.style.DatePickers;
import fxapp.ui.style.Tables;

import java.math.BigDecimal;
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
import javafx.scene.control.cell.PropertyValueFactory;

import quadano.db.models.StockIO;
import quadano.ui.pos.ui.Challan;
import quadano.ui.pos.ui.Proforma;
import quadano.ui.pos.ui.Purchase;
import quadano.ui.pos.ui.PurchaseReturn;
import quadano.ui.pos.ui.Sale;
import quadano.ui.pos.ui.SaleReturn;

import px.quadano.models.Books;
import px.quadano.models.InvVoucher;

public class Ctrlr__Inward_Outward implements Initializable {

	// ============================================================================
	// DECLARATION :
	
	DecimalFormat 				df 	= 	new DecimalFormat("0.00");
	
	/**
	 * setLabels resets these running totals before summing, so each call reflects only the current
	 * ioList.
	 */
	BigDecimal inQnty=BigDecimal.ZERO, outQnty=BigDecimal.ZERO, opQnty=BigDecimal.ZERO, clQnty=BigDecimal.ZERO,
			inValue=BigDecimal.ZERO,outValue=BigDecimal.ZERO,opValue=BigDecimal.ZERO,clValue=BigDecimal.ZERO;
	
	ObservableList<StockIO> 	obList;
	/**
	 * Kept in the same order as the rows were loaded; setLabels sums over it.
	 */
	ArrayList<StockIO> 			ioList;
	DatePickers 				pickF,pickT;
	
	/**
	 * Set by setBook and read inside the setLabels runLater block, so it must be set before that
	 * block runs.
	 */
	Books 					book;
	
	// ============================================================================
	// FxmlLoad Components Declaration :
	
	@FXML private DatePicker			dt_from;
	@FXML private DatePicker			dt_to;
	
	@FXML private Button 				btn_by_date;
	@FXML private Button 				btn_reconcile;
	
	@FXML private Label					l_opening_value, l_item_name;
	@FXML private Label					l_opening_count;
	@FXML private Label					l_inward_value;
	@FXML private Label					l_inward_count;
	@FXML private Label					l_outward_value;
	@FXML private Label					l_outward_count;
	@FXML private Label					l_closing_value;
	@FXML private Label					l_closing_count;
	@FXML private Label					l_item_opening;
	@FXML private Label					l_item_closing;
	
	//LOAD Items in Table :
	@FXML private TableView<StockIO>		table;
	@FXML private TableColumn<StockIO,String> tcol_date;
	@FXML private TableColumn<StockIO,String> tcol_ledger_ac;
	@FXML private TableColumn<StockIO,String> tcol_vch_type;
	@FXML private TableColumn<StockIO,String> tcil_vch_no;
	@FXML private TableColumn<StockIO,String> tcol_inward;
	@FXML private TableColumn<StockIO,String> tcol_inward_value;
	@FXML private TableColumn<StockIO,String> tcol_outward;
	@FXML private TableColumn<StockIO,String> tcol_outward_value;
	
	// ============================================================================
	// Constructor :
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		init();
	}
	
	private void init() {
		Tables t = new Tables(table);
		// In this table fitResize runs before the column widths are set.
		t.fitResize();
		
		//Setting Column Size
		t.columnSize(tcol_date, 100);
		t.columnSize(tcol_vch_type, 120);
		t.columnSize(tcil_vch_no, 100);
		t.columnSize(tcol_inward, 100);
		t.columnSize(tcol_inward_value, 150);
		t.columnSize(tcol_outward, 100);
		t.columnSize(tcol_outward_value, 150);
		
		//Setting Decimal
		t.setDecimalColumn(tcol_inward_value,df);
		t.setDecimalColumn(tcol_outward_value,df);
		
		//Setting Align
		t.cellAlign(tcol_inward, 1);
		t.cellAlign(tcol_outward, 1);
		t.cellAlign(tcol_inward_value, 2);
		t.cellAlign(tcol_outward_value, 2);
		
		// The from picker starts at its first-of-month setting and the to picker at today.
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
	
	/**
	 * The opening and closing counts come from the caller, not from the rows, and this method
	 * needs ioList from setItems and book from setBook to be set already.
	 */
	public void setLabels(int opening,int closing) {

		inQnty=BigDecimal.ZERO; outQnty=BigDecimal.ZERO; opQnty=new BigDecimal(opening); clQnty=new BigDecimal(opening);
		clQnty=BigDecimal.ZERO;
		inValue=BigDecimal.ZERO; outValue=BigDecimal.ZERO; opValue=BigDecimal.ZERO; clValue=BigDecimal.ZERO;

		//Now Set Labels :
		for(StockIO inv: ioList) {
			
			// Each row adds its inward and outward quantities and values to the totals with
			// BigDecimal arithmetic, so inward rows of 5 and 3 give an inQnty of 8.
			inQnty = inQnty.add(		 new BigDecimal(inv.getInwardQnty()));
			 outQnty = outQnty.add(		 new BigDecimal(inv.getOutwardQnty()));
			inValue = inValue.add(	 new BigDecimal(inv.getInwardValue()));
			 outValue = outValue.add(	 new BigDecimal(inv.getOutwardValue()));
		}

		// The sums are computed on the calling thread, but the labels are set on the FX thread.
		// The lambda reads the fields when it runs, so a second setLabels call made before it runs
		// shows the newer sums.
		Platform.runLater(()->{
			
			l_opening_count.	setText(opening+" Opening");
			// The opening value is the count times the book's INR price, so 10 at 250.0 shows
			// "2500.00", and the row values are not used.
			l_opening_value.	setText(df.format(opening * book.getInrPrice()));
			
			// The BigDecimal prints as its plain value, giving for example "8 Inward".
			l_inward_count.		setText(inQnty+" Inward");
			l_inward_value.		setText(df.format(inValue.doubleValue()));
			
			l_outward_count.	setText(outQnty+" Outward");
			l_outward_value.	setText(df.format(outValue.doubleValue()));
			
			l_closing_count.	setText(closing+" Closing");
			// The closing value is priced the same way as opening, from the closing argument and
			// inrPrice.
			l_closing_value.	setText(df.format(closing * book.getInrPrice()));
		});
	}
	
	/**
	 * These labels show the Books object's own opening and closing stock, set at once, unlike the
	 * counts passed to setLabels.
	 */
	public void setBook(Books book) {
		this.book = book;
		l_item_name.setText(book.getTitle());
		l_item_opening.setText(String.valueOf(book.getOpeningStock()));
		l_item_closing.setText(String.valueOf(book.getClosingStock()));
	}
	
	public void setItems(ArrayList<InvVoucher> list) {
		
		// ioList is replaced on each call, so setLabels sums only the most recent rows.
		this.ioList = new ArrayList<>();
		
		for(int i=0;i<list.size();i++) {
			
			InvVoucher 	vch = list.get(i);
			StockIO io 		= new StockIO();
			
			io.setMaster_id		(vch.getMaster_id());
			io.setLongDate		(vch.getLongDate());
			io.setLedger_Name	(vch.getLedger_Name());
			io.setVoucher_type	(vch.getVoucher_type());
			io.setVoucher_no	(vch.getVoucher_no());
			
			// "I" fills the inward side and "O" the outward side. Any other code still adds a row
			// with neither side set, and a null io_type throws a NullPointerException.
			if(vch.getIo_type().equals("I")) {
				io.setInwardQnty(vch.getQnty());
				io.setInwardValue(vch.getAmount());
			}
			
			if(vch.getIo_type().equals("O")) {
				io.setOutwardQnty(vch.getQnty());
				io.setOutwardValue(vch.getAmount());
			}
			
			ioList.add(io);
		}
		
		// The observable list is a copy of ioList made after it is complete.
		obList = FXCollections.observableArrayList(ioList);
		loadTable();
	}
	
	//LOad At Table
	private void loadTable() {
		
				//Now SetValues
				tcol_date.setCellValueFactory			(new PropertyValueFactory("strDate"));
				tcol_ledger_ac.setCellValueFactory		(new PropertyValueFactory("ledger_Name"));
				tcol_vch_type.setCellValueFactory		(new PropertyValueFactory("voucher_type"));
				tcil_vch_no.setCellValueFactory			(new PropertyValueFactory("voucher_no"));
				tcol_inward.setCellValueFactory			(new PropertyValueFactory("inwardQnty"));
				tcol_inward_value.setCellValueFactory	(new PropertyValueFactory("inwardValue"));
				tcol_outward.setCellValueFactory		(new PropertyValueFactory("outwardQnty"));
				tcol_outward_value.setCellValueFactory	(new PropertyValueFactory("outwardValue"));
				
				//Now Insert
				Platform.runLater(()->{
					table.setItems(obList);
					table.refresh();
				});
	}

	/**
	 * The first row is selected before focusing, so the Enter binding finds a selection at once.
	 */
	public void setTableFocus() {
		if(!table.getItems().isEmpty()) {
			table.getSelectionModel().select(0);
			table.requestFocus();
		}
		
	}
	
	public void setActions() {
		
		
		//Setting Table Enter Key Action
		System.out.println("Working...");
		TableKey tKey =  new TableKey(table);
		
		// Enter on the table opens the voucher behind the selected row.
		tKey.setKey__ENTER(()->{
			
			System.out.println("Working...");
			
			openVouchers();
			
			
			
		});
		
	}
	
	/**
	 * The selected table item is used directly, so sorting the table does not change which
	 * voucher opens.
	 */
	private void openVouchers() {
		//Getting the Selected StockIO :
		StockIO stockIO = table.getSelectionModel().getSelectedItem();
		// With no row selected, Enter does nothing.
		if(stockIO == null) return;
		
		System.out.println("MasterId: "+stockIO.getMaster_id());
		
		//What Kind of Vouchers
		if(stockIO.getVoucher_type().equals("SALE")) {
			// Each screen receives the row's master id, which setItems copied from the InvVoucher.
			Screen.open(new Sale(stockIO.getMaster_id()));
		}
		if(stockIO.getVoucher_type().equals("PURCHASE")) {
			Screen.open(new Purchase(stockIO.getMaster_id()));
		}
		if(stockIO.getVoucher_type().equals("CHALLAN")) {
			Screen.open(new Challan(stockIO.getMaster_id()));
		}
		if(stockIO.getVoucher_type().equals("PROFORMA")) {
			Screen.open(new Proforma(stockIO.getMaster_id()));
		}
		if(stockIO.getVoucher_type().equals("SALE RETURN")) {
			Screen.open(new SaleReturn(stockIO.getMaster_id()));
		}
		if(stockIO.getVoucher_type().equals("PURCHASE RETURN")) {
			Screen.open(new PurchaseReturn(stockIO.getMaster_id()));
		}
		
		
	}
	// ============================================================================
	// Getters :
	
	public Button getBtn_by_date() {
		return btn_by_date;
	}
	
	public Button getBtn_reconcile() {
		return btn_reconcile;
	}
	
}
