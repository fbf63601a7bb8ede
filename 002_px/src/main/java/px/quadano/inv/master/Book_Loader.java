/*
 * Loads a single Books record from V_BOOK by id or ISBN, and checks whether an ISBN is present.
 * Both lookups go through loadModel, whose callback stores the mapped model in the master field
 * that is then returned. master starts as an empty Books and otherwise holds the last loaded
 * model. ISBNExists instead records the outcome of an existence callback in the exists field.
 */
package px.quadano.inv.master;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.OnResult;
import app.db2.query.Result;

import java.sql.ResultSet;

import px.quadano.models.Books;

public class Book_Loader {

    public Book_Loader() {

    }

    
    public Books getById(long id){
        
        String query = "SELECT * FROM V_BOOK" +
                " WHERE ID = " + id+ " ";
                
       return loadModel(query); 
    }
    
    public Books getByISBN(String isbn){
        
        String query = "SELECT * FROM V_BOOK" +
                " WHERE ISBN = ? ";
                
       DbLoader loader = new DbLoader().setQuery(query)
               .bindParam(1, isbn);
       return loadModel(loader); 
    }
    
    
    public boolean ISBNExists(String isbn){
        
        // Reset before each check so the result depends only on this query's callbacks.
        exists = false;
        String query = "SELECT ID FROM V_BOOK" +
                " WHERE ISBN = ? ";
                
       DbLoader loader = new DbLoader().setQuery(query)
               .bindParam(1, isbn);
       loader.load(new OnLoad() {
           @Override
           public void result(ResultSet rs) {
           }
       });
       loader.load(new OnResult.OnExists() {
           @Override
           public void exists(){
             exists = true;
           }
           @Override
           public void notExists() {
               exists = false;
           }
       });
       return exists;
    }
    
    
    private Books loadModel(String query){
        
        // Wraps the raw query in a DbLoader so both lookup styles share one loading path.
        return loadModel(new DbLoader().setQuery(query));
    }
    
    private Books loadModel(DbLoader loader){
        
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<Books> res = new Result(Books.class)
                        .setResult(rs).build();
                master = res.getModel();
                System.out.println("Model: " + master.getId());
            }
        });
        return master;
    }
    
        

    Books master = new Books();
    boolean exists = false;
}
