/*
 * Names the columns of the ADDRESS_BOOK table as string constants equal to their column names,
 * with the SQL type of each on @DataType and the table name on @Table. Each row holds contact,
 * address, tax registration and membership details, and LEDGER_ID has the same BIGINT type as
 * LEDGER_MASTER.ID.
 */
package px.accounts.v3.tables.tbl;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "ADDRESS_BOOK")
public interface T__AddressBook {

	@DataType(type = "BIGINT PRIMARY KEY")
	public static final String ID = "ID";

	@DataType(type = "BIGINT")
	public static final String LEDGER_ID = "LEDGER_ID";

	@DataType(type = "VARCHAR(200)")
	public static final String CONTACT_PERSON = "CONTACT_PERSON";

	@DataType(type = "VARCHAR(300)")
	public static final String ADDRESS = "ADDRESS";

	@DataType(type = "VARCHAR(50)")
	public static final String STATE = "STATE";

	/**
	 * STATE_CODE is an INTEGER while STATE is text, so a code written with a leading zero is
	 * stored without it, 07 becoming 7.
	 */
	@DataType(type = "INTEGER")
	public static final String STATE_CODE = "STATE_CODE";

	@DataType(type = "VARCHAR(50)")
	public static final String CITY = "CITY";

	@DataType(type = "VARCHAR(20)")
	public static final String ZIP = "ZIP";

	@DataType(type = "VARCHAR(100)")
	public static final String PHONE_NO = "PHONE_NO";

	@DataType(type = "VARCHAR(100)")
	public static final String EMAIL = "EMAIL";

	@DataType(type = "VARCHAR(100)")
	public static final String GSTN = "GSTN";

	@DataType(type = "VARCHAR(30)")
	public static final String PAN_IT_NO = "PAN_IT_NO";

	@DataType(type = "VARCHAR(30)")
	public static final String SALES_TAX_NO = "SALES_TAX_NO";

	@DataType(type = "VARCHAR(30)")
	public static final String CST_NO = "CST_NO";

	@DataType(type = "VARCHAR(30)")
	public static final String CUSTOMER_TYPE = "CUSTOMER_TYPE";

	@DataType(type = "VARCHAR(30)")
	public static final String MEMBER_NO = "MEMBER_NO";

	@DataType(type = "VARCHAR(30)")
	public static final String MEMBER_TYPE = "MEMBER_TYPE";

	/**
	 * These day and membership columns are BIGINT numbers, like LONGDATE, not SQL date types.
	 */
	@DataType(type = "BIGINT")
	public static final String B_DAY = "B_DAY";

	@DataType(type = "BIGINT")
	public static final String A_DAY = "A_DAY";

	@DataType(type = "BIGINT")
	public static final String MEMBERSHIP_ISSUED = "MEMBERSHIP_ISSUED";

	@DataType(type = "BIGINT")
	public static final String MEMBERSHIP_EXPIRY = "MEMBERSHIP_EXPIRY";

	@DataType(type = "DECIMAL(30, 2)")
	public static final String MEMBERSHIP_AMOUNT = "MEMBERSHIP_AMOUNT";

	@DataType(type = "INTEGER")
	public static final String POINTS = "POINTS";

	/**
	 * DECIMAL(13, 2) is narrower than the money columns: it allows 11 digits before the point, so
	 * 99999999999.99 is the largest value it holds.
	 */
	@DataType(type = "DECIMAL(13, 2)")
	public static final String POINTS_DIVDER = "POINTS_DIVDER";

	@DataType(type = "VARCHAR(30)")
	public static final String REFER_BY = "REFER_BY";

	@DataType(type = "BIGINT")
	public static final String LONGDATE = "LONGDATE";

	@DataType(type = "BIGINT")
	public static final String CONVERTED_DATE = "CONVERTED_DATE";

}
