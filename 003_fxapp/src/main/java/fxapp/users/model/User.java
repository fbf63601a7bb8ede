/*
 * Data model for one row of the USERS table: every field names its column through @Fields, and
 * every setter names the column it fills through @Column, while getters carry no annotation.
 * Fields start as zero or empty strings, except isActive, which starts as "Y". The dordatix id is
 * marked @Identity and can be filled from either a DORDATIX_ID or a CONTACT_ID column.
 */
package fxapp.users.model;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import fxapp.users.tables.T__Users;

@Table(tableName = "USERS")
public class User implements T__Users {

    @Fields(column = "ID")
    private long id = 0;
    @Fields(column = "USERNAME")
    private String userName = "";
    @Fields(column = "PASSWORD")
    private String password = "";
    @Fields(column = "EMP_ID")
    private long emp_id = 0;
    @Identity
    @Fields(column = "DORDATIX_ID")
    private long dordatixId = 0;
    @Fields(column = "PHONE_NO")
    private String phoneNo = "";
    @Fields(column = "EMAIL")
    private String email = "";
    @Fields(column = "CREATE_ON")
    private long created_on = 0;
    @Fields(column = "ACCESS")
    private String access = "";
    @Fields(column = "IS_ACTIVE")
    private String isActive = "Y";

    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    @Column(name = "USERNAME")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The password is kept and returned as the String it was set to; no change is applied here.
     */
    @Column(name = "PASSWORD")
    public void setPassword(String password) {
        this.password = password;
    }

    public long getEmp_id() {
        return emp_id;
    }

    @Column(name = "EMP_ID")
    public void setEmp_id(long emp_id) {
        this.emp_id = emp_id;
    }

    public long getCreated_on() {
        return created_on;
    }

    @Column(name = "CREATE_ON")
    public void setCreated_on(long created_on) {
        this.created_on = created_on;
    }

    public String getAccess() {
        return access;
    }

    @Column(name = "ACCESS")
    public void setAccess(String access) {
        this.access = access;
    }

    public String getIsActive() {
        return isActive;
    }

    /**
     * Takes any String; the class itself only ever sets the "Y" default.
     */
    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public long getDordatixId() {
        return dordatixId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getEmail() {
        return email;
    }

    @Column(name = "DORDATIX_ID")
    public void setDordatixId(long dordatixId) {
        this.dordatixId = dordatixId;
    }

    /**
     * CONTACT_ID also writes dordatixId. When both setters are called, the last one wins.
     */
    @Column(name = "CONTACT_ID")
    public void setContactId(long dordatixId) {
        this.dordatixId = dordatixId;
    }

    @Column(name = "PHONE_NO")
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Column(name = "EMAIL")
    public void setEmail(String email) {
        this.email = email;
    }
}
