/*
 * Splits the server's reply into its SUCCESS number and CONTENT object. parse must run before the
 * getters; until then they give 0 and an empty object.
 */
package fxapp.http.connect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the CRM's answer {"SUCCESS": n, "CONTENT": ...}. Empty or broken input counts as
 * SUCCESS 0.
 */
public class JSONParser {

    public JSONParser(String json) {
        this.json = json;
    }

    public void parse() {
        try {
            JSONObject obj = new JSONObject(json);
            success = obj.optLong("SUCCESS", 0);
            // A missing CONTENT, or one that is not an object, is replaced by an empty object, so
            // getContent never returns null.
            content = obj.optJSONObject("CONTENT", new JSONObject());
        } catch (JSONException | NullPointerException ex) {
            success = 0;
        }
    }

    public int getIntSuccess() {
        return (int) success;
    }

    public long getLongSuccess() {
        return success;
    }

    public JSONObject getContent() {
        return content;
    }

    String json;
    long success;
    JSONObject content = new JSONObject();
}
