/*
 * Holds an id and a description, filled either by the two-argument constructor or by the db2 layer
 * through the @Column setters.
 */
package px.accounts.v3.models;

import app.db2.schema.Column;

/**
 * An id and its description, shown in list views by toString().
 */
public class SimpleList {

    private long id = 0;
    private String description = "";

    public SimpleList() {
    }

    public SimpleList(long id, String description) {
        this.id = id;
        this.description = description;
    }

    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    @Column(name = "DESCRIPTION")
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // Returns the description alone, while the id stays available through getId. A null passed
        // to the setter makes this return null.
        return description;
    }
}
