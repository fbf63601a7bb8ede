/*
 * Reads every row the loader's result set yields into new instances of the given class through
 * Result, and returns them as a list.
 */
package app.db2.query;

import java.util.ArrayList;

public class DbList<T> extends DbLoader {

    T t;

    public DbList(Class<T> klass) {
        this.klass = klass;
    }

    public ArrayList<T> getAll() {
        arrList = new ArrayList<>();
        load((rs) -> {
            Result<T> res = new Result<>(klass, rs).build();
            arrList = res.getList();
        });
        return arrList;
    }

    ArrayList<T> arrList = new ArrayList<>();
    Class<T> klass;

}
