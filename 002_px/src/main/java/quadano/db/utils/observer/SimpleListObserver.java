/*
 * Callback contract handed a SimpleList when it is loaded.
 */
package quadano.db.utils.observer;

import px.quadano.models.SimpleList;

public interface SimpleListObserver {
    
    public void onLoad(SimpleList slist);
}
