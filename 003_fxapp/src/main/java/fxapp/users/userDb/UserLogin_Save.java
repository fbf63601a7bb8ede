/*
 * Writes USER_LOGIN session rows. insert opens a row for Application.USERNAME on this system, and
 * the logout methods close rows by user or by system name. dataSyncedToServer deletes a row by its
 * ID.
 */
package fxapp.users.userDb;

import app.db2.query.AutoIncrement;
import app.db2.query.DbUpdater;

import fxapp.conf.Application;
import fxapp.users.model.UserLogin;
import fxapp.users.tables.T__UserLogin;

public class UserLogin_Save {

    public boolean insert(){
        UserLogin login = new UserLogin();
        login.setId(AutoIncrement.get().getId());
        login.setIsLogged("Y");
        login.setIsSynced("N");
        login.setLoginFrom(System.currentTimeMillis());
        // LOGIN_TO stays 0 while the session is open; logoutUser and logoutSystem later set it.
        login.setLoginTo(0);
        login.setSystemName(new UserLogin().getSystemName());
        login.setUserName(Application.USERNAME);
        
        
        int row = new DbUpdater<UserLogin>().insert(login);
        return row>0;
    }
    
    
    public boolean logoutUser(){
        return logoutUser(Application.USERNAME);
    }
    
    public boolean logoutUser(String userName){
        // Closes every row with this username, not only the newest, by setting IS_LOGGED to 'N'
        // and LOGIN_TO to the current time.
        String query = "UPDATE "+tableName+" SET IS_LOGGED = ?, LOGIN_TO = ? "
                + "WHERE "+T__UserLogin.USERNAME+" = ? ";
        
        DbUpdater updater = new DbUpdater<>().setQuery(query)
                .bindParam("N")
                .bindParam(System.currentTimeMillis())
                .bindParam(userName);
        
        return updater.executeOk();
    }
    
    public boolean logoutSystem(){
        boolean success = true;
        String systemName = new UserLogin().getSystemName();
        
        // The same update, keyed on SYSTEM_NAME, so rows of every user on this system are closed.
        String query = "UPDATE "+tableName+" SET IS_LOGGED = ?, LOGIN_TO = ? "
                + "WHERE "+T__UserLogin.SYSTEM_NAME+" = ? ";
        
        DbUpdater updater =  new DbUpdater<>().setQuery(query)
                 .bindParam("N")
                 .bindParam(System.currentTimeMillis())
                 .bindParam(systemName);
        
        updater.execute();
        
        return success;
    }
    
    public boolean dataSyncedToServer(long id){
        // Removes the given row from USER_LOGIN; the numeric ID is concatenated without quoting.
        String delete = "DELETE FROM "+tableName + " WHERE ID = "+id;
        new DbUpdater<>().runQuery(delete);
        return true;
    }

    String tableName = "USER_LOGIN";


}
