/*
 * Names the columns of the LEDGER_ACCOUNT table as string constants equal to their column names,
 * with SQL types on @DataType. A row carries a ledger id, a voucher type and number, separate
 * DEBIT and CREDIT amounts, a CRDR marker and a BALANCE. It also has creation, modification and
 * IS_ACTIVE columns.
 */
package px.accounts.v3.tables.tbl;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "LEDGER_ACCOUNT")
public interface T__LedgerAccount {

	@DataType(type = "BIGINT PRIMARY KEY")
	public static final String ID = "ID";

	@DataType(type = "BIGINT")
	public static final String SL_NO = "SL_NO";

	@DataType(type = "BIGINT")
	public static final String LONGDATE = "LONGDATE";

	@DataType(type = "BIGINT")
	public static final String LEDGER_ID = "LEDGER_ID";

	@DataType(type = "VARCHAR(100)")
	public static final String VOUCHER_TYPE = "VOUCHER_TYPE";

	@DataType(type = "VARCHAR(100)")
	public static final String VOUCHER_NO = "VOUCHER_NO";

	@DataType(type = "VARCHAR(300)")
	public static final String PARTICULARS = "PARTICULARS";

	@DataType(type = "VARCHAR(300)")
	public static final String NOTE = "NOTE";
	
	@DataType(type = "DECIMAL(30, 2)")
	public static final String DEBIT = "DEBIT";

	@DataType(type = "DECIMAL(30, 2)")
	public static final String CREDIT = "CREDIT";

	/**
	 * CRDR holds at most two characters, and nothing in the schema ties its value to BALANCE.
	 */
	@DataType(type = "VARCHAR(2)")
	public static final String CRDR = "CRDR";

	@DataType(type = "DECIMAL(30, 2)")
	public static final String BALANCE = "BALANCE";

	@DataType(type = "BIGINT")
	public static final String CREATE_ON = "CREATE_ON";

	@DataType(type = "BIGINT")
	public static final String CREATE_BY = "CREATE_BY";

	@DataType(type = "BIGINT")
	public static final String MODIFY_ON = "MODIFY_ON";

	@DataType(type = "BIGINT")
	public static final String MODIFY_BY = "MODIFY_BY";

	/**
	 * Here IS_ACTIVE is VARCHAR(3), wider than the one-character IS_ACTIVE of the other tables,
	 * and it defaults to 'Y'.
	 */
	@DataType(type = "VARCHAR(3) DEFAULT 'Y' ")
	public static final String IS_ACTIVE = "IS_ACTIVE";
}
