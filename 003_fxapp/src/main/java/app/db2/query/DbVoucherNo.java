/*
 * Requests the next voucher serial number from a remote HTTP service for the configured company,
 * fiscal year and voucher type, and reports the result through a callback.
 */
package app.db2.query;

import app.db2.http.Http_Post;

import fxapp.conf.Application;

import java.util.HashMap;

import org.json.JSONObject;

public class DbVoucherNo {
    
    public DbVoucherNo(String vchType) {
        this.vchType = vchType;
    }
    
    public void load(OnVchNoLoaded onLoad) {
        HashMap<String, String> map = new HashMap<>();
        map.put("company_id", String.valueOf(Application.COMPANY_ID));
        map.put("fyear", Application.FISCAL_YEAR);
        map.put("vch_type", vchType);
        String resp = new Http_Post().setUrl("http://vouchers.example/aws/req/vchno").setData(map).getResponse();
        System.out.println("Response: " + resp);
        JSONObject json = new JSONObject(resp);
        // SUCCESS carries the serial itself: a positive value such as 17 calls success(17), while
        // zero or less calls error.
        int success = json.getInt("SUCCESS");
        if (success > 0) {
            slNo = success;
            onLoad.success(slNo);
        } else {
            onLoad.error();
        }
    }
    
    String vchType = "";
    String fYear = "";
    String vchNo = "";
    int slNo = 0;
    
    public interface OnVchNoLoaded {
        void success(int slNo);
        void error();
    }
    
}
