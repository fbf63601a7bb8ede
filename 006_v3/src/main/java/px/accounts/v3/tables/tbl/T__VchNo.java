/*
 * Names the VOUCHER_NOS columns as string constants equal to their column names, with SQL types on
 * @DataType; T_ID is text, unlike the BIGINT ID columns elsewhere, and SLNO is an INTEGER.
 */
package px.accounts.v3.tables.tbl;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "VOUCHER_NOS")
public interface T__VchNo {

    @DataType(type = "BIGINT PRIMARY KEY")
    String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    String T_NAME = "T_NAME";

    @DataType(type = "VARCHAR(100)")
    String T_ID = "T_ID";

    @DataType(type = "VARCHAR(20)")
    String FYEAR = "FYEAR";

    @DataType(type = "VARCHAR(100)")
    String VCH_TYPE = "VCH_TYPE";

    @DataType(type = "INTEGER")
    String SLNO = "SLNO";

    @DataType(type = "VARCHAR(1) DEFAULT 'Y' ")
    String IS_ACTIVE = "IS_ACTIVE";
}
