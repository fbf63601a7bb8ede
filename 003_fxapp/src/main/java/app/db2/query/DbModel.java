package app.db2.query;

/**
 * The first row of the query as one model; a new empty model when there is no row.
 */
public class DbModel<T> extends DbLoader {

    public DbModel(Class<T> klass) {
        this.klass = klass;
    }

    public T get() {
        model = newModel(klass);
        load(rs -> model = (T) new Result<>(klass, rs).build().getModel());
        return model;
    }

    static <T> T newModel(Class<T> klass) {
        try {
            return klass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    Class<T> klass;
    T model;
}
