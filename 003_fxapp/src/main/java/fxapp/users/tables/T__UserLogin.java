/*
 * Column names of the USER_LOGIN table, each annotated with its SQL definition; one row records a
 * login session of one user on a named system.
 */
package fxapp.users.tables;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "USER_LOGIN")
public interface T__UserLogin {

    @DataType(type = "BIGINT NOT NULL PRIMARY KEY GENERATED ALWAYS AS IDENTITY")
    String ID = "ID";


    @DataType(type = "VARCHAR(100)")
    String USERNAME = "USERNAME";
    
    @DataType(type = "VARCHAR(100)")
    String SYSTEM_NAME = "SYSTEM_NAME";
    
    /**
     * Holds System.currentTimeMillis() at login, as written by UserLogin_Save.
     */
    @DataType(type = "BIGINT")
    String LOGIN_FROM = "LOGIN_FROM";
    
    /**
     * Stays 0 while the session is open; a logout replaces it with the logout time in
     * milliseconds.
     */
    @DataType(type = "BIGINT")
    String LOGIN_TO = "LOGIN_TO";

    @DataType(type = "VARCHAR(3) DEFAULT 'N' ")
    String IS_SYNCED = "IS_SYNCED";

    @DataType(type = "VARCHAR(3) DEFAULT 'Y' ")
    String IS_LOGGED = "IS_LOGGED";	    
    
}
