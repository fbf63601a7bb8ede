/*
 * Backs a stock summary screen. After FXML injection, initialize sizes the table columns and sets
 * up the serial-number and two-decimal columns. A caller then passes a list of Books to setData,
 * which binds each column to a Books property, shows the list and fills the four total labels. The
 * label values come from separate BookCounter calls, not from the list, so they need not match the
 * rows shown. The buttons, checkbox and search field get no handlers here; the getters expose them
 * so the caller can wire them.
 */
package quadano.ui.views.book.ctrlrs;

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

import quadano.db.book.master.BookCounter;

import px.quadano.models.Books;

public class Ctrlr_Stock_Summery implements Initializable{
    
    
     /**
      * Wraps the list given to setData; each call replaces it with a new observable list, so
      * earlier rows are dropped.
      */
     ObservableList<Books> obList;
    
    @FXML Label l_opening;
    @FXML Label l_inward,l_outward,l_closing;
    
    @FXML Button btn_view_all, btn_filter;
    
    @FXML Button btn_reconsile;
    
    @FXML CheckBox cbox_show_zero_stock;
    @FXML TextField tf_search;
    @FXML TableView<Books> tbl_stock_summery;
    @FXML TableColumn<Books,String> tcol_sl_no;
    @FXML TableColumn<Books,String> tcol_isbn;
    @FXML TableColumn<Books,String> tcol_title;
    @FXML TableColumn<Books,String> tcol_opening;
    @FXML TableColumn<Books,String> tcol_opening_value;  
    @FXML TableColumn<Books,String> tcol_inward;
    @FXML TableColumn<Books,String> tcol_outward;
    @FXML TableColumn<Books,String> tcol_adjusted;  
    @FXML TableColumn<Books,String> tcol_closing;
    @FXML TableColumn<Books,String> tcol_closing_value;
    
    

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        initUi();
        
    }

    private void initUi(){
        
        tbl_stock_summery.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        
        Tables t = new Tables(tbl_stock_summery);
        
        t.columnSize(tcol_sl_no,60);
        t.columnSize(tcol_isbn,120);
        
        t.columnSize(tcol_opening, 80);
        t.columnSize(tcol_opening_value,100);
        
        t.columnSize(tcol_inward, 80);
        t.columnSize(tcol_outward, 80);
        t.columnSize(tcol_adjusted,80);
        
        t.columnSize(tcol_closing,80);
        t.columnSize(tcol_closing_value,100);
        
        t.setSerialNumberColumn(tcol_sl_no);
        // Both value columns use the pattern 0.00, which renders 12.5 as 12.50.
        t.setDecimalColumn(tcol_opening_value, new DecimalFormat("0.00"));
        t.setDecimalColumn(tcol_closing_value, new DecimalFormat("0.00"));
        
        
        
        
        
        
    }
    
    public void setData(ArrayList<Books> list){
        
        obList = FXCollections.observableArrayList(list);
        
        // Columns are bound before the totals are requested; the call below resolves to the
        // private no-argument setData, not back to this method.
        loadTable();
        setData();
        
    }
    
    /**
     * PropertyValueFactory finds each value through the matching property or getter on Books, e.g.
     * "openingStock" through openingStockProperty or getOpeningStock.
     */
    private void loadTable(){
        
        tcol_isbn.setCellValueFactory(new PropertyValueFactory("isbn"));
        tcol_title.setCellValueFactory(new PropertyValueFactory("title"));
        tcol_opening.setCellValueFactory(new PropertyValueFactory("openingStock"));
        tcol_opening_value.setCellValueFactory(new PropertyValueFactory("openingValue"));
        tcol_inward.setCellValueFactory(new PropertyValueFactory("inwardStock"));
        tcol_outward.setCellValueFactory(new PropertyValueFactory("outwardStock"));
        tcol_adjusted.setCellValueFactory(new PropertyValueFactory("adjustedStock"));
        tcol_closing.setCellValueFactory(new PropertyValueFactory("closingStock"));
        tcol_closing_value.setCellValueFactory(new PropertyValueFactory("closingValue"));
        
        tbl_stock_summery.setItems(obList);
        // The refresh is queued on the JavaFX application thread so it runs after the new items
        // are in place.
        Platform.runLater(()->tbl_stock_summery.refresh());
        
    }
    
    private void setData(){
        
         Platform.runLater(()->{
            
         // Each label gets its own BookCounter, so four separate calls run on the application
         // thread when this block executes.
         setUi(l_opening, new BookCounter().getOpeningStock());
         setUi(l_closing, new BookCounter().getClosingStock());
         setUi(l_inward, new BookCounter().getInwardStock());
         setUi(l_outward, new BookCounter().getOutwardStock());
            
         });
         
         
    }
    
    /**
     * Shows the count as plain decimal text, e.g. 42 becomes "42".
     */
    private void setUi(Label l,int i){
    l.setText(String.valueOf(i));
    }

    
    
    public Button getBtn_view_all() {
        return btn_view_all;
    }

    public Button getBtn_filter() {
        return btn_filter;
    }

    public Button getBtn_reconsile() {
        return btn_reconsile;
    }

    public CheckBox getCheckboxZeroStock() {
        return cbox_show_zero_stock;
    }

    public TextField getTfSearch() {
        return tf_search;
    }
    
    

    public TableView<Books> getTable() {
        return tbl_stock_summery;
    }
    
    
    
    
    
}
