/*
 * Builds a SELECT on the model class's table name from column-value pairs, then hands running and
 * mapping to DbModel. The values are bound as parameters 1, 2 and so on, in the order they were
 * added.
 */
package app.db2.query;

import app.db2.schema.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the first row of the model's table whose columns equal the bound values; a new empty
 * model (id 0) when nothing matches.
 */
public class DbObjects<T> {

    public DbObjects(Class<T> klass) {
        this.klass = klass;
    }

    public DbObjects<T> bindParam(String column, Object value) {
        columns.add(column);
        values.add(value);
        return this;
    }

    public T getModel() {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(klass.getAnnotation(Table.class).tableName());
        for (int i = 0; i < columns.size(); i++) {
            // For example, bindParam("A", 1).bindParam("B", 2) gives SELECT * FROM T WHERE A = ?
            // AND B = ?. With no pairs there is no WHERE.
            sql.append(i == 0 ? " WHERE " : " AND ").append(columns.get(i)).append(" = ?");
        }
        DbModel<T> loader = new DbModel<>(klass);
        loader.setQuery(sql.toString());
        for (int i = 0; i < values.size(); i++) {
            loader.params.put(i + 1, values.get(i));
        }
        return loader.get();
    }

    public T loadById(long id) {
        // Cleared so that earlier pairs do not join the ID match.
        columns.clear();
        values.clear();
        return bindParam("ID", id).getModel();
    }

    Class<T> klass;
    List<String> columns = new ArrayList<>();
    List<Object> values = new ArrayList<>();
}
