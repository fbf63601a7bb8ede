/*
 * Loads one Statutory from STATUTORY_MASTER by its ID. Call byId() before get(), because loader is
 * null until then. get() returns whatever the load callback stored in statutory, which is null if
 * none has run.
 */
package px.accounts.v3.db.tax;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.ResultSet;

import px.accounts.v3.db.query.Q_Tax;
import px.accounts.v3.models.Statutory;

public class StatutoryLoader implements Q_Tax {

  DbLoader loader;

  public StatutoryLoader() {
  }

  public StatutoryLoader byId(long id) {
    loader = new DbLoader()
        .setQuery("SELECT * FROM STATUTORY_MASTER WHERE ID = ?")
        .bindParam(1, id);
    return this;
  }

  Statutory statutory;

  public Statutory get() {
    loader.load(new OnLoad() {
      @Override
      public void result(ResultSet rs) {
        Result<Statutory> result = new Result(Statutory.class).setResult(rs).build();
        // Takes the single model built from the result, not a list.
        statutory = result.getModel();
      }
    });
    return statutory;
  }

}
