/*
 * Names the LEDGER_MASTER columns as string constants equal to their column names, with SQL types
 * on @DataType. A row holds the ledger name and alias, parent and child group ids, NATURE, and
 * audit columns.
 */
package px.accounts.v3.tables.tbl;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "LEDGER_MASTER")
public interface T__LedgerMaster {

	@DataType(type = "BIGINT PRIMARY KEY")
	public static final String ID = "ID";

	@DataType(type = "VARCHAR(200)")
	public static final String LEDGER_NAME = "LEDGER_NAME";

	@DataType(type = "VARCHAR(200)")
	public static final String LEDGER_ALIAS = "LEDGER_ALIAS";

	@DataType(type = "BIGINT")
	public static final String PARENT_GROUP_ID = "PARENT_GROUP_ID";

	@DataType(type = "BIGINT")
	public static final String CHILD_GROUP_ID = "CHILD_GROUP_ID";

	@DataType(type = "VARCHAR(50)")
	public static final String NATURE = "NATURE";

	@DataType(type = "BIGINT")
	public static final String CREATE_ON = "CREATE_ON";

	@DataType(type = "BIGINT")
	public static final String CREATE_BY = "CREATE_BY";

	@DataType(type = "BIGINT")
	public static final String MODIFY_ON = "MODIFY_ON";

	@DataType(type = "BIGINT")
	public static final String MODIFY_BY = "MODIFY_BY";

	/**
	 * Both flags are one character and default to 'Y', so a new row is visible and active unless
	 * the insert sets them.
	 */
	@DataType(type = "VARCHAR(1) DEFAULT 'Y' ")
	public static final String IS_VISIBLE = "IS_VISIBLE";

	@DataType(type = "VARCHAR(1) DEFAULT 'Y' ")
	public static final String IS_ACTIVE = "IS_ACTIVE";
}
