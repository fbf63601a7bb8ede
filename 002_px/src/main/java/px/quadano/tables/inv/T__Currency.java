/*
 * Describes the CURRENCY table: one row per symbol, with INR as the rate V__Book multiplies book
 * prices by.
 */
package px.quadano.tables.inv;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "CURRENCY")
public interface T__Currency {
    
    @DataType(type = "BIGINT PRIMARY KEY")
    String ID = "ID";
    @DataType(type = "VARCHAR(10)")
    String SYMBOL = "SYMBOL";
    @DataType(type = "DOUBLE")
    String INR = "INR";
    @DataType(type = "VARCHAR(3) DEFAULT 'Y' ")
    String IS_ACTIVE = "IS_ACTIVE";
}
