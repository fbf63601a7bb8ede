/*
 * Generates a parameterized INSERT or UPDATE for an entity object by reading its fields through
 * reflection, or holds raw SQL text, and then prepares and binds it on a given connection. The
 * expected order is the constructor, init with the connection, one of buildInsert, buildUpdate or
 * buildSQL, then getStatement. buildMap reads each field annotated with Fields into maps keyed by
 * column name, and the query builders turn those maps into column lists whose order matches the
 * bound values.
 */
package app.db2.query;

import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StatementBuilder<T> {

    public StatementBuilder() {
    }

    public StatementBuilder(T mdl) {
        this.model = mdl;
        this.klass = model.getClass();
    }

    public StatementBuilder init(Connection conn) {
        this.conn = conn;
        return this;
    }

    public void buildInsert() {
        fields = klass.getDeclaredFields();
        methods = klass.getMethods();
        buildMap();
        setIQuery();
    }

    public void buildUpdate() {
        fields = klass.getDeclaredFields();
        methods = klass.getMethods();
        buildMap();
        setUQuery();
    }

    public void buildSQL(String query) {
        this.query = query;
    }

    /**
     * SETS THE INSERT QUERY WITH PARAMS
     */
    private void setIQuery() {

        columns = new ArrayList<>();
        values = new ArrayList<>();

        // keySet and values of the same map iterate in the same order, so columns and bound values
        // line up even though HashMap order is not fixed. Example: fields id, name and qty on
        // table t give INSERT INTO t ( id , name , qty ) VALUES ( ? , ? , ? ), with the columns in
        // whatever order the map yields.
        columns = new ArrayList<>(iCols.keySet());
        values = new ArrayList<>(iCols.values());

        StringBuilder builder = new StringBuilder();
        tableName = model.getClass().getAnnotation(Table.class).tableName();
        builder.append("INSERT INTO ").append(tableName).append(" ( ");

        for (int i = 0; i < columns.size(); i++) {
            builder.append((i < (columns.size() - 1)) ? columns.get(i) + " , " : columns.get(i));
        }

        builder.append(" ) VALUES ( ");

        for (int i = 0; i < columns.size(); i++) {
            builder.append((i < (columns.size() - 1)) ? " ? , " : " ? ");
        }

        builder.append(" ) ");

        query = builder.toString();

        System.out.println("QUERY: " + query);

    }

    /**
     * SETS THE UPDATE QUERY WITH PARAMS
     */
    private void setUQuery() {

        columns = new ArrayList<>();
        params = new ArrayList<>();
        values = new ArrayList<>();
        paramVal = new ArrayList<>();

        // SET takes the non-identity columns and WHERE the identity column, using tableName from
        // buildMap. Example: id marked Identity plus name and qty give UPDATE t SET name = ? , qty
        // = ? WHERE id = ?.
        columns = new ArrayList<>(uCols.keySet());
        values = new ArrayList<>(uCols.values());

        params = new ArrayList<>(uParms.keySet());
        paramVal = new ArrayList<>(uParms.values());

        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE ").append(tableName).append(" SET ");

        for (int i = 0; i < columns.size(); i++) {
            builder.append((i < (columns.size() - 1)) ? columns.get(i) + " = ? , " : columns.get(i) + " = ? ");
        }

        builder.append(" WHERE ");

        for (int i = 0; i < params.size(); i++) {
            builder.append((i == (params.size() - 1)) ? params.get(i) + " = ? " : params.get(i) + " = ? AND ");
        }

        query = builder.toString();

        System.out.println("QUERY: " + query);

    }

    /**
     * INITIALIZES INSERT, UPDATE AND UPDATE WHERE MAP
     */
    private void buildMap() {

        iCols = new HashMap<>();
        uCols = new HashMap<>();
        uParms = new HashMap<>();

        tableName = model.getClass().getAnnotation(Table.class).tableName();

        Field identity = null;
        String identityCol = "ID";

        // Every annotated field is inserted, the identity included; for updates the identity
        // column goes to the WHERE map and the rest to SET. Fields without the annotation are
        // ignored.
        for (Field f : fields) {
            if (f.isAnnotationPresent(Fields.class)) {
                iCols.put(f.getAnnotation(Fields.class).column(), varValue(f));
                if (f.isAnnotationPresent(Identity.class)) {
                    identity = f;
                    identityCol = f.getAnnotation(Fields.class).column();
                    uParms.put(identityCol, varValue(f));
                } else {
                    uCols.put(f.getAnnotation(Fields.class).column(), varValue(f));
                }
            }
        }

    }

    /**
     * INITIALIZES THE PREPARE STATEMENT
     */
    public PreparedStatement getStatement() throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(query);
            // SET values are bound before WHERE values, matching the placeholder order of the
            // UPDATE text; for raw SQL both lists are empty and nothing is bound.
            for (Object obj : values) {
                stmt.setObject(paramIndex, obj);
                paramIndex++;
            }
            if (paramVal.size() > 0) {
                for (Object obj : paramVal) {
                    stmt.setObject(paramIndex, obj);
                    paramIndex++;
                }
            }
        } catch (SQLException ex) {
            // On failure the partly bound statement is closed and the original exception rethrown,
            // with any close error attached as suppressed.
            System.out.println("Error in parparing data: " + ex.toString());
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException closeEx) {
                    ex.addSuppressed(closeEx);
                }
            }
            throw ex;
        }
        return stmt;
    }

    protected Object varValue(Field f) {
        Object obj = null;
        try {
            // Private fields are made accessible before reading; a failed read is logged and
            // yields null.
            f.setAccessible(true);
            return f.get(model);
        } catch (IllegalArgumentException | IllegalAccessException ex) {
            Logger.getLogger(StatementBuilder.class.getName()).log(Level.SEVERE, null, ex);
            return obj;
        }
    }

    String query = "";
    Connection conn;
    /**
     * Starts at 1 because JDBC placeholders are 1-based, and getStatement does not reset it.
     */
    int paramIndex = 1;
    Field[] fields;
    Method[] methods;
    String tableName = "";

    List<Field> fList = new ArrayList<>();
    List<Method> getters = new ArrayList<>();
    List<String> columns = new ArrayList<>();
    List<Object> values = new ArrayList<>();
    List<String> params = new ArrayList<>();
    List<Object> paramVal = new ArrayList<>();

    Map iCols, uCols, uParms;

    Class klass;
    T model;

}
