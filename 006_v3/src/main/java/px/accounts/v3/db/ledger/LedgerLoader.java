/*
 * Loads one ledger by ID from VIEW_LEDGER_MASTER; the DbLoader callback maps the row into the
 * ledger field, which getLedger returns once load has finished.
 */
package px.accounts.v3.db.ledger;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import px.accounts.v3.db.query.Q_Ledgers;
import px.accounts.v3.models.Ledgers;

public class LedgerLoader implements Q_Ledgers {

    ArrayList<Ledgers> ledgerList;
    Ledgers ledger;
    
    public LedgerLoader() { }
    
    public Ledgers getLedger(long ledgerId){
        // This reads VIEW_LEDGER_MASTER, not the sale view that LedgerList__POS uses, so its
        // columns may differ from that view's.
        DbLoader loader = new DbLoader().setQuery(" SELECT * FROM VIEW_LEDGER_MASTER WHERE ID = ? ").bindParam(1, ledgerId);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<Ledgers> led = new Result(Ledgers.class).setResult(rs).build();
                ledger = led.getModel();
            }
        });
        return ledger;
    }

}
