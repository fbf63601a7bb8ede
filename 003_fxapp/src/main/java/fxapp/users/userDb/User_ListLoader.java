/*
 * Loads lists of active users from VIEW_USERS: either all of them or those whose username contains
 * a given text. Each method resets the list field before loading, so an empty result still yields
 * an empty list. The load callback then replaces the list with the mapped rows.
 */
package fxapp.users.userDb;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import fxapp.users.model.User;
import fxapp.users.tables.V__Users;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class User_ListLoader {

    int total = 0;
	ArrayList<User> list;
    
    public ArrayList<User> loadUsers(){
    	list = new ArrayList<>();
       String query = "SELECT * FROM "+V__Users.VIEW_USERS;

        DbLoader loader = new DbLoader().setQuery(query);
        loader.load(new OnLoad(){

			@Override
			public void result(ResultSet rs) {
				Result<User> result = new Result<>(User.class).setResult(rs).build();
				list = result.getList();
			}
        	
        });

        return list;
    }

    public ArrayList<User> searchByName(String name){
        list = new ArrayList<>();
        DbLoader loader = new DbLoader().setQuery("SELECT * FROM "+V__Users.VIEW_USERS+" WHERE USERNAME LIKE ?")
                .bindParam(1, "%"+name+"%");
        loader.load(rs -> list = new Result<>(User.class).setResult(rs).build().getList());
        return list;
    }

    
	Connection conn = null;
	DatabaseMetaData md = null;
	ResultSet rs = null;
	Statement stmtt = null;
	PreparedStatement stmt = null;
	


    
    
    
}
