/*
 * Constants name the columns of the VOUCHER_NOS table, each paired through @DataType with its SQL
 * definition.
 */
package px.quadano.tables.xtra;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "VOUCHER_NOS")
public interface T__VchNo {

    /**
     * Unlike the identity ID in DB_LOG, this key is not generated, so each insert must supply a
     * unique value.
     */
    @DataType(type = "BIGINT PRIMARY KEY")
    static final String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    static final String T_NAME = "T_NAME";

    @DataType(type = "VARCHAR(100)")
    static final String T_ID = "T_ID";

    @DataType(type = "VARCHAR(20)")
    static final String FYEAR = "FYEAR";

    @DataType(type = "VARCHAR(100)")
    static final String VCH_TYPE = "VCH_TYPE";

    @DataType(type = "INTEGER")
    static final String SLNO = "SLNO";

    /**
     * IS_ACTIVE takes 'Y' whenever an insert omits it.
     */
    @DataType(type = "VARCHAR(1) DEFAULT 'Y' ")
    static final String IS_ACTIVE = "IS_ACTIVE";
}
