package px.quadano.models;

/**
 * An id and description pair: the row of the suggestion and picker lists, shown by its description.
 * The accounts' SimpleList holds it.
 */
public class SimpleList extends px.accounts.v3.models.SimpleList {

    public SimpleList() {
    }

    public SimpleList(long id, String description) {
        super(id, description);
    }
}
