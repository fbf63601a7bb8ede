/*
 * Holds one owner record that JParser fills through the setters annotated with Column; the getters
 * return the values.
 */
package fxapp.sqlite.models;

import app.db2.schema.Column;

/**
 * The software's owner as the CRM's CONTACTS row gives it.
 */
public class SoftUser {

    /**
     * Defaults of 0 and "" mean a key missing from the answer leaves an empty value, not null.
     */
    private long id = 0;
    private String name = "";
    private String email = "";
    private String phone = "";
    private String password = "";

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "NAME")
    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "EMAIL")
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The JSON key is PHONE_NO while the property is phone; JParser matches only the annotation
     * name.
     */
    @Column(name = "PHONE_NO")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Column(name = "PASSWORD")
    public void setPassword(String password) {
        this.password = password;
    }
}
