/*
 * Callback contract notified with a Publisher when one changes.
 */
package quadano.db.utils.observer;

import px.quadano.models.Publisher;

public interface PublisherObserver {

    public void onChange(Publisher publisher);
}
