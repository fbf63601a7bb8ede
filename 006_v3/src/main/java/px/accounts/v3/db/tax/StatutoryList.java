/*
 * Builds a query on STATUTORY_MASTER and loads the matching rows as Statutory models. Call all()
 * or byTaxName() before get(), since loader stays null until one of them runs. Each builder call
 * replaces the previous query.
 */
package px.accounts.v3.db.tax;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import px.accounts.v3.db.query.Q_Tax;
import px.accounts.v3.models.Statutory;

public class StatutoryList implements Q_Tax {

  DbLoader loader;

  public StatutoryList() {
  }

  public StatutoryList all() {
    loader = new DbLoader()
        .setQuery("SELECT * FROM STATUTORY_MASTER");
    return this;
  }

  /**
   * LIKE matches a pattern only if taxName itself carries SQL wildcards such as %; a plain name
   * matches like an equality test.
   */
  public StatutoryList byTaxName(final String taxName) {
    loader = new DbLoader()
        .setQuery("SELECT * FROM STATUTORY_MASTER WHERE TAX_NAME LIKE ? ")
        .bindParam(1, taxName);
    return this;
  }

  /**
   * Starts empty, so get() returns an empty list when no load callback has replaced it.
   */
  ArrayList<Statutory> list = new ArrayList<>();

  public ArrayList<Statutory> get() {
    loader.load(new OnLoad() {
      @Override
      public void result(ResultSet rs) {
        Result<Statutory> result = new Result(Statutory.class).setResult(rs).build();
        // Replaces the list rather than adding to it, so repeated get() calls do not pile up rows.
        list = result.getList();
      }
    });
    return list;
  }

}
