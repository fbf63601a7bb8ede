/*
 * Describes the PUBLISHER table for the schema layer; each constant names a column and its
 * annotation gives the SQL type, with IS_ACTIVE defaulting to 'Y'.
 */
package px.quadano.tables.inv;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "PUBLISHER")
public interface T__Publisher {

    @DataType(type = "BIGINT PRIMARY KEY")
    String ID = "ID";
    @DataType(type = "VARCHAR(50)")
    String PUB_CODE = "PUB_CODE";
    @DataType(type = "VARCHAR(150)")
    String PUB_NAME = "PUB_NAME";
    @DataType(type = "VARCHAR(150)")
    String ADDRESS = "ADDRESS";
    @DataType(type = "VARCHAR(3) DEFAULT 'Y' ")
    String IS_ACTIVE = "IS_ACTIVE";
}
