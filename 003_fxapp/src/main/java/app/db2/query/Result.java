/*
 * Copies result set rows onto instances of a model class by calling its public methods annotated
 * with Column whose name matches a result column. The calls run in order: setResult records the
 * column names, build collects the matching setters, then getModel fills one object from the next
 * row or getList makes one object per remaining row. The two-argument constructor creates the
 * model and calls setResult, leaving only build before reading.
 */
package app.db2.query;

import app.db2.schema.Column;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Result<T> {

    public Result() {
        setters = new ArrayList<>();
    }

    /**
     * The model comes from the class's no-argument constructor; if that fails the error is logged
     * and model stays null.
     */
    public Result(Class<T> klass) {
        try {
            setters = new ArrayList<>();
            model = klass.newInstance();
        } catch (InstantiationException | IllegalAccessException ex) {
            Logger.getLogger(Result.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public Result(Class<T> klass, ResultSet rs) {
        try {
            setters = new ArrayList<>();
            model = klass.newInstance();
            setResult(rs);
        } catch (InstantiationException | IllegalAccessException ex) {
            Logger.getLogger(Result.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public Result setModel(T model) {
        this.model = model;
        return this;
    }

    public Result setResult(ResultSet rs) {
        this.rs = rs;
        columns = new ArrayList<>();
        try {
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                columns.add(rs.getMetaData().getColumnName(i));
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return this;
    }

    /**
     * A setter is added once for each result column equal to its Column name; setters with no
     * matching column are skipped.
     */
    public Result build() {
        Method[] mthds = model.getClass().getMethods();
        for (Method m : mthds) {
            if (m.isAnnotationPresent(Column.class)) {
                for (String col : columns) {
                    Column annotation = m.getAnnotation(Column.class);
                    if (annotation.name().equals(col)) {
                        setters.add(m);
                    }
                }
            }
        }
        return this;
    }

    public T getModel() {
        try {
            // Only the next row is read, into the existing model; when no row remains the model is
            // returned unchanged.
            if (rs.next()) {
                for (Method method : setters) {
                    Column col = method.getAnnotation(Column.class);
                    model = parse(method, model, rs, col.name());
                }
            }
        } catch (SQLException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return model;
    }

    public ArrayList<T> getList() {
        ArrayList<T> list = new ArrayList<>();
        try {
            while (rs.next()) {
                // A fresh instance per row keeps list entries from sharing one object; the loop
                // consumes the result set, so a second call returns an empty list.
                model = (T) model.getClass().newInstance();
                for (Method method : setters) {
                    Column col = method.getAnnotation(Column.class);
                    model = parse(method, model, rs, col.name());
                }
                list.add(model);
            }
        } catch (SQLException | InstantiationException | IllegalAccessException | IllegalArgumentException ex) {
            System.out.println("Error: " + ex.toString());
        } catch (InvocationTargetException ex) {
            Logger.getLogger(Result.class.getName()).log(Level.SEVERE, null, ex);
        }
        return list;
    }

    private T parse(Method method, T model, ResultSet r, String col) throws IllegalAccessException, SQLException, IllegalArgumentException, InvocationTargetException {
        // The JDBC getter follows the setter's first parameter type: int, double and long use
        // getInt, getDouble and getLong, and every other type gets a String. Example: a setter
        // taking double for column amount receives r.getDouble("amount"), which is 0 for SQL NULL.
        Class<?> type = method.getParameterTypes()[0];
        if (type == int.class) {
            method.invoke(model, r.getInt(col));
        } else if (type == double.class) {
            method.invoke(model, r.getDouble(col));
        } else if (type == long.class) {
            method.invoke(model, r.getLong(col));
        } else {
            method.invoke(model, r.getString(col));
        }
        return model;
    }

    public List<Method> getSetters() {
        return setters;
    }

    private T model;
    private DatabaseMetaData dmd;
    List<String> columns;
    private List<Method> setters;
    private ResultSet rs;

}
