/*
 * Single-method callback that receives one selected value of type T.
 */
package quadano.db.models;

public interface SimpleModelLoader<T> {
    void onSelect(T selection);
}
