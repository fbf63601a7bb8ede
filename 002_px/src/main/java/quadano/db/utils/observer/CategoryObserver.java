/*
 * Callback contract taking a query string for loading categories.
 */
package quadano.db.utils.observer;

public interface CategoryObserver {
    
    public void loadCat(String query);
}
