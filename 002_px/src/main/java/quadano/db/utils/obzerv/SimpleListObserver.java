package quadano.db.utils.obzerv;

import px.quadano.models.SimpleList;

/**
 * Called with the SimpleList once it has been loaded.
 */
public interface SimpleListObserver {
    
    public void onLoad(SimpleList slist);
}
