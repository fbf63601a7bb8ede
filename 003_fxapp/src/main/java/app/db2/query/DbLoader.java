/*
 * The callback must finish reading inside result, because connection, statement and result set
 * close as soon as it returns. load(OnExists), getSum and getCount are all built on load(OnLoad).
 */
package app.db2.query;

import app.db2.conn.DbConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.TreeMap;

/**
 * Runs a stored query synchronously. Parameters are bound by index (from 1) and kept, so the same
 * loader can load again; each load opens its own connection and closes it.
 */
public class DbLoader {

    public DbLoader() {
    }

    public DbLoader setQuery(String sql) {
        this.query = sql;
        return this;
    }

    public DbLoader bindParam(int index, String value) {
        params.put(index, value);
        return this;
    }

    public DbLoader bindParam(int index, long value) {
        params.put(index, value);
        return this;
    }

    public DbLoader bindParam(int index, double value) {
        params.put(index, value);
        return this;
    }

    public void load(OnLoad onLoad) {
        // When DbConnection fails it returns null, and the NullPointerException from
        // prepareStatement lands in the catch below. The callback is then skipped and only a
        // message is printed.
        try (Connection conn = new DbConnection().db(); PreparedStatement stmt = conn.prepareStatement(query)) {
            // The TreeMap keeps indexes ascending, and setObject lets the driver choose the SQL
            // type for a String, Long or Double.
            for (Integer i : params.keySet()) {
                stmt.setObject(i, params.get(i));
            }
            try (ResultSet rs = stmt.executeQuery()) {
                onLoad.result(rs);
            }
        } catch (SQLException | NullPointerException ex) {
            System.out.println("Error loading: " + ex.toString() + " in " + query);
        }
    }

    public void load(OnResult.OnExists onExists) {
        load(rs -> {
            try {
                if (rs.next()) {
                    onExists.exists();
                } else {
                    onExists.notExists();
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
    }

    public int getCount() {
        // Truncates the sum, so 3.0 becomes 3; a SQL NULL first column reads as 0.
        return (int) getSum();
    }

    public double getSum() {
        // Reset first so that a failed or empty load returns 0. It is a field because the lambda
        // cannot assign a local.
        total = 0;
        load(rs -> {
            try {
                if (rs.next()) {
                    total = rs.getDouble(1);
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return total;
    }

    String query = "";
    TreeMap<Integer, Object> params = new TreeMap<>();
    double total;
}
