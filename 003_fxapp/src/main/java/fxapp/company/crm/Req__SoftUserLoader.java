/*
 * Reads company data from the CRM server. loadMyCompany parses the returned rows into Company
 * objects through JParser and keeps them in myList, which each call replaces. getCompanyUsers
 * joins CONTACTS to SOFT_USERS for the current company and returns the raw JSON.
 */
package fxapp.company.crm;

import fxapp.company.db.Company;
import fxapp.conf.Application;
import fxapp.http.connect.HttpPost;
import fxapp.http.connect.JParser;
import fxapp.http.connect.MySQLQuery;

import java.util.ArrayList;

public class Req__SoftUserLoader{
    
    ArrayList<Company> myList;
    public void loadById(long id){
        
    }
    
    /**
     * Returns an empty list unless the reply's success count is above 0. The userId is written
     * straight into the where text, so 42 becomes the clause USER_ID = 42.
     */
    public ArrayList <Company> loadMyCompany(long userId){
        myList = new ArrayList<>();
        MySQLQuery query = new MySQLQuery("COMPANY")
                .selectAll().where("USER_ID = " + userId);
        
        HttpPost post = new HttpPost().setUrl("http://crm-host.example:8080/crm/db/get_all").setData(query.getParam());
        String resp = post.getResponse();
        JParser<Company> parser = new JParser<>(Company.class).setString(resp);
        if(parser.getIntSuccess() > 0){
            myList = parser.getList();
        }
        return myList;
    }
    
    
    public String getCompanyUsers(){
        System.out.println("Loading company users.");
        String pQuery = "CONT.ID, USR.COMPANY_ID, USR.CONTACT_ID AS DORDATIX_ID, USR.ACCESS, "
            + "CONT.NAME AS USERNAME,  CONT.PHONE_NO, CONT.EMAIL, CONT.PASSWORD, CONT.IS_ACTIVE ";
        String table1 = "CONTACTS CONT";
        String table2 = "SOFT_USERS USR";
        // Only memberships still marked 'Y' are joined, so contacts deactivated by
        // removeFromCompany no longer appear.
        String fltr = "USR.COMPANY_ID = ? AND USR.IS_ACTIVE = 'Y'";

        MySQLQuery query = new MySQLQuery(table1).select(pQuery)
            .innerJoin(table2, "USR.CONTACT_ID", "CONT.ID")
            .filter(fltr, new Object[]{ Application.COMPANY_ID });
        
        HttpPost post = new HttpPost().setData(query.getMap()).setUrl("http://crm-host.example:8080/crm/db/get_all");
        String json = post.getResponse();
        // the response carries passwords, so it is not logged
        System.out.println("Company users: response received");
        return json;
    }
}
