/*
 * Reads rows of the CURRENCY table through DbLoader and maps them with Result into Currency or
 * SimpleList models. Each public method builds its query and hands an OnLoad callback to the
 * shared loader field. The callback stores the mapped rows in a field, which the method then
 * returns, and those fields keep their values between calls. The two list methods read only rows
 * with IS_ACTIVE = 'Y', while the symbol lookup ignores that flag.
 */
package px.quadano.inv.curr;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import px.quadano.models.Currency;
import px.quadano.models.SimpleList;

public class Cur_Loader {

    public Cur_Loader() {
    }

    public ArrayList<Currency> getAllCurrency() {

        loader = new DbLoader().setQuery(QUERY_SELECT + FILTER_ACTIVE);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<Currency> result = new Result<>(Currency.class).setResult(rs).build();
                list = result.getList();
            }
        });
        return list;
    }

    public ArrayList<SimpleList> getCurrencSymbols() {

        // Only ID and the symbol, renamed DESCRIPTION, are read, giving id and description pairs
        // for each active currency.
        String query = "SELECT ID, SYMBOL AS DESCRIPTION FROM "
                + TABLE_NAME + " WHERE IS_ACTIVE = 'Y' ";

        loader = new DbLoader().setQuery(query);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<SimpleList> result = new Result<>(SimpleList.class).setResult(rs).build();
                sList = result.getList();
            }
        });
        // sList starts as null, so null comes back if the callback never assigned it.
        return sList;
    }

    public double getINR(String curSymbol) {

        String query = "SELECT * FROM " + TABLE_NAME + " WHERE SYMBOL = ? ";
        loader = new DbLoader()
                .setQuery(query)
                .bindParam(1, curSymbol);
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<Currency> result = new Result<>(Currency.class).setResult(rs).build();
                // The matched currency's INR rate goes into inrValue, which starts at 0 and
                // otherwise keeps the last value set by an earlier call.
                inrValue = result.getModel().getInr();
            }
        });
        return inrValue;
    }

    String TABLE_NAME = "CURRENCY";
    String QUERY_SELECT = "SELECT * FROM " + TABLE_NAME;
    String FILTER_ACTIVE = " WHERE IS_ACTIVE = 'Y' ";
    String FILTER_BY_SYMBOL = " WHERE SYMBOL = ? ";

    ArrayList<Currency> list = new ArrayList<>();
    ArrayList<SimpleList> sList;
    DbLoader loader;

    double inrValue = 0;

}
