/*
 * Builds a query against the V_SALE_RETURN_MASTER view, runs it through DbLoader and maps the rows
 * into VoucherMaster objects. A caller first picks the query with load (a date range plus a sort
 * order) or with search (a ledger-name match). Each of those replaces the stored loader and
 * returns this, so get can be chained right after to run it. The loader and list fields carry
 * state between those two calls.
 */
package quadano.db.pos.sale_return;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import px.quadano.models.VoucherMaster;

public class SR_ListLoader {

    public static final int ORDER_VCHNUM_DESC = 1;
    public static final int ORDER_VCHNUM_ASC = 2;
    public static final int ORDER_DATE_ASC = 3;
    public static final int ORDER_DATE_DESC = 4;

    public SR_ListLoader() {
    }

    /**
     * from is inclusive and to is exclusive, and the order code picks the ORDER BY clause through
     * getOrder.
     */
    public SR_ListLoader load(long fromDate, long toDate, int order){
        StringBuilder query = new StringBuilder(SELECT).append(FILTER_DATE);
        query.append(getOrder(order));
        
        loader = new DbLoader().setQuery(query.toString())
                .bindParam(1, fromDate)
                .bindParam(2, toDate);
        return this;
    }
    
    /**
     * Matches the filter anywhere in LEDGER_NAME by wrapping it in % wildcards, and adds no ORDER
     * BY.
     */
    public SR_ListLoader search(String filter){
        String query = SELECT+FILTER_SEARCH;
        loader = new DbLoader().setQuery(query)
                .bindParam(1,"%"+filter+"%");
        return this;
    }
    
    
    /**
     * Needs load or search to have run first, because it uses the loader they set, and it returns
     * the list field that the result callback assigns.
     */
    public ArrayList<VoucherMaster> get(){
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<VoucherMaster> result = 
                        new Result<>(VoucherMaster.class)
                                .setResult(rs)
                                .build();
                list = result.getList();
            }
        });
        return list;
    }
    
    
    
    /**
     * Any code other than the four constants falls back to NUM DESC; for example, 3 gives " ORDER
     * BY LONGDATE ASC".
     */
    private String getOrder(int order){
        String defOrder = " ORDER BY NUM DESC";
        switch(order){
            case ORDER_VCHNUM_DESC:
                defOrder = " ORDER BY NUM DESC";
                break;
            case ORDER_VCHNUM_ASC:
                defOrder = " ORDER BY NUM ASC";
                break;
            case ORDER_DATE_ASC:
                defOrder = " ORDER BY LONGDATE ASC";
                break;
            case ORDER_DATE_DESC:
                defOrder = " ORDER BY LONGDATE DESC";
                break;
        }
        return defOrder;
    }
    
    
    String SELECT = "SELECT * FROM V_SALE_RETURN_MASTER ";
    String FILTER_DATE = "WHERE LONGDATE >= ? AND LONGDATE < ?";
    String FILTER_SEARCH = "WHERE LEDGER_NAME LIKE ? ";
    
    DbLoader loader;
    ArrayList<VoucherMaster> list;

}
