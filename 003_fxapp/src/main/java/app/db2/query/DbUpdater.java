/*
 * Runs write statements from three sources: an entity object whose SQL StatementBuilder generates,
 * raw SQL text, or a statement prepared by setQuery and filled by chained bindParam calls. Each
 * write opens its own connection with auto-commit off, commits on success, rolls back on
 * SQLException, and then closeResource closes the connection. insert, update and runQuery add to
 * affectedRows, which totals rows for the life of the instance. The prepared path runs setQuery,
 * then the bindParam calls, then one execute variant; that variant closes the connection, so each
 * new statement starts with setQuery.
 */
package app.db2.query;

import app.db2.conn.DbConnection;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DbUpdater<T> {

    public DbUpdater() {
    }

    /**
     * Resets the placeholder counter so the next bindParam fills position 1; the connection opened
     * here stays open until an execute variant commits and closes it.
     */
    public DbUpdater setQuery(String query) {
        try {
            this.query = query;
            index = 0;
            conn = new DbConnection().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);
        } catch (SQLException ex) {
            System.out.println("Error in preparing statement: " + ex.toString());
            closeResource();
        }
        return this;
    }
    
    public int insert(T object) {
        long start = System.currentTimeMillis();
        conn = new DbConnection().db();
        StatementBuilder stmtB = new StatementBuilder(object).init(conn);
        stmtB.buildInsert();
        try {
            conn.setAutoCommit(false);
            // The count accumulates, so the returned and printed figure includes earlier calls on
            // this instance: an insert of 1 row after a previous one of 1 row gives 2.
            affectedRows += stmtB.getStatement().executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
        System.out.println(affectedRows + " : rows affected.");
        System.out.println("Time taken: " + (System.currentTimeMillis() - start) + " ms ");
        return affectedRows;
    }

    public int update(T object) {
        conn = new DbConnection().db();
        StatementBuilder stmtB = new StatementBuilder(object).init(conn);
        stmtB.buildUpdate();
        try {
            conn.setAutoCommit(false);
            affectedRows += stmtB.getStatement().executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
        return affectedRows;
    }

    /**
     * The insert runs only when this update affects no row. Like the others, it returns the
     * running total. Example: update affects 0 rows, insert affects 1, and save returns 1.
     */
    public int save(T object) {
        int before = affectedRows;
        // Comparing with the total taken before isolates this update's own rows, because update
        // returns the running total.
        int rows = update(object);
        if (rows == before) {
            rows = insert(object);
        }
        return rows;
    }

    public int runQuery(String query) {
        conn = new DbConnection().db();
        // Without a model, buildSQL only stores the text and getStatement binds no parameters.
        StatementBuilder stmtB = new StatementBuilder().init(conn);
        stmtB.buildSQL(query);
        try {
            conn.setAutoCommit(false);
            affectedRows += stmtB.getStatement().executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
        return affectedRows;
    }

    /**
     * Executes through prepareCall with auto-commit left as the connection has it, so no commit or
     * rollback is issued here; returns true only when executeUpdate finishes without SQLException,
     * and close errors are ignored.
     */
    public boolean runSystemQuery(String query) {

        boolean success = false;

        conn = new DbConnection().db();

        CallableStatement cstmt = null;

        try {

            cstmt = conn.prepareCall(query);

            cstmt.executeUpdate();

            success = true;

        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        } finally{
            try {
                if(cstmt != null) cstmt.close();
                if(conn != null) conn.close();
            } catch (SQLException e) {}
        }

        return success;

    }

    /**
     * Each bindParam pre-increments index, so successive calls fill positions 1, 2, 3 in call
     * order on the statement from setQuery; on SQLException the position is still used up and the
     * error is only logged.
     */
    public DbUpdater bindParam(int value) {
        try {
            index++;
            stmt.setInt(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(DbLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    public DbUpdater bindParam(String value) {
        try {
            index++;
            stmt.setString(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(DbLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }
    
    /**
     * Binds elements in list order: with index at 1, a two-element list fills positions 2 and 3;
     * an empty list binds nothing.
     */
    public DbUpdater bindParam(List<Object> lst) {
        try {
            for (int i = 0; i < lst.size(); i++) {
                index++;
                stmt.setObject(index, lst.get(i));
            }
        } catch (SQLException ex) {
            Logger.getLogger(DbLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    public DbUpdater bindParam(long value) {
        try {
            index++;
            stmt.setLong(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(DbLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    public DbUpdater bindParam(double value) {
        try {
            index++;
            stmt.setDouble(index, value);
        } catch (SQLException ex) {
            Logger.getLogger(DbLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
        return this;
    }

    /**
     * A failure in executeUpdate or commit rolls back; the connection is closed either way, so the
     * statement cannot run twice.
     */
    public void execute() {
        try {
            stmt.executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
    }

    /**
     * True only when at least one row changed; zero rows and failures both give false.
     */
    public boolean executeOk() {
        boolean ok = false;
        try {
            int rows = stmt.executeUpdate();
            conn.commit();
            ok = (rows > 0);
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
        return ok;
    }

    /**
     * Returns this statement's own row count, not the running total; a failure gives 0.
     */
    public int executeRow() {
        int rows = 0;
        try {
            rows = stmt.executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
        return rows;
    }

    /**
     * The callback runs only after a successful commit and is not called on failure.
     */
    public void execute(OnUpdate.OnExecuteRow onExecuteRow) {
        int rows = 0;
        try {
            rows = stmt.executeUpdate();
            conn.commit();
            onExecuteRow.success(rows);
        } catch (SQLException ex) {
            rollback();
            System.out.println("Error: " + ex.toString());
        } finally {
            closeResource();
        }
    }
    
    /**
     * Auto-commit is restored before closing, and each step catches its own error, so a failure
     * restoring it does not skip the close.
     */
    private void closeResource() {
        try {
            conn.setAutoCommit(true);
        } catch (SQLException ex) {
            System.out.println("Error Closing Resources: " + ex.toString());
        }
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException ex) {
            System.out.println("Error Closing Resources: " + ex.toString());
        }
    }
    
    private void rollback() {
        try {
            conn.rollback();
        } catch (SQLException ex) {
            Logger.getLogger(DbUpdater.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public int getAffectedRows() {
        return affectedRows;
    }
    
    /**
     * Not reset anywhere in this class; it grows across insert, update and runQuery.
     */
    int affectedRows = 0;
    int index = 0;
    String query = "";

    Connection conn;
    PreparedStatement stmt;
    PreparedStatement[] stmtList;

    List<Class> klasList = new ArrayList<>();
    Class klazz;
    T object;

}
