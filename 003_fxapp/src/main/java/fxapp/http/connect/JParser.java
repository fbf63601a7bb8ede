/*
 * Turns the server's JSON reply into model objects of klass by reflection. setString reads SUCCESS
 * and then looks at CONTENT. An object becomes model, an array becomes list entries, and anything
 * else leaves both empty. map fills a new instance by calling each public setter annotated with
 * Column whose name is a key in the row. With {"SUCCESS":1,"CONTENT":{"ID":5}} getModel returns a
 * model whose ID setter received 5.
 */
package fxapp.http.connect;

import app.db2.schema.Column;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the CRM's answer into models: each JSON key fills the setter whose Column name it is.
 * getModel maps the CONTENT row, getList the CONTENT array; with nothing found they give an
 * empty model and an empty list.
 */
public class JParser<T> {

    public JParser(Class<T> klass) {
        this.klass = klass;
    }

    public JParser<T> setString(String json) {
        // Input that is not JSON, such as "", throws JSONException and leaves success at 0. A null
        // string is caught the same way.
        try {
            JSONObject obj = new JSONObject(json);
            success = obj.optLong("SUCCESS", 0);
            Object content = obj.opt("CONTENT");
            if (content instanceof JSONObject) {
                model = map((JSONObject) content);
            } else if (content instanceof JSONArray) {
                JSONArray arr = (JSONArray) content;
                for (int i = 0; i < arr.length(); i++) {
                    // A non-object element throws here; the rows already mapped stay in the list,
                    // and success is reset to 0.
                    list.add(map(arr.getJSONObject(i)));
                }
            }
        } catch (JSONException | NullPointerException ex) {
            success = 0;
        }
        return this;
    }

    private T map(JSONObject row) {
        T t = newModel();
        for (Method m : klass.getMethods()) {
            Column col = m.getAnnotation(Column.class);
            // Keys that are absent or JSON null are skipped, so the model keeps its field's
            // default for them.
            if (col == null || !row.has(col.name()) || row.isNull(col.name())) {
                continue;
            }
            // The first parameter type chooses the JSON getter. int, long and double are read as
            // numbers, and any other type gets the value as text, so 5 reaches a String setter as
            // "5".
            Class<?> type = m.getParameterTypes()[0];
            try {
                if (type == int.class) {
                    m.invoke(t, row.getInt(col.name()));
                } else if (type == long.class) {
                    m.invoke(t, row.getLong(col.name()));
                } else if (type == double.class) {
                    m.invoke(t, row.getDouble(col.name()));
                } else {
                    m.invoke(t, String.valueOf(row.get(col.name())));
                }
            } catch (ReflectiveOperationException | JSONException ex) {
                System.out.println("Error: " + ex.toString());
            }
        }
        return t;
    }

    private T newModel() {
        try {
            // The model class needs an accessible no-argument constructor; without one every map
            // and getModel call throws IllegalStateException.
            return klass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public int getIntSuccess() {
        // The long is cast to int, so values outside the int range wrap.
        return (int) success;
    }

    public T getModel() {
        // When no CONTENT object was read, each call builds a fresh empty model, so changes to it
        // are not kept between calls.
        return model == null ? newModel() : model;
    }

    public ArrayList<T> getList() {
        return list;
    }

    Class<T> klass;
    long success;
    T model;
    ArrayList<T> list = new ArrayList<>();
}
