package fxapp.http.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The form for an insert, update or save on the CRM's database: the table, the columns and the
 * where-parameters as JSON. The URL chooses the operation.
 */
public class MySQLUpdater {

    public MySQLUpdater(String table) {
        params.put("TABLE", table);
    }

    public MySQLUpdater setColumns(Map<String, Object> cols) {
        params.put("COLUMNS", new JSONObject(cols).toString());
        return this;
    }

    public MySQLUpdater setParams(Map<String, Object> where) {
        params.put("PARAMS", new JSONObject(where).toString());
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    Map<String, String> params = new HashMap<>();
}
