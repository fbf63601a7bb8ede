/*
 * Data model for one row of the USER_LOGIN table, with columns named through @Fields and id marked
 * @Identity; unlike User, its setters carry no @Column. A new instance takes the user name from
 * Application.USERNAME, stamps both login times with the clock at construction, and marks isLogged
 * and isSynced as "N".
 */
package fxapp.users.model;

import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import fxapp.conf.Application;
import fxapp.users.tables.T__UserLogin;

import java.net.InetAddress;
import java.net.UnknownHostException;

@Table(tableName = "USER_LOGIN")
public class UserLogin implements T__UserLogin {

    @Identity
    @Fields(column = "ID")
    private long id = 0;
    @Fields(column = "USERNAME")
    private String userName = Application.USERNAME;
    @Fields(column = "SYSTEM_NAME")
    private String systemName = "";
    @Fields(column = "LOGIN_FROM")
    private long loginFrom = System.currentTimeMillis();
    /**
     * Read separately from loginFrom, so the two can differ by a millisecond; a fresh record spans
     * almost no time until setLoginTo runs.
     */
    @Fields(column = "LOGIN_TO")
    private long loginTo = System.currentTimeMillis();
    @Fields(column = "IS_LOGGED")
    private String isLogged = "N";
    @Fields(column = "IS_SYNCED")
    private String isSynced = "N";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSystemName() {
        // Reset first so a failed host lookup returns "Unknown"; every call rebuilds the field,
        // overwriting any value from setSystemName.
        systemName = "Unknown";
        String osName = System.getProperty("os.name").trim().toUpperCase();
        try {
            // A host named box with os.name Linux gives BOX/LINUX.
            systemName = InetAddress.getLocalHost().getHostName().toUpperCase().trim() + "/" + osName;
        } catch (UnknownHostException ex) {
            System.out.println("System Name not found");
        }
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public long getLoginFrom() {
        return loginFrom;
    }

    public void setLoginFrom(long loginFrom) {
        this.loginFrom = loginFrom;
    }

    public long getLoginTo() {
        return loginTo;
    }

    public void setLoginTo(long loginTo) {
        this.loginTo = loginTo;
    }

    public String getIsLogged() {
        return isLogged;
    }

    public void setIsLogged(String isLogged) {
        this.isLogged = isLogged;
    }

    public String getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(String isSynced) {
        this.isSynced = isSynced;
    }

    @Override
    public String toString() {
        // Prints the stored systemName, which stays empty until getSystemName has run.
        return "id: " + id + " usrname: " + userName + " system Name: " + systemName;
    }

}
