/*
 * Column names of the USERS table, each annotated with its SQL definition; UserLoader and V__Users
 * also use the constants to build their queries.
 */
package fxapp.users.tables;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "USERS")
public interface T__Users {

    /**
     * There is no identity clause here, so every insert must supply the ID; AddUser takes it from
     * AutoIncrement.
     */
    @DataType(type = "BIGINT NOT NULL PRIMARY KEY")
    String ID = "ID";


    @DataType(type = "VARCHAR(100)")
    String USERNAME = "USERNAME";

    @DataType(type = "VARCHAR(100)")
    String PASSWORD = "PASSWORD";

    @DataType(type = "VARCHAR(100)")
    String EMAIL = "EMAIL";
    
    @DataType(type = "VARCHAR(100)")
    String PHONE_NO = "PHONE_NO";
    
    @DataType(type = "BIGINT")
    String EMP_ID = "EMP_ID";

    @DataType(type = "BIGINT")
    String DORDATIX_ID = "DORDATIX_ID";
    
    @DataType(type = "BIGINT")
    String CREATE_ON = "CREATE_ON";

    @DataType(type = "VARCHAR(50) DEFAULT 'USER' ")
    String ACCESS = "ACCESS";

    /**
     * 'Y' marks an active user; VIEW_USERS shows only these rows, so a user set to 'N' is hidden
     * from the loaders that read the view.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'Y' ")
    String IS_ACTIVE = "IS_ACTIVE";
}
