/*
 * Looks up ledgers in VIEW_LEDGER_MASTER_SALE. search uses plain JDBC, with the connection,
 * statement and result set held in fields and closed in finally. The other lookups use DbLoader
 * callbacks that write into the ledgerList or ledger fields, which the methods then return.
 * Because those fields persist on the instance, getList returns what the last customerLoad stored,
 * and calls on one instance must not overlap.
 */
package px.accounts.v3.db.ledger;

import app.db2.conn.DbConnection;
import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.accounts.v3.db.query.Q_Ledgers;
import px.accounts.v3.models.Ledgers;

public class LedgerList__POS implements Q_Ledgers {

    Ledgers ledger;
    ArrayList<Ledgers> ledgerList;
         
    public LedgerList__POS() {
        
    }
    
    public ArrayList<Ledgers> search(String keyword){
        // A new list is made on each call; if an SQLException occurs partway through, the rows
        // read so far are still returned.
        ArrayList<Ledgers> salesList = new ArrayList<Ledgers>();
        try {
            conn = new DbConnection().db();
            
            // The keyword is wrapped in % and bound to both placeholders, so it matches anywhere
            // in either the name or the phone number.
            stmt = conn.prepareStatement("SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE LEDGER_NAME LIKE ? OR PHONE_NO LIKE ? ORDER BY LEDGER_NAME ASC");
            stmt.setString(1, "%"+keyword+"%");
            stmt.setString(2, "%"+keyword+"%");
            rs = stmt.executeQuery();
            while (rs.next()) {
                // Only ID, name, address, phone and group name are copied; the other Ledgers
                // fields keep their defaults.
                Ledgers sale = new Ledgers();
                    sale.setId(rs.getLong("ID"));
                    sale.setLedgerName(rs.getString("LEDGER_NAME"));
                    sale.setAddress(rs.getString("ADDRESS"));
                    sale.setPhoneNo(rs.getString("PHONE_NO"));
                    sale.setGroupName(rs.getString("GROUP_NAME"));
                    salesList.add(sale);
            }           
        } catch (SQLException ex) {
            System.out.println("Error in Class : " + this.getClass().getName() + " : Function : search.");
            System.out.println("Cannot Load from ledger master." + ex);
        } finally {
            // Each close has its own try, so a failure closing one resource still lets the others
            // close; those errors are ignored.
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException ex) {
            }
            try {
                if (rs != null) rs.close();
            } catch (SQLException ex) {
            }
            try {
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        return salesList;
    }
    
    public ArrayList<Ledgers> customerLoad(){
        DbLoader loader = new DbLoader()
                .setQuery("SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE LEDGER_TYPE = 'C' ORDER BY LEDGER_NAME ASC");
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<Ledgers> result = new Result(Ledgers.class).setResult(rs).build();
                ledgerList = result.getList();
            }
        });
        return ledgerList;
    }
    
    public ArrayList<Ledgers> customerLoad(long fromDate, long toDate){
        DbLoader loader = new DbLoader()
                .setQuery("SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE LEDGER_TYPE = 'C' AND (LONGDATE >= ? AND LONGDATE <= ?) ORDER BY LEDGER_NAME ASC")
                .bindParam(1, fromDate)
                .bindParam(2, toDate);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<Ledgers> result = new Result(Ledgers.class).setResult(rs).build();
                ledgerList = result.getList();
            }
        });
        return ledgerList;
    }
    
    public Ledgers LoadDataByPhoneNo(String phoneNo) {
        DbLoader loader = new DbLoader()
                .setQuery("SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE PHONE_NO = ? OR MEMBER_NO = ? ")
                .bindParam(1, phoneNo)
                .bindParam(2, phoneNo);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<Ledgers> result = new Result(Ledgers.class).setResult(rs).build();
                ledger =  result.getModel();
            }
        });
        return ledger;
    }
    
    public Ledgers LoadDataById(long id) {
        DbLoader loader = new DbLoader()
                .setQuery("SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE ID = ? ")
                .bindParam(1, id);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<Ledgers> result = new Result(Ledgers.class).setResult(rs).build();
                ledger =  result.getModel();
            }
        });
        return ledger;
    }
    
    public Ledgers getById(long id) {
        // Delegates to LoadDataById, so it reads the same sale view.
        return LoadDataById(id);
    }
    
    /**
     * Returns the list stored by the most recent customerLoad, or null if none has run on this
     * instance.
     */
    public ArrayList<Ledgers> getList(){
        return ledgerList;
    }

    /**
     * These are used only by search.
     */
    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement stmt = null;
    
}
