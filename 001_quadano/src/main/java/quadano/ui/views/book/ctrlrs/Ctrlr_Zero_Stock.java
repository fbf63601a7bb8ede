/*
 * Backs a zero-stock listing. initialize sizes five of the seven columns under a constrained
 * resize policy. setData binds each column to a Books property, shows the given list and sets the
 * total-titles label. That label comes from BookCounter's title count, not from the size of the
 * list, so the table need not match it. Only the two filter buttons are exposed for the caller to
 * wire.
 */
package quadano.ui.views.book.ctrlrs;

import fxapp.ui.style.Tables;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

import quadano.db.book.master.BookCounter;

import px.quadano.models.Books;

public class Ctrlr_Zero_Stock implements Initializable{
    
    ObservableList<Books> obList;
    
    
    @FXML private Button btn_filter_publisher;
    @FXML Button btn_filter_category, btn_view_all_books;
    @FXML Label l_total_titles;
    @FXML TableView<Books> table;
    @FXML TableColumn<Books,String> 
            tcol_isbn, 
            tcol_title, 
            tcol_author, 
            tcol_publisher, 
            tcol_category, 
            tcol_currency,
            tcol_price;
    
            
            @Override
            public void initialize(URL url, ResourceBundle rb) {
                
                initUi();
                
            }
    
    private void initUi(){
        
        table.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        
        Tables t = new Tables(table);
        
        t.columnSize(tcol_isbn,100);
        t.columnSize(tcol_publisher, 100);
        t.columnSize(tcol_category,100);
        t.columnSize(tcol_currency,50);
        t.columnSize(tcol_price,100);
        
        
    }
    
    public void setData(ArrayList<Books> list){
        
        // Each call replaces the table's list with a fresh copy of the argument, so repeated calls
        // do not accumulate rows.
        obList = FXCollections.observableArrayList(list);
        
        loadTable();
        
        l_total_titles.setText(String.valueOf(new BookCounter().getTitleCount()));
        
    }
    
        private void loadTable(){
        
        // Each key resolves through the matching property or getter on Books, e.g. "publisher"
        // through getPublisher.
        tcol_isbn.setCellValueFactory(new PropertyValueFactory("isbn"));
        tcol_title.setCellValueFactory(new PropertyValueFactory("title"));
        tcol_author.setCellValueFactory(new PropertyValueFactory("author"));
        tcol_publisher.setCellValueFactory(new PropertyValueFactory("publisher"));
        tcol_category.setCellValueFactory(new PropertyValueFactory("category"));
        tcol_currency.setCellValueFactory(new PropertyValueFactory("currency"));
        tcol_price.setCellValueFactory(new PropertyValueFactory("price"));
        
        table.setItems(obList);
         // Deferred so the refresh runs on the application thread after setItems has taken effect.
         Platform.runLater(()->table.refresh());
        
    }

    
    public Button getBtn_filter_publisher() {
        return btn_filter_publisher;
    }

    public Button getBtn_filter_category() {
        return btn_filter_category;
    }

    
    
    
    
}
