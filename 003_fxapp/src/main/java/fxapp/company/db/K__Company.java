/*
 * Declares the COMPANY table's column names as string constants, each tagged with @DataType giving
 * its SQL type, and names the table through @Table. Company and Company_Save implement this
 * interface so these constants can be used unqualified in field annotations, query strings and map
 * keys. Changing a constant's value renames the column everywhere it is used, while the type text
 * lives only here.
 */
package fxapp.company.db;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table (
	tableName = "COMPANY"
)
public interface K__Company {

	// ID is the only primary key. Company_Save keys its UPDATE's WHERE and its skip-on-zero check
	// on it.
	@DataType (type = "BIGINT PRIMARY KEY")
	public static final String ID = "ID";
	
	@DataType(type = "BIGINT")
	public static final String USER_ID = "USER_ID";

	@DataType (type = "INTEGER")
	public static final String PIN_NO = "PIN_NO";
	
	@DataType(type = "BIGINT")
	public static final String PLAN_ID = "PLAN_ID";
	
	@DataType(type = "VARCHAR(200)")
	public static final String APP_NAME = "APP_NAME";

	@DataType (type = "VARCHAR(200)")
	public static final String COMPANY_NAME = "COMPANY_NAME";
	
	@DataType(type = "VARCHAR(200)")
	public static final String TAG_LINE = "TAG_LINE";

	@DataType (type = "VARCHAR(200)")
	public static final String EMAIL = "EMAIL";
	
	@DataType (type = "VARCHAR(200)")
	public static final String PHONE_NO = "PHONE_NO";
	
	@DataType (type = "VARCHAR(200)")
	public static final String GSTN = "GSTN";
	
	@DataType (type = "VARCHAR(200)")
	public static final String PAN_NO = "PAN_NO";
	
	@DataType (type = "VARCHAR(200)")
	public static final String TIN_NO = "TIN_NO";
	
	@DataType (type = "VARCHAR(200)")
	public static final String CST_NO = "CST_NO";
		
	@DataType (type = "VARCHAR(200)")
	public static final String ADDRESS = "ADDRESS";

	@DataType (type = "VARCHAR(200)")
	public static final String CITY = "CITY";

	@DataType (type = "VARCHAR(200)")
	public static final String STATE = "STATE";

	@DataType (type = "VARCHAR(200)")
	public static final String ZIP = "ZIP";

	@DataType (type = "VARCHAR(200)")
	public static final String CURRENT_FYEAR = "CURRENT_FYEAR";

	@DataType (type = "VARCHAR(200)")
	public static final String SYNC_URL = "SYNC_URL";

	@DataType (type = "VARCHAR(200)")
	public static final String BACKUP_URL = "BACKUP_URL";

	@DataType (type = "VARCHAR(200)")
	public static final String ONLINE_ACCESS_URL = "ONLINE_ACCESS_URL";
	
	@DataType (type = "VARCHAR(200)")
	public static final String REGISTRANT_NAME = "REGISTRANT_NAME";
	
	@DataType (type = "VARCHAR(200)")
	public static final String REGISTRANT_TYPE = "REGISTRANT_TYPE";
	
	@DataType (type = "BIGINT")
	public static final String REGISTER_ON = "REGISTER_ON";
	
	// Holds epoch milliseconds that Company_Save may store negated, so negative values are
	// expected in this column.
	@DataType (type = "BIGINT")
	public static final String VALID_TILL = "VALID_TILL";

	// Only 50 characters, narrower than most text columns here; SERVER_NAME and OS share this
	// width.
	@DataType (type = "VARCHAR(50)")
	public static final String ACTIVATION_CODE = "ACTIVATION_CODE";
	
	@DataType (type = "BIGINT")
	public static final String TOTAL_USAGE = "TOTAL_USAGE";

	@DataType (type = "INTEGER")
	public static final String TOTAL_USERS = "TOTAL_USERS";

	@DataType (type = "VARCHAR(50)")
	public static final String SERVER_NAME = "SERVER_NAME";

	@DataType (type = "VARCHAR(50)")
	public static final String OS = "OS";

	@DataType (type = "BIGINT")
	public static final String PARTNER_ID = "PARTNER_ID";

	@DataType (type = "BIGINT")
	public static final String SOLD_BY = "SOLD_BY";

	@DataType (type = "BIGINT")
	public static final String CONSULTANT_ID = "CONSULTANT_ID";

	// Three characters, enough for the "NO" and "Y" defaults set in Company.
	@DataType (type = "VARCHAR(3)")
	public static final String IS_LICENCED = "IS_LICENCED";

	@DataType (type = "BIGINT")
	public static final String LICENCED_DATE = "LICENCED_DATE";

	@DataType (type = "VARCHAR(3)")
	public static final String IS_ACTIVE = "IS_ACTIVE";

	// LAST_ACTIVE and LAST_BACKUP come last; Company maps both, though neither insert nor update
	// in Company_Save writes them.
	@DataType(type = "BIGINT")
	public static final String LAST_ACTIVE = "LAST_ACTIVE";

	@DataType(type = "BIGINT")
	public static final String LAST_BACKUP = "LAST_BACKUP";

}
