/*
 * Builds ledger queries in two steps: each selector method replaces loader with a new DbLoader
 * query and returns this, then get runs it and maps the rows to Ledgers through Result. A selector
 * must be called before get, because loader is null until one is. Calls can be chained, for
 * example getByGroup(id).get(). The group filters use fixed group numbers in the SQL.
 */
package px.accounts.v3.db.ledger;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import px.accounts.v3.db.query.Q_Ledgers;
import px.accounts.v3.models.Ledgers;

public class LedgerList implements Q_Ledgers {

    DbLoader loader;
    ArrayList<Ledgers> ledgerList;
    
    public LedgerList() {
      
    }
    
    public LedgerList getByGroup(long id) {
        loader = new DbLoader()
                .setQuery("SELECT * FROM VIEW_LEDGER_LIST WHERE LEDGER_GROUP = ? OR PARENT_GROUP_ID = ? ")
                .bindParam(1, id)
                .bindParam(2, id);
        return this;
    }
    
    /**
     * Amounts from VIEW_LEDGER_LIST, address and phone from VIEW_LEDGER_MASTER_SALE.
     */
    public LedgerList getDebtorNCreditor() {
        // The LEFT JOIN keeps ledgers that have no sale-view row; for those, ADDRESS and PHONE_NO
        // come back null.
        loader = new DbLoader()
                .setQuery("SELECT L.*, S.ADDRESS, S.PHONE_NO FROM VIEW_LEDGER_LIST L LEFT JOIN VIEW_LEDGER_MASTER_SALE S ON S.ID = L.ID"
                        + " WHERE L.LEDGER_GROUP = 25 OR L.LEDGER_GROUP = 26 ORDER BY L.LEDGER_NAME ASC");
        return this;
    }
    
    public LedgerList getDebtors() {
        loader = new DbLoader()
                .setQuery("SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE LEDGER_GROUP = 26 ORDER BY LEDGER_NAME ASC");
        return this;
    }
    
    public LedgerList getCreditors() {
        loader = new DbLoader()
                .setQuery("SELECT * FROM VIEW_LEDGER_MASTER_SALE WHERE LEDGER_GROUP = 25 ORDER BY LEDGER_NAME ASC");
        return this;
    }
    
    public LedgerList getCashNBank() {
        loader = new DbLoader()
                .setQuery("SELECT * FROM VIEW_LEDGER_LIST WHERE LEDGER_GROUP > 12 AND LEDGER_GROUP < 17 ORDER BY ID ASC");
        return this;
    }
      
    public LedgerList getCashNBankExcluded() {
        loader = new DbLoader()
                .setQuery("SELECT * FROM VIEW_LEDGER_LIST WHERE LEDGER_GROUP != 13  AND LEDGER_GROUP != 14  AND LEDGER_GROUP != 16  AND LEDGER_GROUP != 28  ORDER BY ID ASC");
        return this;
    }
    
    public LedgerList all() {
        loader = new DbLoader()
                .setQuery("SELECT * FROM VIEW_LEDGER_LIST");
        return this;
    }
    
    public LedgerList getSearch(String text) {
        loader = new DbLoader()
                .setQuery("SELECT * FROM VIEW_LEDGER_LIST WHERE LEDGER_NAME LIKE ? ")
                .bindParam(1,"%"+text+"%");
                
        return this;
    }
    
    public ArrayList<Ledgers> get() {
        // The list is reset before loading, so if the callback does not run, an empty list is
        // returned instead of a previous call's result.
        this.ledgerList = new ArrayList<>();
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<Ledgers> result = new Result(Ledgers.class).setResult(rs).build();
                // What get returns is whatever this callback has stored in ledgerList by the time
                // load returns.
                ledgerList = result.getList();
            }
        });
        return this.ledgerList;
    }
    
}
