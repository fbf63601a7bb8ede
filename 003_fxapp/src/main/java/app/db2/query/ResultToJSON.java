/*
 * Converts result set rows into JSON objects keyed by column name, picking each value's JSON form
 * from the column's reported Java class name: Long and Integer columns become numbers, BigDecimal
 * keeps its exact decimal, and everything else is stored as a string.
 */
package app.db2.query;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultToJSON {

    ResultSet rs;
    ResultSetMetaData rsmd;

    public ResultToJSON(ResultSet rs) {
        this.rs = rs;
    }

    /**
     * Reads only the next row; with no row the object is empty, and an SQLException is reported
     * inside the result under the key ERROR rather than thrown.
     */
    public JSONObject getRow() {
        json = new JSONObject();
        try {
            rsmd = rs.getMetaData();
            int columnCount = rsmd.getColumnCount();
            if (rs.next()) {
                for (int i = 1; i <= columnCount; i++) {
                    // SQL NULL columns are left out, so the key is absent rather than mapped to
                    // null.
                    if (rs.getObject(i) != null) {
                        if(rsmd.getColumnClassName(i).equals("java.lang.Long")) {
                            // Long columns go through their string text, so a value 42 is stored
                            // as the long 42.
                            json.put(rsmd.getColumnName(i), Long.parseLong(rs.getString(i)));
                        } else if(rsmd.getColumnClassName(i).equals("java.lang.Integer")) {
                            json.put(rsmd.getColumnName(i), rs.getInt(i));
                        } else if(rsmd.getColumnClassName(i).equals("java.math.BigDecimal")) {
                            json.put(rsmd.getColumnName(i), rs.getBigDecimal(i));
                        } else {
                            json.put(rsmd.getColumnName(i), rs.getString(i));
                        }
                    }
                }
            }
        } catch (SQLException ex) {
            json.put("ERROR", ex.toString());
        }
        return json;
    }

    /**
     * Adds one object per remaining row; if an SQLException occurs, rows converted before it stay
     * in the returned array and the error is only printed.
     */
    public JSONArray getAll() {
        arr = new JSONArray();
        try {
            rsmd = rs.getMetaData();
            int columnCount = rsmd.getColumnCount();
            while (rs.next()) {
                JSONObject contents = new JSONObject();
                for (int i = 1; i <= columnCount; i++) {
                    if (rs.getObject(i) != null) {
                        if(rsmd.getColumnClassName(i).equals("java.lang.Long")) {
                            contents.put(rsmd.getColumnName(i), Long.parseLong(rs.getString(i)));
                        } else if(rsmd.getColumnClassName(i).equals("java.lang.Integer")) {
                            contents.put(rsmd.getColumnName(i), rs.getInt(i));
                        } else if(rsmd.getColumnClassName(i).equals("java.math.BigDecimal")) {
                            contents.put(rsmd.getColumnName(i), rs.getBigDecimal(i));
                        } else {
                            contents.put(rsmd.getColumnName(i), rs.getString(i));
                        }
                    }
                }
                arr.put(contents);
            }
        } catch (SQLException ex) {
            System.out.println("Error in creating json: " + ex.toString());
        }
        return arr;
    }

    JSONObject json = new JSONObject();
    JSONArray arr = new JSONArray();

}
