/*
 * Builds a ledger-group query through one of several selector methods, then runs it and returns
 * the rows mapped into LedgerGroups models. Each selector replaces the stored DbLoader with a
 * fresh one and returns this, so calls chain as selector then get, and the last selector called
 * before get decides the query. get passes a callback to DbLoader.load that stores the mapped list
 * in a field, then returns that field.
 */
package px.accounts.v3.db.lgroup;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import px.accounts.v3.models.LedgerGroups;

public class GroupListLoader implements Q_LedgerGroup {

    ArrayList<LedgerGroups> list;
    DbLoader loader;

    public GroupListLoader all(){
        String query =  Q_LedgerGroup.QUERY_SELECT_ALL;
        loader = new DbLoader()
                .setQuery(query);
        return this;
    }

    public GroupListLoader byParentId(long parentId){
        loader = new DbLoader()
                .setQuery(Q_LedgerGroup.QUERY_SELECT_ALL_BY_PARENT_ID).bindParam(1, parentId);
        return this;
    }


    public GroupListLoader assetNLiability(){
        loader = new DbLoader()
                .setQuery(Q_LedgerGroup.QUERY_SELECT_ASSET_N_LIBABILITY);
        return this;
    }

    public GroupListLoader expenseNIncome(){
        loader = new DbLoader()
                .setQuery(Q_LedgerGroup.QUERY_SELECT_EXPENSE_N_INCOME);
        return this;
    }


    public GroupListLoader byNature(String nature){

        loader = new DbLoader()
                .setQuery(Q_LedgerGroup.QUERY_SELECT_ALL_BY_NATURE).bindParam(1, nature);

        return this ;
    }

    /**
     * The search text is wrapped in percent signs so LIKE matches it anywhere in the group name,
     * so "cash" becomes "%cash%".
     */
    public GroupListLoader search(String searchString){
        loader = new DbLoader()
                .setQuery(Q_LedgerGroup.QUERY_SEARCH_GROUP)
                .bindParam(1, "%"+searchString+"%");
        return this;
    }




    /**
     * A selector must be called first, because loader stays null until one is.
     */
    public ArrayList<LedgerGroups> get(){

        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<LedgerGroups> result = new Result(LedgerGroups.class)
                        .setResult(rs).build();
                list = result.getList();
            }
        });

        return list;
    }

}
