/*
 * Reads inventory voucher rows from V_INV_VOUCHER and maps them to InvVoucher models or JSON. The
 * public master-ID overloads only pick a query and pass it to the private loadByMasterID. That
 * method and getItemList return the list field that their load callback fills. loadByID returns
 * the invVoucher field in the same way. Because these fields belong to the instance, a reused
 * loader hands back whatever the last callback stored.
 */
package px.quadano.pos.vchitems;

import app.db2.query.DbJSON;
import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import org.json.JSONArray;

import px.quadano.models.InvVoucher;

public class InvVoucher_Loader {

    /**
     * With alphabetical set, rows are sorted by TITLE. Otherwise the query has no ORDER BY and the
     * database decides the order.
     */
    public ArrayList<InvVoucher> loadByMasterID(long masterID, boolean alphabetical) {
        String query = alphabetical
                ? "SELECT * FROM V_INV_VOUCHER WHERE MASTER_ID = ? ORDER BY TITLE ASC "
                : "SELECT * FROM V_INV_VOUCHER WHERE MASTER_ID = ? ";

        return loadByMasterID(query, masterID);
    }

    /**
     * Same query as the unsorted branch of the two-argument overload.
     */
    public ArrayList<InvVoucher> loadByMasterID(long masterID) {
        String query = "SELECT * FROM V_INV_VOUCHER WHERE MASTER_ID = ? ";
        return loadByMasterID(query, masterID);
    }

    /**
     * Uses the same filter but skips model mapping and returns the rows as a JSON array from
     * DbJSON.
     */
    public JSONArray getVchItems(long masterID) {
        String query = "SELECT * FROM V_INV_VOUCHER WHERE MASTER_ID = ? ";
        DbJSON json = new DbJSON();
        json.setQuery(query);
        json.bindParam(1, masterID);

        return json.getAll();

    }

    /**
     * query must have exactly one placeholder, which is bound to masterID.
     */
    private ArrayList<InvVoucher> loadByMasterID(String query, long masterID) {
        DbLoader loader = new DbLoader()
                .setQuery(query)
                .bindParam(1, masterID);

        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                list = addToList(rs);
            }
        });
        return list;
    }

    /**
     * Both date bounds are inclusive, so rows dated exactly dtFrom or dtTo are included.
     */
    public ArrayList<InvVoucher> getItemList(String VchType, long itemId, long dtFrom, long dtTo) {
        String query = "SELECT * FROM V_INV_VOUCHER WHERE VOUCHER_TYPE = ? AND ITEM_ID = ? AND (LONGDATE >= ? AND LONGDATE <= ?)";
        DbLoader loader = new DbLoader()
                .setQuery(query)
                .bindParam(1, VchType)
                .bindParam(2, itemId)
                .bindParam(3, dtFrom)
                .bindParam(4, dtTo);

        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                list = addToList(rs);
            }
        });
        return list;
    }

    /**
     * invVoucher starts as a blank InvVoucher, which is returned unless the callback replaces it.
     */
    public InvVoucher loadByID(long id) {
        String query = "SELECT * FROM V_INV_VOUCHER WHERE ID = ? ";

        DbLoader loader = new DbLoader()
                .setQuery(query)
                .bindParam(1, id);

        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                invVoucher = setModel(rs);
            }
        });

        return invVoucher;

    }

    /**
     * Takes a single model from the rows, while addToList below keeps every row.
     */
    private InvVoucher setModel(ResultSet rs) {
        Result<InvVoucher> res = new Result(InvVoucher.class)
                .setResult(rs)
                .build();

        return res.getModel();
    }

    private ArrayList<InvVoucher> addToList(ResultSet rs) {
        Result<InvVoucher> res = new Result(InvVoucher.class)
                .setResult(rs)
                .build();

        return res.getList();
    }

    ArrayList<InvVoucher> list = new ArrayList<>();
    InvVoucher invVoucher = new InvVoucher();

}
