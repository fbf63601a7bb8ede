/*
 * Collects the parts of a SELECT as named string entries in one map for the request form. Each
 * setter overwrites its own key, so only the last where, filter or join is kept.
 */
package fxapp.http.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * The form describing a SELECT on the CRM's database: table, columns, join, where and a
 * parameterised filter with its arguments.
 */
public class MySQLQuery {

    public MySQLQuery(String table) {
        param.put("TABLE", table);
        param.put("COLUMNS", "*");
    }

    public MySQLQuery select(String columns) {
        param.put("COLUMNS", columns);
        return this;
    }

    public MySQLQuery selectAll() {
        return select("*");
    }

    public MySQLQuery where(String clause) {
        param.put("WHERE", clause);
        return this;
    }

    public MySQLQuery filter(String clause, Object[] args) {
        param.put("FILTER", clause);
        // The arguments travel as one JSON array string; filter("ID = ?", new Object[]{5}) stores
        // ARGS as [5].
        param.put("ARGS", new JSONArray(args).toString());
        return this;
    }

    public MySQLQuery innerJoin(String table2, String leftCol, String rightCol) {
        // innerJoin("B", "A.ID", "B.A_ID") stores "INNER JOIN B ON A.ID = B.A_ID".
        param.put("JOIN", "INNER JOIN " + table2 + " ON " + leftCol + " = " + rightCol);
        return this;
    }

    public Map<String, String> getParam() {
        return param;
    }

    /**
     * Returns the same live map as getParam, so changes made through either show in both.
     */
    public Map<String, String> getMap() {
        return param;
    }

    Map<String, String> param = new HashMap<>();
}
