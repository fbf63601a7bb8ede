/*
 * Loads single users and the user count from VIEW_USERS, so inactive users are never returned.
 * Each load resets the user field and runs the query through DbLoader, whose callback replaces the
 * field with the mapped model. The method returns the field right after load, which relies on the
 * callback having run within load.
 */
package fxapp.users.userDb;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import fxapp.users.model.User;
import fxapp.users.tables.T__Users;
import fxapp.users.tables.V__Users;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class UserLoader{

    public User loadById(long id){
    	
    	user = new User();
        // The long id is concatenated as a number, so it needs no quoting.
        String query = "SELECT * FROM "+V__Users.VIEW_USERS+" WHERE ID = "+id + " ";
      
        DbLoader loader = new DbLoader().setQuery(query);
        loader.load(new OnLoad(){

			@Override
			public void result(ResultSet rs) {
				
				Result<User> result = new Result<>(User.class).setResult(rs).build();
        		user = result.getModel();
			}
        	
        });
        
        return user;
    }
    
    
    public User loadByName(String key){
    	
    	user = new User();
        // quotes are doubled so the value stays inside the SQL literal
        String safeKey = String.valueOf(key).replace("'", "''");
        // One key is checked against username, email and phone number; a null key becomes the text
        // "null".
        String query = "SELECT * FROM "+V__Users.VIEW_USERS+" WHERE "+T__Users.USERNAME+" = '"+safeKey+"' OR EMAIL = '"+safeKey+"' OR "
                +T__Users.PHONE_NO+ " = '"+safeKey+"' "
                + " AND "+T__Users.IS_ACTIVE+" = 'Y'";

        DbLoader loader = new DbLoader().setQuery(query);
        loader.load(new OnLoad(){

			@Override
			public void result(ResultSet rs) {
				Result<User> result = new Result<>(User.class).setResult(rs).build();
        		user = result.getModel();
			}
        	
        });
        
        return user;
    }
    
 

	User user = new User();

	Connection conn = null;
	DatabaseMetaData md = null;
	ResultSet rs = null;
	Statement stmtt = null;
	PreparedStatement stmt = null;

    public int getUserCount() {
        // Counts rows of the view, so only users with IS_ACTIVE = 'Y' are included.
        String query = "SELECT COUNT(*) AS TOTAL FROM "+V__Users.VIEW_USERS;
        DbLoader loader = new DbLoader().setQuery(query);
        int count = loader.getCount();
        return count;
    }
	



    
}
