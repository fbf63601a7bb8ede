/*
 * Loads lists of Books from the V_BOOK view for browsing, searching and filtering. Every public
 * method builds a query, stores a new DbLoader in the loader field and then calls getList, which
 * runs that loader and returns the rows its callback mapped. getList therefore depends on loader
 * having been set just before it is called. Most lists are sorted by title, and string arguments
 * are bound as parameters with LIKE wildcards added.
 */
package px.quadano.inv.master;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import px.quadano.models.Books;

public class Book_ListLoader implements Book_Query{
    
    public ArrayList<Books> latest(){
        
        // Newest first by ID, capped at 200 rows.
        String latest = "SELECT * FROM  V_BOOK " +
               " ORDER BY ID DESC FETCH FIRST 200 ROWS ONLY";
        loader = new DbLoader().setQuery(latest);
       return getList();
    }

    public ArrayList<Books> all(boolean loadZero) {

        String all = "SELECT * FROM  V_BOOK " +
                " ORDER BY TITLE ASC ";
        String nonZero = "SELECT * FROM  V_BOOK " +
                " WHERE CLOSING_STOCK > 0 ORDER BY TITLE ASC ";
        // With loadZero false, only titles with positive closing stock are returned.
        loader = new DbLoader().setQuery(loadZero ? all : nonZero);
        return getList();
    }

    public ArrayList<Books> loadNegative() {

        // CLOSING_STOCK < 1 picks zero stock as well as negative stock.
        String zero = "SELECT * FROM  V_BOOK " +
                " WHERE CLOSING_STOCK < 1 ORDER BY TITLE ASC ";
        loader = new DbLoader().setQuery(zero);
        return getList();
    }

    public ArrayList<Books> search(String keyword) {

        String q = "SELECT * FROM  V_BOOK " +
                " WHERE  ISBN LIKE ? " + " OR TITLE LIKE ? " +
                " ORDER BY TITLE ASC ";
        // ISBN is matched as a prefix and title anywhere in the text: keyword 978 is bound as
        // '978%' and '%978%'.
        loader = new DbLoader().setQuery(q)
                .bindParam(1, keyword + "%")
                .bindParam(2, "%" + keyword + "%");
        return getList();
    }
    
    public ArrayList<Books> searchInPOS(String keyword){
        
        // Uses the same matching as search, capped at 30 rows.
        String q = "SELECT * FROM  V_BOOK " +
                " WHERE  ISBN LIKE ? " + " OR TITLE LIKE ? " +
                " ORDER BY TITLE ASC FETCH FIRST 30 ROWS ONLY";
        
        loader = new DbLoader().setQuery(q)
                .bindParam(1, keyword + "%")
                .bindParam(2, "%" + keyword + "%");
        return getList();
    }

    public ArrayList<Books> filterCategory(String category) {

        String q = "SELECT * FROM  V_BOOK " +
                " WHERE  CATEGORY LIKE ? " +
                " ORDER BY TITLE ASC ";
        loader = new DbLoader().setQuery(q)
                .bindParam(1, category + "%");
        return getList();
    }

    public ArrayList<Books> filterPublisher(String pubCode, boolean zeroStock) {
        
        // With zeroStock true, the stock filter is dropped by delegating to the one-argument
        // version.
        if(zeroStock) return filterPublisher(pubCode);
        
        String q = "SELECT * FROM  V_BOOK " +
                " WHERE  CLOSING_STOCK > 0 AND "+
                " PUB_CODE LIKE ? " +
                " ORDER BY TITLE ASC ";
        loader = new DbLoader().setQuery(q)
                .bindParam(1, pubCode + "%");
        return getList();
    }
    
    
    public ArrayList<Books> filterPublisher(String pubCode) {

        String q = "SELECT * FROM  V_BOOK" +
                " WHERE " +
                " PUB_CODE LIKE ? " +
                " ORDER BY TITLE ASC ";
        loader = new DbLoader().setQuery(q)
                .bindParam(1, pubCode + "%");
        return getList();
    }

    
    private ArrayList<Books> getList(){
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<Books> res = new Result(Books.class).setResult(rs).build();
                bkList = res.getList();
            }
        });
        // bkList keeps the previous result, initially an empty list, if the callback does not
        // assign it.
        return bkList;
    }

    ArrayList<Books> bkList = new ArrayList<>();
    DbLoader loader;
}
