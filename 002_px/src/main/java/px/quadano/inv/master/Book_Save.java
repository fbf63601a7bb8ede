/*
 * Runs single-statement UPDATEs on BOOK through DbUpdater and returns its row count. Values are
 * written into the SQL text, with single quotes in strings doubled, so Children's becomes
 * 'Children''s'. The del methods never remove rows; they set IS_ACTIVE to 'N'.
 */
package px.quadano.inv.master;

import app.db2.query.DbUpdater;

import px.quadano.models.Books;

public class Book_Save {

    public Book_Save() {
    }
    
     public int updatePrice(Books book){
         
        // String.valueOf turns a null currency into the text null rather than failing.
        String QUERY = "UPDATE BOOK SET PRICE = " + book.getPrice() +
                ", CURRENCY = '" + String.valueOf(book.getCurrency()).replace("'", "''") + "' " +
                "WHERE ID = " + book.getId() +" ";
        
        return new DbUpdater()
                .runQuery(QUERY);
                   
    }
    
    public int delById(long id){
        
        String QUERY = "UPDATE BOOK SET IS_ACTIVE  = 'N' WHERE ID = " + id + " ";
        
        return new DbUpdater()
                .runQuery(QUERY);
    }
    
    public int delByCategory(String category){
        
        String QUERY = "UPDATE BOOK SET IS_ACTIVE  = 'N' WHERE CATEGORY = '"
                + String.valueOf(category).replace("'", "''") + "' ";
        
        return new DbUpdater()
                .runQuery(QUERY);
    }
    
    public int delByPublisher(String pub){
        
        String QUERY = "UPDATE BOOK SET IS_ACTIVE  = 'N' WHERE PUBLISHER = '"
                + String.valueOf(pub).replace("'", "''") + "' ";
        
        return new DbUpdater()
                .runQuery(QUERY);
    }
    
    
}
