/*
 * Saves a currency's INR rate keyed by its symbol. It loads the existing row by SYMBOL, then
 * updates that row when it has an id, or gives it a new AutoIncrement id and inserts it.
 */
package px.quadano.inv.curr;

import app.db2.query.AutoIncrement;
import app.db2.query.DbObjects;
import app.db2.query.DbUpdater;

import px.quadano.models.Currency;

public class Cur_Save {
    
    public Cur_Save() {
    }

    private Currency getCurr(String Symbol) {

        DbObjects<Currency> obj = new DbObjects<>(Currency.class)
                .bindParam("SYMBOL", Symbol);
        return obj.getModel();
    }

    public boolean save(String Symbol, double Valu) {

        int row = 0;
        Currency curr = getCurr(Symbol);
        curr.setSymbol(Symbol);
        curr.setInr(Valu);

        // An id of 0 or less means no stored row matched the symbol.
        if (curr.getId() > 0) {
            row = new DbUpdater().update(curr);

        } else {
            curr.setId(AutoIncrement.get().getId());
            row = new DbUpdater().insert(curr);
        }
        return row > 0;
    }
}
