/*
 * Callback for passing a picked Books item to its listener.
 */
package quadano.ui.common.utils;

import px.quadano.models.Books;

public interface OnItemPicked {

    void pickItem(Books item);
}
