/*
 * Holds the resource paths of the FXML views as string constants, each built by appending a folder
 * or file name to ROOT. Because interface fields are static and final, every path is fixed when
 * the interface loads, and callers use these values as classpath locations.
 */
package quadano.ui.views;

public interface XMLs {
    
       
    String ROOT ="/quadano/ui/views";
    

    String CURRENCY=ROOT+"/currency/currency_setup.fxml";
    
    
    /**
     * BOOK names a folder, not a view; the indented constants below it are still plain members of
     * the interface, not nested groups.
     */
    String BOOK = ROOT+"/book";
        
        String BOOK_MASTER = BOOK+"/book_master.fxml";
            
            String publishers = BOOK+"/list_of_publisher.fxml";
            String publisher_add=BOOK+"/publisher_add.fxml";
            
            String BOOK_VIEW_ALL = BOOK+"/book_view_all.fxml";
            String CHANGE_OPENING_STOCK = BOOK+"/change_opening_stock.fxml";
            String book_xls_import = BOOK+"/book_xls_import.fxml";
            
            
            String stock_summary = BOOK+"/stock_summary.fxml";
                 /**
                  * STOCK ends with "/", so its entries append bare file names, e.g.
                  * STOCK_RECONCILE is "/quadano/ui/views/stock/stock_reconcile.fxml". BOOK and
                  * PARTS do not, so their entries start with "/".
                  */
                 String STOCK = ROOT+"/stock/";
                    
                    String STOCK_RECONCILE = STOCK+"stock_reconcile.fxml";
                   
                    String INVENTORY_STATEMENT_SUMMERY = STOCK+"inventory_statement_summary.fxml";
                    String CLOSING_AND_CURRENT_STOCK = STOCK+"closing_current_stock.fxml";               
                    String ITEM_IO=STOCK+"inventory_inward_outward.fxml";
                    
          
        /**
         * Despite the deeper indent of the STOCK group above, zero_stock and PROFIT_LOSS_ITEMWISE
         * resolve under BOOK, e.g. "/quadano/ui/views/book/zero_stock.fxml".
         */
        String zero_stock = BOOK+"/zero_stock.fxml";
            
        String PROFIT_LOSS_ITEMWISE = BOOK+"/profit_loss_itemwise.fxml";

        
   String PARTS = ROOT+"/parts";  
    
        String filter = PARTS+"/filter.fxml";
    
    
}
