/*
 * Builds an item-wise purchase and sale summary for a date range. initialize sizes the columns,
 * sets two-decimal formatting and alignment on the money columns, and sets both date pickers to
 * today. The setDuration methods move the range, and getDuration hands it back as millisecond
 * bounds for the caller to fetch vouchers with. setItems then groups the InvVoucher lines by item
 * into one StockIO per item, summing inward lines into the purchase columns and outward lines into
 * the sale columns, and loads them into the table. setFoucus and getSelectedId serve keyboard
 * navigation and selection.
 */
package quadano.ui.views.book.ctrlrs;

import fxapp.ui.style.DatePickers;
import fxapp.ui.style.Tables;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;

import quadano.db.models.StockIO;

import px.quadano.models.InvVoucher;

public class Ctrlr__ProfitLossItemwise implements Initializable {
    
    
    
    /**
     * Shared by every money column, so all of them show two decimals, e.g. 7 as 7.00.
     */
    DecimalFormat df2 = new DecimalFormat("0.00");
    ObservableList<StockIO> obList;
    /**
     * Wrap dt_from and dt_to; they are created in init, so the duration methods need initialize to
     * have run first.
     */
    DatePickers pickF;
    DatePickers pickT;
    
   
    @FXML private DatePicker dt_from;
    @FXML private DatePicker dt_to;
    @FXML private Button btn_by_date;
    @FXML private Button btn_today;
    @FXML private Button btn_this_month;
    @FXML private Button btn_last_month;
    @FXML private Button btn_print, btn_export;
    
    @FXML private TextField tf_search;
    
    @FXML private TableView<StockIO> table;
    
    @FXML private TableColumn<StockIO,String> tcol_isbn;
    @FXML private TableColumn<StockIO,String> tcol_title;
    
    @FXML private TableColumn<StockIO,String> tcol_p_qnty;
    @FXML private TableColumn<StockIO,String> tcol_p_price;
    @FXML private TableColumn<StockIO,String> tcol_p_discount;
    @FXML private TableColumn<StockIO,String> tcol_p_amount;
    
    @FXML private TableColumn<StockIO,String> tcol_s_qnty;
    @FXML private TableColumn<StockIO,String> tcol_s_price;
    @FXML private TableColumn<StockIO,String> tcol_s_discount;
    @FXML private TableColumn<StockIO,String> tcol_s_amount;
    
    @FXML private TableColumn<StockIO,String> tcol_profit;
    

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        
        init();
        
    }
    
    private void init(){
        
        Tables tbl = new Tables(table);
        
        tbl.columnSize(tcol_isbn,125);
        
        tbl.columnSize(tcol_p_qnty,80);
        tbl.columnSize(tcol_p_price,100);
        tbl.columnSize(tcol_p_discount,100);
        tbl.columnSize(tcol_p_amount,100);
        
         tbl.columnSize(tcol_s_qnty,80);
        tbl.columnSize(tcol_s_price,100);
        tbl.columnSize(tcol_s_discount,100);
        tbl.columnSize(tcol_s_amount,100);
        
         tbl.columnSize(tcol_profit,100);
         
         tbl.fitResize();
         
        tbl.setDecimalColumn(tcol_p_price, df2);
        tbl.setDecimalColumn(tcol_p_discount, df2);
        tbl.setDecimalColumn(tcol_p_amount, df2);
        
        tbl.setDecimalColumn(tcol_s_price, df2);
        tbl.setDecimalColumn(tcol_s_discount, df2);
        tbl.setDecimalColumn(tcol_s_amount, df2);
        
        tbl.setDecimalColumn(tcol_profit, df2);
        
        
        tbl.cellAlign(tcol_p_price, 2);
        tbl.cellAlign(tcol_p_discount, 2);
        tbl.cellAlign(tcol_p_amount, 2);
        
        tbl.cellAlign(tcol_s_price, 2);
        tbl.cellAlign(tcol_s_discount, 2);
        tbl.cellAlign(tcol_s_amount, 2);
        
        tbl.cellAlign(tcol_profit, 2);
        
        
        // Both pickers start on today, so the default range is a single day.
        pickF = new DatePickers(dt_from);
        pickF.setToday();
        
        pickT = new DatePickers(dt_to);
        pickT.setToday();
        
       
        
        
    }
    
    
    
        public void setDuration_Today(){

        pickF.setToday();
        pickT.setToday();

    }

    /**
     * The start picker takes the first millisecond of the month and the end picker the last, so
     * the range covers the whole month.
     */
    public void setDuration_ThisMonth(){

        pickF.setFirstMillisOfMonth();
        pickT.setLastMillisOfMonth();

    }

    public void setDuration_LastMonth(){

        pickF.setFirstMillisOfLastMonth();
        pickT.setLastMillisOfLastMonth();

    }

    /**
     * Index 0 holds the start bound from pickF and index 1 the end bound from pickT, so callers
     * must read them in that order.
     */
    public long[] getDuration(){

        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();

        return new long[]{f,t};
    }


    
        
        // one row per distinct item, filled from its inward ("I") and outward ("O") voucher lines
        public void setItems(ArrayList<InvVoucher> list) {
        
            
        
        ArrayList<StockIO> arrayList = new ArrayList<>();
           
            // Collects one id per voucher line, duplicates included; the set below reduces them to
            // distinct items.
            List<Long> itm = new ArrayList<>();       
            
            // Reset on each call so that ids from a previous list do not carry over.
            itemIds= new ArrayList<>();


        for(InvVoucher v : list){
            
            itm.add(Long.valueOf(v.getItem_id()));

        }

        

            // A HashSet keeps no insertion order, so rows come out in the set's iteration order,
            // not in the order of the vouchers.
            Set<Long> set = new HashSet<Long>(itm);


            for(Long l : set){
                itemIds.add(l);
            }

            System.out.println("size of the itemList::"+itemIds.size());
            
            
        // For each distinct id the whole voucher list is scanned again, so the work grows with
        // items times lines. Example: lines (5,I,qnty 10), (5,O,qnty 3) and (7,O,qnty 2) give two
        // rows: item 5 with inward 10 and outward 3, and item 7 with outward 2 and inward left at
        // StockIO's default.
        for(Long l : itemIds){
            
          StockIO io = new StockIO();            
            
       for(InvVoucher v : list){
           
           // The comparison uses longValue so it compares numbers, not Long object identity. When
           // several lines of the same type share an item, their quantities, values, amounts and
           // discounts add up.
           if(v.getItem_id() == l.longValue() && v.getIo_type().equals("I")){
               
               io.setItem_id(v.getItem_id());
               io.setCode(v.getCode());
               io.setName(v.getName());
               io.setInwardQnty(io.getInwardQnty() + v.getQnty());
               io.setInwardItemValue(io.getInwardItemValue() + v.getPrice());
               io.setInwardValue(io.getInwardValue() + v.getAmount());
               io.setInwardDiscount(io.getInwardDiscount() + v.getDiscount_amount());
           }
           
           if(v.getItem_id() == l.longValue() && v.getIo_type().equals("O")){
               
               io.setItem_id(v.getItem_id());
               io.setCode(v.getCode());
               io.setName(v.getName());
               io.setOutwardQnty(io.getOutwardQnty() + v.getQnty());
               io.setOutwardItemValue(io.getOutwardItemValue() + v.getPrice());
               io.setOutwardValue(io.getOutwardValue() + v.getAmount());
               io.setOutwardDiscount(io.getOutwardDiscount() + v.getDiscount_amount());
           }
           
       }
       
         // Added even when no branch matched, so an item whose lines are all of some other type
         // keeps StockIO's defaults, including an unset item_id.
         arrayList.add(io);
           
       }
            
       // Replaces the table's list on each call, so rows from an earlier range are dropped.
       obList = FXCollections.observableArrayList(arrayList);
            
        loadTable();
        
    }
    
    /**
     * Distinct item ids from the last setItems call; declared here but filled only there, so it is
     * null until setItems runs.
     */
    List<Long> itemIds;
        
        
    private void loadTable() {
        
        tcol_isbn.setCellValueFactory(new PropertyValueFactory("code"));
        tcol_title.setCellValueFactory(new PropertyValueFactory("name"));
        
        tcol_p_qnty.setCellValueFactory(new PropertyValueFactory("inwardQnty"));
        tcol_p_price.setCellValueFactory(new PropertyValueFactory("inwardItemValue"));
        tcol_p_discount.setCellValueFactory(new PropertyValueFactory("inwardDiscount"));
        tcol_p_amount.setCellValueFactory(new PropertyValueFactory("inwardValue"));
        
        tcol_s_qnty.setCellValueFactory(new PropertyValueFactory("outwardQnty"));
        tcol_s_price.setCellValueFactory(new PropertyValueFactory("outwardItemValue"));
        tcol_s_discount.setCellValueFactory(new PropertyValueFactory("outwardDiscount"));
        tcol_s_amount.setCellValueFactory(new PropertyValueFactory("outwardValue"));
        
        // "profit" is read from StockIO as it stands; this class computes no profit itself.
        tcol_profit.setCellValueFactory(new PropertyValueFactory("profit"));

        table.setItems(obList);
        
        Platform.runLater(() -> table.refresh());

    }
    
    
    
    /**
     * Does nothing on an empty table; otherwise selects the first row and gives the table focus so
     * the arrow keys start there.
     */
    public void setFoucus() {

        if (!table.getItems().isEmpty()) {
            table.getSelectionModel().select(0);
            table.requestFocus();
        }

    }

    /**
     * Requires a selected row, for example after setFoucus has run on a non-empty table.
     */
    public long getSelectedId() {
        return table.getSelectionModel().getSelectedItem().getId();
    }
    
    
}
