/*
 * Fetches the company's users through Req__SoftUserLoader and parses the response into User
 * objects with JParser. When the parse reports no success, it inserts a default contact and tries
 * the load once more; if either step fails, usrList keeps its earlier contents.
 */
package fxapp.users.http;

import fxapp.company.crm.Req__SaveContact;
import fxapp.company.crm.Req__SoftUserLoader;
import fxapp.http.connect.JParser;
import fxapp.http.connect.JSONParser;
import fxapp.users.model.User;

import java.util.ArrayList;

public class Pull__Users {

    String listResp;

    public Pull__Users() {
    }

    /**
     * Must run before getSoftUsers or totalUsers return loaded data.
     */
    public void pullAll() {
        String response = new Req__SoftUserLoader().getCompanyUsers();
        parse(response);
    }

    public void parse(String resp) {
        JParser<User> parse = new JParser<>(User.class).setString(resp);
        if (parse.getIntSuccess() > 0) {
            usrList = parse.getList();
        } else {
            // no users returned: insert a default contact, then pull again
            String ins = new Req__SaveContact().insertDefault();
            JSONParser parser = new JSONParser(ins);
            parser.parse();
            if (parser.getIntSuccess() > 0) {
                // This reloads once after the default insert.
                JParser<User> reload = new JParser<>(User.class).setString(new Req__SoftUserLoader().getCompanyUsers());
                if (reload.getIntSuccess() > 0) {
                    usrList = reload.getList();
                }
            }

        }
    }

    public ArrayList<User> getSoftUsers() {
        return usrList;
    }

    public int totalUsers() {
        return usrList.size();
    }

    /**
     * Starts empty, so totalUsers returns 0 rather than failing before any pull.
     */
    ArrayList<User> usrList = new ArrayList<>();

}
