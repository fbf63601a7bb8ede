/*
 * Looks up one ledger group by id. byId prepares a DbLoader bound to the id, and get runs it,
 * keeps the single model mapped in the callback and returns it.
 */
package px.accounts.v3.db.lgroup;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.ResultSet;

import px.accounts.v3.models.LedgerGroups;

public class GroupLoader implements Q_LedgerGroup {

    LedgerGroups group;
    DbLoader loader;


    public GroupLoader byId(long id){
        loader = new DbLoader()
                .setQuery(QUERY_SELECT_ALL_BY_ID).bindParam(1, id);

        return this;
    }

    /**
     * byId must be called first, because loader is null until then.
     */
    public LedgerGroups get(){

        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<LedgerGroups> result = new Result(LedgerGroups.class)
                        .setResult(rs).build();
                group = result.getModel();

            }
        });

        return group;
    }
}
