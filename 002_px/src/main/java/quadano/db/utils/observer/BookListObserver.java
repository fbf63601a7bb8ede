package quadano.db.utils.observer;

import java.util.ArrayList;

import px.quadano.models.Books;

/**
 * Callback contract over an indexed Books list: change or remove an entry, or get one or all.
 */
public interface BookListObserver {

    public void onItemChange(Books book, int index);

    public void onItemRemoved(int index);

    public Books getItem(int index);

    public ArrayList<Books> getList();
}
