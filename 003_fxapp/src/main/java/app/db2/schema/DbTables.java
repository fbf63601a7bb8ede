/*
 * Sets up the embedded schema. createTable turns a schema interface's annotated constants into a
 * CREATE TABLE, dropAllViews clears user views, and recreateView replaces one view. Each method
 * opens its own connection and prints SQL errors instead of throwing, so callers get no failure
 * signal.
 */
package app.db2.schema;

import app.db2.conn.DbConnection;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates tables from the Table and DataType annotations of a schema interface, and views from
 * their SQL.
 */
public class DbTables {

    /**
     * One column per DataType constant, in declaration order. An existing table is left as it is.
     */
    public void createTable(Class<?> schema) {
        String table = schema.getAnnotation(Table.class).tableName();
        List<String> cols = new ArrayList<>();
        for (Field f : schema.getDeclaredFields()) {
            DataType type = f.getAnnotation(DataType.class);
            if (type != null) {
                try {
                    // The static field's value is the column name and the annotation gives the
                    // type; for example, a constant ID annotated BIGINT adds ID BIGINT.
                    cols.add(f.get(null) + " " + type.type());
                } catch (IllegalAccessException ex) {
                    System.out.println("Error: " + ex.toString());
                }
            }
        }
        try (Connection conn = new DbConnection().db()) {
            // Only the name is checked, so columns added to the schema later never reach an
            // existing table.
            if (exists(conn, table, "TABLE")) {
                return;
            }
            try (Statement st = conn.createStatement()) {
                st.executeUpdate("CREATE TABLE " + table + " ( " + String.join(" , ", cols) + " )");
            }
        } catch (SQLException ex) {
            System.out.println("Error creating " + table + ": " + ex.toString());
        }
    }

    /**
     * Views that others depend on refuse to drop, so passes repeat until none is left or a pass
     * drops nothing.
     */
    public void dropAllViews() {
        try (Connection conn = new DbConnection().db()) {
            List<String> views = new ArrayList<>();
            try (ResultSet rs = conn.getMetaData().getTables(null, null, "%", new String[]{"VIEW"})) {
                while (rs.next()) {
                    // Leaves out views in Derby's system schemas, whose names start with SYS.
                    if (!rs.getString("TABLE_SCHEM").startsWith("SYS")) {
                        views.add(rs.getString("TABLE_NAME"));
                    }
                }
            }
            boolean dropped = true;
            // If view A is used by view B, pass one fails on A but drops B, and pass two drops A.
            // A pass that drops nothing ends the loop, so views that can never be dropped do not
            // loop forever.
            while (!views.isEmpty() && dropped) {
                dropped = false;
                // Iterates a copy because successful drops remove names from views inside the
                // loop.
                for (String view : new ArrayList<>(views)) {
                    try (Statement st = conn.createStatement()) {
                        st.executeUpdate("DROP VIEW " + view);
                        views.remove(view);
                        dropped = true;
                    } catch (SQLException ex) {
                        // still used by another view: dropped in a later pass
                    }
                }
            }
        } catch (SQLException ex) {
            System.out.println("Error dropping views: " + ex.toString());
        }
    }

    public void recreateView(String viewName, String createViewSql) {
        try (Connection conn = new DbConnection().db(); Statement st = conn.createStatement()) {
            // Dropped first because CREATE VIEW fails on an existing name. If another view depends
            // on this one, the drop fails and the new SQL is not run.
            if (exists(conn, viewName, "VIEW")) {
                st.executeUpdate("DROP VIEW " + viewName);
            }
            st.executeUpdate(createViewSql);
        } catch (SQLException ex) {
            System.out.println("Error creating view " + viewName + ": " + ex.toString());
        }
    }

    private boolean exists(Connection conn, String name, String type) throws SQLException {
        // Upper-cased because Derby stores unquoted identifiers in upper case, and the metadata
        // lookup compares against those stored names.
        try (ResultSet rs = conn.getMetaData().getTables(null, null, name.toUpperCase(), new String[]{type})) {
            return rs.next();
        }
    }
}
