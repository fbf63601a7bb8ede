package fxapp.sqlite.tables;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A new connection on every call to the local configuration database, one SQLite file read
 * before any company is chosen. The caller closes it.
 */
public class Connect {

    public static String FILE = "info/files/config.sqlite";

    public Connection db() throws SQLException {
        return DriverManager.getConnection("jdbc:sqlite:" + FILE);
    }
}
