/*
 * Checks whether a SoftUser's email or phone is already in CONTACTS, inserts new contacts and
 * links them to a consultant, all through HTTP endpoints of the CRM server. Both checks pass their
 * reply to parseCheking, which stores a match in the user field. getUser returns that field, so it
 * reflects the latest successful check. A failed check leaves the field unchanged, holding either
 * the previous match or the initial empty SoftUser.
 */
package fxapp.company.crm;

import fxapp.conf.Application;
import fxapp.http.connect.HttpPost;
import fxapp.http.connect.JParser;
import fxapp.http.connect.JSONParser;
import fxapp.http.connect.MySQLQuery;
import fxapp.http.connect.MySQLUpdater;
import fxapp.sqlite.models.SoftUser;

import java.util.HashMap;
import java.util.Map;

public class Req__SoftUserSave {
    String SELECT = "*";
    
    /**
     * Returns true when the server reports a matching email. Selecting every column lets getUser
     * hand back the full stored record afterwards.
     */
    public boolean checkEmail(SoftUser user){
        String filter = "EMAIL = ? ";
        Object[] args = { user.getEmail() };
        
        MySQLQuery query = new MySQLQuery("CONTACTS").select(SELECT).filter(filter, args);
        HttpPost post = new HttpPost().setUrl("http://crm-host.example:8080/crm/db/get_row").setData(query.getParam());
        String json = post.getResponse();
        // the response carries the stored password, so it is not logged
        System.out.println("Checking Email: response received");
        return parseCheking(json);
    }
    
    /**
     * Same as checkEmail but matches on the user's phone number.
     */
    public boolean checkPhone(SoftUser user){
        String filter = "PHONE_NO = ? ";
        Object[] args = { user.getPhone() };
        
        MySQLQuery query = new MySQLQuery("CONTACTS").select(SELECT).filter(filter, args);
        HttpPost post = new HttpPost().setUrl("http://crm-host.example:8080/crm/db/get_row").setData(query.getParam());
        String json = post.getResponse();
        // the response carries the stored password, so it is not logged
        System.out.println("Checking Phone No: response received");
        return parseCheking(json);
    }
    
    /**
     * Builds the same contact columns as Req__SaveContact.saveContact, but takes the values from
     * the SoftUser and sets DESIGNATION to ADMIN. It returns the reply's getLongSuccess value.
     */
    public long saveContact(SoftUser usr){
        
        Map<String,Object> map  = new HashMap<>();
        Map<String,Object> pram = new HashMap<>();
        
        map.put("PARENT_TYPE",1);
        map.put("PARENT_ID",Application.COMPANY_ID);
        map.put("NAME",usr.getName());
        map.put("DESIGNATION","ADMIN");
        map.put("PHONE_NO",usr.getPhone());
        map.put("EMAIL",usr.getEmail());
        map.put("DOB",0);
        map.put("CREATE_BY",1);
        map.put("CREATE_ON",System.currentTimeMillis());
        map.put("IS_ACTIVE","Y");
        map.put("PASSWORD",usr.getPassword());
        
        pram.put("ID",0);
        
        MySQLUpdater updater = new MySQLUpdater("CONTACTS").setColumns(map).setParams(map);
        HttpPost post = new HttpPost().setUrl("http://crm-host.example:8080/crm/db/insert").setData(updater.getParams());
        String json = post.getResponse();
        JSONParser parser = new JSONParser(json);
        parser.parse();
        long id = parser.getLongSuccess();
        return id;
    }
        
    /**
     * Same consultant link as Req__SaveContact.assignConsultant: USER_ID 2, zeroed follow-ups,
     * skipped when id is 0.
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
    
    // keeps the matched contact so getUser() can return it
    private boolean parseCheking(String resp){
        JParser <SoftUser> parser = new JParser<>(SoftUser.class).setString(resp);
        // A success count above 0 means a row was found; a count of 0 returns false without
        // touching user.
        if(parser.getIntSuccess() > 0){
            user = parser.getModel();
            return true;
        }
        return false;
    }
    
    /**
     * Starts as a fresh SoftUser, so before any successful check getUser returns that object
     * rather than null.
     */
    SoftUser user = new SoftUser();
    public SoftUser getUser(){
        return user;
    }
    
}
