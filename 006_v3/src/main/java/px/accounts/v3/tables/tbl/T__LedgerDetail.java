/*
 * Names the columns of the LEDGER_DETAIL table as string constants equal to their column names,
 * with SQL types on @DataType. Each row holds per-ledger settings keyed by LEDGER_ID: a type code,
 * three-character flag columns, rates and a credit limit. It also carries TOTAL_DEBIT,
 * TOTAL_CREDIT, CRDR and BALANCE columns.
 */
package px.accounts.v3.tables.tbl;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "LEDGER_DETAIL")
public interface T__LedgerDetail {

	@DataType(type = "BIGINT PRIMARY KEY")
	public static final String ID = "ID";

	@DataType(type = "BIGINT")
	public static final String LEDGER_ID = "LEDGER_ID";

	@DataType(type = "INTEGER")
	public static final String LEDGER_TYPE = "LEDGER_TYPE";

	@DataType(type = "VARCHAR(3)")
	public static final String INVENTORY_VALUE = "INVENTORY_VALUE";

	@DataType(type = "VARCHAR(3)")
	public static final String COST_CENTER = "COST_CENTER";

	@DataType(type = "DECIMAL(30, 2)")
	public static final String TAX_RATE = "TAX_RATE";

	@DataType(type = "DECIMAL(30, 2)")
	public static final String INTEREST_RATE = "INTEREST_RATE";

	@DataType(type = "DECIMAL(30, 2)")
	public static final String CREDIT_LIMIT = "CREDIT_LIMIT";

	@DataType(type = "VARCHAR(3)")
	public static final String CAN_EDIT_FROM_LEDGER_MASTER = "CAN_EDIT_FROM_LEDGER_MASTER";

	@DataType(type = "VARCHAR(3)")
	public static final String SHOW_IN_LEDGER_MASTER = "SHOW_IN_LEDGER_MASTER";

	/**
	 * Only SHOW_IN_SALE and GST_APPLICABLE have a default: an insert that leaves them out gets
	 * 'NO', which fills VARCHAR(3) exactly. The other flag columns are left NULL when omitted.
	 */
	@DataType(type = "VARCHAR(3) DEFAULT 'NO' ")
	public static final String SHOW_IN_SALE = "SHOW_IN_SALE";

	@DataType(type = "VARCHAR(3) DEFAULT 'NO' ")
	public static final String GST_APPLICABLE = "GST_APPLICABLE";
	
	@DataType(type = "DECIMAL(30, 2)")
	public static final String TOTAL_DEBIT = "TOTAL_DEBIT";

	@DataType(type = "DECIMAL(30, 2)")
	public static final String TOTAL_CREDIT = "TOTAL_CREDIT";

	@DataType(type = "VARCHAR(2)")
	public static final String CRDR = "CRDR";

	@DataType(type = "DECIMAL(30, 2)")
	public static final String BALANCE = "BALANCE";

}
