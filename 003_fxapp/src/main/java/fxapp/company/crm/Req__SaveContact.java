/*
 * Sends contact and company-membership records to a CRM server over HTTP and reads contacts back.
 * Each method fills a column map, and sometimes a key map, into a MySQLUpdater, or builds a
 * filtered MySQLQuery, then posts its parameters to a save, insert, update or get_row endpoint. It
 * returns the raw JSON or a number parsed from it. The only shared instance state is the SELECT
 * column list; company and user ids come from static fields of Application. The three id-taking
 * methods return at once when the id is 0.
 */
package fxapp.company.crm;

import fxapp.conf.Application;
import fxapp.http.connect.HttpPost;
import fxapp.http.connect.JSONParser;
import fxapp.http.connect.MySQLQuery;
import fxapp.http.connect.MySQLUpdater;

import java.util.HashMap;
import java.util.Map;

public class Req__SaveContact {
    
    
    
    /**
     * Returns an empty string and sends nothing while either static id is still 0. Otherwise map
     * holds the columns to write and prm holds CONTACT_ID and COMPANY_ID as the key columns, both
     * posted to the save endpoint; the raw reply is returned.
     */
    public String insertDefault(){
        
        if(Application.DORDATIX_USER_ID == 0 || Application.COMPANY_ID == 0) return "";
        
        Map<String,Object> map = new HashMap<>();
        Map<String,Object> prm = new HashMap<>();
        
        map.put("CONTACT_ID", Application.DORDATIX_USER_ID);
        map.put("COMPANY_ID", Application.COMPANY_ID);
        // CREATE_ON is epoch milliseconds, so a row saved at 1.5 million seconds past the epoch
        // stores 1500000000000.
        map.put("CREATE_ON", System.currentTimeMillis());
        map.put("CREATE_BY", 1);
        
        prm.put("CONTACT_ID", Application.DORDATIX_USER_ID);
        prm.put("COMPANY_ID", Application.COMPANY_ID);
        
        MySQLUpdater updater = new MySQLUpdater("SOFT_USERS").setColumns(map).setParams(prm);
        HttpPost post = new HttpPost().setUrl("http://crm-host.example:8080/crm/db/save").setData(updater.getParams());
        String json = post.getResponse();
        System.out.println("New User: " + json);
        return json;
    }
    
    /**
     * Aliased column list shared by checkEmail and checkPhone, so both lookups return the same
     * field names, such as DORDATIX_ID and USER_NAME.
     */
    String SELECT = "ID AS DORDATIX_ID, " +
                    "NAME AS USER_NAME, " +
                    "PHONE_NO, " +
                    "EMAIL, " +
                    "PASSWORD, " +
                    "IS_ACTIVE";
    
    /**
     * Looks up one CONTACTS row by email and returns the get_row reply as raw JSON. The email goes
     * in the args array bound to the ? placeholder, not into the filter text.
     */
    public String checkEmail(String email){
        System.out.println("Checking Email No: " + email);
        String filter = "EMAIL = ? ";
        Object[] args = { email };
        
        MySQLQuery query = new MySQLQuery("CONTACTS").select(SELECT).filter(filter, args);
        HttpPost post = new HttpPost().setUrl("http://crm-host.example:8080/crm/db/get_row").setData(query.getParam());
        String json = post.getResponse();
        // the response carries the stored password, so it is not logged
        System.out.println("Checking Phone No: response received");
        return json;
    }
    
    /**
     * Same lookup as checkEmail, keyed on PHONE_NO instead of EMAIL; nothing about the phone
     * result is parsed here.
     */
    public String checkPhone(String phoneNo){
        System.out.println("Checking Phone No: " + phoneNo);
        String filter = "PHONE_NO = ? ";
        Object[] args = { phoneNo };
        
        MySQLQuery query = new MySQLQuery("CONTACTS").select(SELECT).filter(filter, args);
        HttpPost post = new HttpPost().setUrl("http://crm-host.example:8080/crm/db/get_row").setData(query.getParam());
        String json = post.getResponse();
        return json;
    }
    
    /**
     * Inserts a contact under the current company, with PARENT_TYPE 1 and PARENT_ID taken from
     * Application.COMPANY_ID. It gets its result by parsing the reply and returning
     * getLongSuccess, the value assignConsultant and assignToCompany take as their id.
     */
    public long saveContact(String name, String phone, String email, String pass){
        
        Map<String,Object> map = new HashMap<>();
        
        map.put("PARENT_TYPE",1);
        map.put("PARENT_ID",Application.COMPANY_ID);
        map.put("NAME",name);
        map.put("DESIGNATION","");
        map.put("PHONE_NO",phone);
        map.put("EMAIL",email);
        map.put("DOB",0);
        map.put("CREATE_BY",1);
        map.put("CREATE_ON",System.currentTimeMillis());
        map.put("IS_ACTIVE","Y");
        map.put("PASSWORD",pass);
        
        MySQLUpdater updater = new MySQLUpdater("CONTACTS").setColumns(map);
        HttpPost post = new HttpPost().setUrl("http://crm-host.example:8080/crm/db/insert").setData(updater.getParams());
        String json = post.getResponse();
        JSONParser parser = new JSONParser(json);
        parser.parse();
        long id = parser.getLongSuccess();
        return id;
    }
    
    /**
     * Rewrites the contact whose ID equals dordatixId. Unlike saveContact, the column map leaves
     * out DESIGNATION, CREATE_BY and CREATE_ON, and the result is read with getIntSuccess rather
     * than getLongSuccess.
     */
    public int updateContact(String name, String phone, String email, String pass, long dordatixId){
        
        Map<String,Object> map = new HashMap<>();
        Map<String,Object> prm = new HashMap<>();
        
        map.put("PARENT_TYPE",1);
        map.put("PARENT_ID",Application.COMPANY_ID);
        map.put("NAME",name);
        map.put("PHONE_NO",phone);
        map.put("EMAIL",email);
        map.put("DOB",0);
        map.put("IS_ACTIVE","Y");
        map.put("PASSWORD",pass);
        
        prm.put("ID",dordatixId);
        
        MySQLUpdater updater = new MySQLUpdater("CONTACTS").setColumns(map).setParams(prm);
        HttpPost post = new HttpPost().setUrl("http://crm-host.example:8080/crm/db/update").setData(updater.getParams());
        String json = post.getResponse();
        JSONParser parser = new JSONParser(json);
        parser.parse();
        int id = parser.getIntSuccess();
        return id;
    }
    
    
    /**
     * Inserts a CONSULTANTS row linking the contact to USER_ID 2, with both follow-up times and
     * the follow-up count starting at 0.
     */
    public void assignConsultant(long id){
        if(id == 0) return;
        Map<String,Object> map = new HashMap<>();
        
        map.put("CONTACT_ID", id);
        map.put("USER_ID", 2);
        map.put("LAST_FOLLOWUP", 0);
        map.put("NEXT_FOLLOWUP", 0);
        map.put("FOLLOWUP_COUNT", 0);
        map.put("IS_ACTIVE", "Y");
        
        MySQLUpdater updater = new MySQLUpdater("CONSULTANTS").setColumns(map);
        HttpPost post = new HttpPost().setUrl("http://crm-host.example:8080/crm/db/insert").setData(updater.getParams());
        String json = post.getResponse();
        System.out.println("Consultant assigned: " + json);
        
    }
    
    /**
     * Inserts a SOFT_USERS row tying the contact to the current company; CREATE_BY records
     * Application.DORDATIX_USER_ID and LAST_ACTIVE starts at 0.
     */
    public void assignToCompany(long id){
        if(id == 0) return;
        Map<String,Object> map = new HashMap<>();
        
        map.put("CONTACT_ID", id);
        map.put("COMPANY_ID", Application.COMPANY_ID);
        map.put("CREATE_ON", System.currentTimeMillis());
        map.put("CREATE_BY", Application.DORDATIX_USER_ID);
        map.put("LAST_ACTIVE", 0);
        map.put("IS_ACTIVE", "Y");
        
        MySQLUpdater updater = new MySQLUpdater("SOFT_USERS").setColumns(map);
        HttpPost post = new HttpPost().setUrl("http://crm-host.example:8080/crm/db/insert").setData(updater.getParams());
        String json = post.getResponse();
        System.out.println("Consultant assigned: " + json);
        
    }
    
    public void removeFromCompany(long id){
        if(id == 0) return;
        Map<String,Object> map = new HashMap<>();
        Map<String,Object> prm = new HashMap<>();
        
        // Both keys are needed, so only this contact's membership in the current company is
        // touched, not memberships in other companies.
        prm.put("CONTACT_ID", id);
        prm.put("COMPANY_ID", Application.COMPANY_ID);
        
        // soft delete: the membership row is only deactivated
        map.put("IS_ACTIVE", "N");
        
        MySQLUpdater updater = new MySQLUpdater("SOFT_USERS").setColumns(map).setParams(prm);
        HttpPost post = new HttpPost().setUrl("http://crm-host.example:8080/crm/db/update").setData(updater.getParams());
        String json = post.getResponse();
        System.out.println("Consultant assigned: " + json);
    }
}
