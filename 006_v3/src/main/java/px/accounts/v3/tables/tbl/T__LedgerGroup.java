/*
 * Names the LEDGER_GROUP columns as string constants equal to their column names, with SQL types
 * on @DataType; PARENT_ID shares ID's BIGINT type, so a group row can hold another group's ID.
 */
package px.accounts.v3.tables.tbl;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "LEDGER_GROUP")
public interface T__LedgerGroup {

	@DataType(type = "BIGINT PRIMARY KEY")
	public static final String ID = "ID";

	@DataType(type = "BIGINT")
	public static final String PARENT_ID = "PARENT_ID";

	@DataType(type = "VARCHAR(50)")
	public static final String GROUP_NAME = "GROUP_NAME";

	@DataType(type = "VARCHAR(50)")
	public static final String NATURE = "NATURE";

	@DataType(type = "VARCHAR(3)")
	public static final String HAS_ADDRESS = "HAS_ADDRESS";

	@DataType(type = "VARCHAR(3)")
	public static final String INTEREST = "INTEREST";

}
