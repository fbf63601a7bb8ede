/*
 * Lists purchase return vouchers as VoucherMaster models. Choose a filter with byDate or search,
 * then call get to run the query.
 */
package px.quadano.pos.preturn;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import px.quadano.models.VoucherMaster;

public class PRList {

    DbLoader loader;
    
    /**
     * The range includes from but excludes to, so consecutive ranges never count a voucher twice.
     */
    public PRList byDate( long from, long to){
        loader=new DbLoader()
                .setQuery(QUERY_SELECT+FILTER_DATE)
                .bindParam(1, from)
                .bindParam(2, to);
        return this;
    }
    
    /**
     * The keyword is wrapped in % signs, so it matches anywhere in the ledger name.
     */
    public PRList search(String keyword) {
        loader=new DbLoader()
                .setQuery(QUERY_SELECT+FILTER_SEARCH)
                .bindParam(1, "%"+keyword+"%");
        return this;
    }
    
    /**
     * loader is null until byDate or search has run. list starts empty and stays so unless the
     * callback replaces it.
     */
    public ArrayList<VoucherMaster> get(){
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<VoucherMaster> res=new Result(VoucherMaster.class)
                        .setResult(rs)
                        .build();
               list=res.getList();
            }
        });
        return list;
    }
    
    ArrayList<VoucherMaster> list = new ArrayList<>();
    String QUERY_SELECT ="SELECT * FROM V_PURCHASE_RETURN_MASTER";
    String FILTER_DATE =" WHERE LONGDATE >= ? AND LONGDATE < ? ORDER BY NUM DESC";
    String FILTER_SEARCH =" WHERE LEDGER_NAME LIKE ? ORDER BY NUM DESC";
}
