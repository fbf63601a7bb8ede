/*
 * Turns the loader's result set into JSON through ResultToJSON: get returns the next row as an
 * object and getAll returns every remaining row as an array.
 */
package app.db2.query;

import org.json.JSONArray;
import org.json.JSONObject;

public class DbJSON extends DbLoader {
    
    JSONObject row;
    JSONArray arr;
    
    public JSONObject get() {
        row = new JSONObject();
        load((rs) -> {
            row = new ResultToJSON(rs).getRow();
        });
        return row;
    }
    
    public JSONArray getAll() {
        arr = new JSONArray();
        load((rs) -> {
            arr = new ResultToJSON(rs).getAll();
        });
        return arr;
    }
    
}
