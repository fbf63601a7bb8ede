/*
 * Fetches distinct category and author values from V_BOOK through DbList, which returns rows as
 * SimpleList objects. Each query renames its column to DESCRIPTION, and loadCategoryList reads
 * that value back with getDescription.
 */
package quadano.db.book.master;

import app.db2.query.DbList;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import px.quadano.models.SimpleList;

public class ColumnsLoader {
    /**
     * Returns every distinct category with no filter, unwrapped from SimpleList into plain
     * strings. The order is whatever the database returns, since the query has no ORDER BY.
     */
    public ArrayList<String> loadCategoryList(){
        ArrayList<String> list = new ArrayList<>();

        String query = "SELECT DISTINCT CATEGORY AS DESCRIPTION FROM V_BOOK ";
        DbList<SimpleList> db = new DbList(SimpleList.class);
        db.setQuery(query);
        ArrayList<SimpleList> sList = db.getAll();
        for(SimpleList sl : sList){
            list.add(sl.getDescription());
        }

       return list;
    }

    public ArrayList<SimpleList> getCategories(String keyword){
        String query = "SELECT DISTINCT CATEGORY AS DESCRIPTION FROM V_BOOK WHERE CATEGORY LIKE ? ";
        DbList<SimpleList> db = new DbList(SimpleList.class);
        db.setQuery(query);
        // The keyword is wrapped in % on both sides for a substring match, so "sci" matches "Comp
        // sci". Through string concatenation, a null keyword becomes the text "null".
        db.bindParam(1, "%"+keyword+"%");
        return db.getAll();
    }

    public ArrayList<SimpleList> getAuthors(String keyword){
        String query = "SELECT DISTINCT AUTHOR AS DESCRIPTION FROM V_BOOK WHERE AUTHOR LIKE ? ";
        DbList<SimpleList> db = new DbList(SimpleList.class);
        db.setQuery(query);
        // Same substring match as getCategories, applied to AUTHOR.
        db.bindParam(1, "%"+keyword+"%");
        return db.getAll();
    }

    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
