/*
 * Callback contract with one no-argument hook for loading books.
 */
package quadano.db.utils.observer;

public interface BooksObserver {
    
    public void loadBook();
}
