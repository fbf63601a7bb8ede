/*
 * Constants name the columns of the DB_LOG table, and @Table gives the table name. Each constant's
 * @DataType holds the SQL definition for that column, so the interface acts as both a schema
 * description and a set of column-name literals for queries.
 */
package px.quadano.tables.xtra;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "DB_LOG")
public interface T__DbLog {

    /**
     * The database assigns ID as an identity value, starting at 1 and incrementing by 1. Because
     * it is GENERATED ALWAYS, inserts must leave this column out.
     */
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    static final String ID = "ID";

    @DataType(type = "BIGINT")
    static final String COMPANY_ID = "COMPANY_ID";

    @DataType(type = "VARCHAR(20)")
    static final String FYEAR = "FYEAR";

    @DataType(type = "BIGINT")
    static final String GEN_ID = "GEN_ID";

    @DataType(type = "VARCHAR(100)")
    static final String TABLE_NAME = "TABLE_NAME";
    @DataType(type = "INTEGER")
    static final String LOG_KEY = "LOG_KEY";
    /**
     * LOG_VAL cannot hold text longer than 32672, so longer log values must be shortened before
     * they are stored.
     */
    @DataType(type = "VARCHAR(32672)")
    static final String LOG_VAL = "LOG_VAL";

    @DataType(type = "BIGINT")
    static final String CREATE_ON = "CREATE_ON";

    @DataType(type = "BIGINT")
    static final String CREATE_BY = "CREATE_BY";

    @DataType(type = "INTEGER")
    static final String STATUS = "STATUS";

    @DataType(type = "INTEGER")
    static final String SAVED_LOCAL = "SAVED_LOCAL";

    @DataType(type = "INTEGER")
    static final String SAVED_SERVER = "SAVED_SERVER";
}
