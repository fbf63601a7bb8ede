/*
 * Reads USER_LOGIN to find whether a user has an open session and to fetch a login row whose
 * IS_SYNCED is 'N'.
 */
package fxapp.users.userDb;

import app.db2.query.DbLoader;
import app.db2.query.DbObjects;
import app.db2.query.OnResult;

import fxapp.users.model.UserLogin;
import fxapp.users.tables.T__UserLogin;

public class User_LoginInfo {

    public boolean alreadyLoggedIn(String userName){
        // quotes are doubled so the value stays inside the SQL literal
        String query = "SELECT IS_LOGGED FROM "+tableName+" WHERE "
                + T__UserLogin.USERNAME+" = '"+String.valueOf(userName).replace("'", "''")+"' "
                + "AND IS_LOGGED <> 'N' ";
        
        DbLoader loader =  new DbLoader().setQuery(query);
        loader.load(new OnResult.OnExists(){

			@Override
			public void exists() {
				// found is a field, so if neither callback runs it keeps the value from an earlier
				// call.
				found = true;
			}

			@Override
			public void notExists() {
				found = false;
			}
        	
        });
        
        return found;
    }
    
    public UserLogin load_Unsynced(){
        login = 
                new DbObjects<>(UserLogin.class)
                .bindParam(T__UserLogin.IS_SYNCED, "N")
                .getModel();
        System.out.println("Login Id: "+login.getId());
        return login;
    }
    
    
    String tableName = "USER_LOGIN";
    boolean found = false;
    UserLogin login = new UserLogin();
    
}
