package app.db2.conn;

import fxapp.conf.Application;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A new connection on every call to the selected company's embedded Derby database, under
 * Application.DATA_LOCATION and created on first use. The caller closes it.
 */
public class DbConnection {

    public Connection db() {
        try {
            return DriverManager.getConnection("jdbc:derby:" + Application.DATA_LOCATION + Application.COMPANY_ID + ";create=true");
        } catch (SQLException ex) {
            System.out.println("Error connecting: " + ex.toString());
            return null;
        }
    }
}
