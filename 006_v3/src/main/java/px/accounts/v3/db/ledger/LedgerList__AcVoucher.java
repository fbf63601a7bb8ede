/*
 * Uses the same selector-then-get pattern as LedgerList, but every selector takes a search text
 * matched with LIKE against the ledger name. The query strings are instance fields built by
 * appending each WHERE clause to LIST_ALL. A selector must be called before get, because loader
 * starts out null.
 */
package px.accounts.v3.db.ledger;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import px.accounts.v3.models.Ledgers;

public class LedgerList__AcVoucher {

    DbLoader loader;
    ArrayList<Ledgers> ledgerList;
    
    public LedgerList__AcVoucher() {
      
    }
    
    /**
     * Wraps the text in % so the name matches anywhere; SEARCH_ANY has no ORDER BY, so row order
     * is left to the database.
     */
    public LedgerList__AcVoucher searchAny(String text) {
        loader = new DbLoader()
                .setQuery(SEARCH_ANY)
                .bindParam(1,"%"+text+"%");
                
        return this;
    }
      
    public LedgerList__AcVoucher searchCashNBankExcluded(String text) {
        loader = new DbLoader()
                .setQuery(SEARCH_CASH_AND_BANK_EXCL)
                .bindParam(1,"%"+text+"%");
        return this;
    }
    
    public LedgerList__AcVoucher searchCashNBank(String text) {
        loader = new DbLoader()
                .setQuery(SEARCH_CASH_AND_BANK)
                .bindParam(1,"%"+text+"%");
        return this;
    }
    
    /**
     * The list is reset first, then replaced by the callback with the rows mapped from the last
     * selector's query.
     */
    public ArrayList<Ledgers> get() {
        this.ledgerList = new ArrayList<>();
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<Ledgers> result = new Result(Ledgers.class).setResult(rs).build();
                ledgerList = result.getList();
            }
        });
        return this.ledgerList;
    }
    
    String LIST_ALL = "SELECT * FROM VIEW_LEDGER_LIST ";
    String SEARCH_ANY = LIST_ALL + " WHERE LEDGER_NAME LIKE ? ";
    /**
     * Groups 13 to 16 by exclusive bounds, narrowed by name and ordered by ID.
     */
    String SEARCH_CASH_AND_BANK = LIST_ALL + " WHERE LEDGER_GROUP > 12 AND LEDGER_GROUP < 17 AND LEDGER_NAME LIKE ? ORDER BY ID ASC";
    /**
     * Leaves out groups 13, 14, 16 and 28, keeps group 15, and is narrowed by name.
     */
    String SEARCH_CASH_AND_BANK_EXCL = LIST_ALL + " WHERE LEDGER_GROUP != 13  AND LEDGER_GROUP != 14  AND LEDGER_GROUP != 16  AND LEDGER_GROUP != 28  AND LEDGER_NAME LIKE ?  ORDER BY ID ASC";
}
