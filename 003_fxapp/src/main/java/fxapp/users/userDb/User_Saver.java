/*
 * Writes USERS rows: it saves a list one user at a time and updates a password by ID, keeping the
 * outcome in the success field.
 */
package fxapp.users.userDb;

import app.db2.query.DbUpdater;

import fxapp.users.model.User;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class User_Saver {

    public void save(ArrayList<User> list){
        // Each user is saved by its own DbUpdater, in list order.
        for(User usr : list){
            new DbUpdater<User>().save(usr);
        }
    }
    
    public boolean delete(User user){
        return success;
    }

    public boolean updatePassword(User user){
         // Updates the base table rather than the view, so an inactive user's password can be
         // changed too.
         success = new DbUpdater<>().setQuery("UPDATE USERS SET PASSWORD = ? WHERE ID = ?")
                 .bindParam(user.getPassword())
                 .bindParam(user.getId())
                 .executeOk();
         return success;
    }
    
      boolean success = false;
      Connection conn = null;
      DatabaseMetaData md = null;
      ResultSet rs = null;
      Statement stmtt = null;
      PreparedStatement stmt = null;

}//User_Saver END
