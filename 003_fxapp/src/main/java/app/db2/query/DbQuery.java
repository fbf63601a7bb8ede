/*
 * Produces SQL text plus value lists for a caller to bind: build with one map gives an INSERT, and
 * build with two maps gives an UPDATE. Values are appended without clearing, so each statement
 * needs its own DbQuery.
 */
package app.db2.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds a parameterised INSERT or UPDATE from maps of column to value, with the values in the
 * order of their placeholders.
 */
public class DbQuery {

    public DbQuery(String tableName) {
        this.tableName = tableName;
    }

    public DbQuery build(Map<String, Object> columns) {
        List<String> names = new ArrayList<>();
        List<String> marks = new ArrayList<>();
        // Names and values are added in the same forEach, so each value's position matches its
        // column's placeholder in the map's iteration order.
        columns.forEach((col, val) -> {
            names.add(col);
            marks.add("?");
            columnValues.add(val);
        });
        query = "INSERT INTO " + tableName + " (" + String.join(",", names) + ") VALUES (" + String.join(",", marks) + ")";
        return this;
    }

    public DbQuery build(Map<String, Object> columns, Map<String, Object> where) {
        List<String> sets = new ArrayList<>();
        List<String> conds = new ArrayList<>();
        columns.forEach((col, val) -> {
            sets.add(col + " = ?");
            columnValues.add(val);
        });
        where.forEach((col, val) -> {
            conds.add(col + " = ?");
            paramValues.add(val);
        });
        // SET placeholders come before WHERE ones, so column values bind first and parameter
        // values after. For example, {QTY=2} with {ID=5} gives UPDATE T SET QTY = ? WHERE ID = ?,
        // with values [2] then [5].
        query = "UPDATE " + tableName + " SET " + String.join(", ", sets) + " WHERE " + String.join(" AND ", conds);
        return this;
    }

    public String getQuery() {
        return query;
    }

    public List<Object> getColumnValues() {
        return columnValues;
    }

    public List<Object> getParamValues() {
        return paramValues;
    }

    String tableName;
    String query = "";
    List<Object> columnValues = new ArrayList<>();
    List<Object> paramValues = new ArrayList<>();
}
