/*
 * Names the STATUTORY_MASTER columns as string constants equal to their column names, with SQL
 * types on @DataType and the table name on @Table. A row describes one tax by type, name,
 * description, nature and taxability. It also holds the tax's rate components, a LEDGER_ID, an
 * APPLICABLE_FROM value and audit columns.
 */
package px.accounts.v3.tables.tbl;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "STATUTORY_MASTER")
public interface T__Statutory {

	@DataType(type = "BIGINT PRIMARY KEY")
	public static final String ID = "ID";

	@DataType(type = "VARCHAR(50)")
	public static final String TAX_TYPE = "TAX_TYPE";

	@DataType(type = "VARCHAR(200)")
	public static final String TAX_NAME = "TAX_NAME";

	@DataType(type = "VARCHAR(200)")
	public static final String TAX_DESCRIPTION = "TAX_DESCRIPTION";

	@DataType(type = "VARCHAR(100)")
	public static final String TAX_NATURE = "TAX_NATURE";

	@DataType(type = "VARCHAR(30)")
	public static final String TAXABILITY = "TAXABILITY";

	/**
	 * Each tax component and TOTAL_TAX is a separate DECIMAL(30, 2) column; nothing in the schema
	 * keeps TOTAL_TAX equal to the sum of the others.
	 */
	@DataType(type = "DECIMAL(30, 2)")
	public static final String INTEGRATED_TAX = "INTEGRATED_TAX";

	@DataType(type = "DECIMAL(30, 2)")
	public static final String STATE_TAX = "STATE_TAX";

	@DataType(type = "DECIMAL(30, 2)")
	public static final String CENTRAL_TAX = "CENTRAL_TAX";

	@DataType(type = "DECIMAL(30, 2)")
	public static final String CESS = "CESS";

	@DataType(type = "DECIMAL(30, 2)")
	public static final String VAT = "VAT";

	@DataType(type = "DECIMAL(30, 2)")
	public static final String TOTAL_TAX = "TOTAL_TAX";

	/**
	 * AC_VOUCHER's STATUTORY_ID and STATUTORY_LEDGER_ID have the same BIGINT type as ID and
	 * LEDGER_ID here.
	 */
	@DataType(type = "BIGINT")
	public static final String LEDGER_ID = "LEDGER_ID";

	@DataType(type = "BIGINT")
	public static final String APPLICABLE_FROM = "APPLICABLE_FROM";

	@DataType(type = "BIGINT")
	public static final String CREATE_ON = "CREATE_ON";

	@DataType(type = "BIGINT")
	public static final String CREATE_BY = "CREATE_BY";

	@DataType(type = "BIGINT")
	public static final String MODIFY_ON = "MODIFY_ON";

	@DataType(type = "BIGINT")
	public static final String MODIFY_BY = "MODIFY_BY";

	@DataType(type = " VARCHAR(1) DEFAULT 'Y' ")
	public static final String IS_ACTIVE = "IS_ACTIVE";

}
