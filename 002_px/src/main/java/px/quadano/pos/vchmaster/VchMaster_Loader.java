/*
 * Loads inventory voucher headers from V_INV_VOUCHER_MASTER and checks whether a voucher number is
 * taken. byId stores a prepared loader that get later runs, so byId must come first. byJSONById
 * and vchExists work on their own.
 */
package px.quadano.pos.vchmaster;

import app.db2.query.DbJSON;
import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.OnResult;
import app.db2.query.Result;

import java.sql.ResultSet;

import org.json.JSONObject;

import px.quadano.models.VoucherMaster;

public class VchMaster_Loader {

    /**
     * Only prepares the query. Nothing is read until get is called.
     */
    public VchMaster_Loader byId(long id) {
        String query = "SELECT * FROM V_INV_VOUCHER_MASTER"
                + " WHERE ID = ? ";

        loader = new DbLoader()
                .setQuery(query)
                .bindParam(1, id);

        return this;
    }
    
    public JSONObject byJSONById(long id){
        String query = "SELECT * FROM V_INV_VOUCHER_MASTER"
                + " WHERE ID = ? ";
        
        DbJSON db=new DbJSON();
        db.setQuery(query);
        db.bindParam(1, id);
        
        return db.get();
    }

    /**
     * Replaces the loader field, so byId must be called again before any later get.
     */
    public boolean vchExists(String vchType,String vchNo) {

        String query
                = "SELECT * FROM V_INV_VOUCHER_MASTER WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? ";

        loader = new DbLoader()
                .setQuery(query)
                .bindParam(1, vchType)
                .bindParam(2, vchNo);

        loader.load(new OnResult.OnExists() {
            public void exists() {
                // The callback writes to a field because an anonymous class cannot assign to a
                // local variable of the method.
                exists = true;
            }

            public void notExists() {
                exists = false;
            }
        });

        return exists;
    }

    /**
     * vchMaster starts as a blank VoucherMaster and is returned as is if the callback does not
     * replace it.
     */
    public VoucherMaster get() {
        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                Result<VoucherMaster> res = new Result(VoucherMaster.class)
                        .setResult(rs)
                        .build();

                vchMaster = res.getModel();
            }
        });
        return vchMaster;
    }

    DbLoader loader;
    boolean exists = false;
    VoucherMaster vchMaster = new VoucherMaster();
}
