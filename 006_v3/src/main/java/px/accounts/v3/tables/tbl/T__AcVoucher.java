/*
 * Names the columns of the AC_VOUCHER table as string constants, each equal to its column name.
 * Each constant carries its SQL type text on @DataType, and @Table gives the table name. SQL built
 * elsewhere can use these constants in place of literal column names, and anything reading the
 * annotations gets the full column definitions.
 */
package px.accounts.v3.tables.tbl;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "AC_VOUCHER")
public interface T__AcVoucher {

	/**
	 * The type text has no generated-value clause, so each insert must supply its own ID.
	 */
	@DataType(type = "BIGINT PRIMARY KEY")
	String ID = "ID";

	@DataType(type = "BIGINT")
	String LONGDATE = "LONGDATE";

	@DataType(type = "VARCHAR(20)")
	String PREFIX = "PREFIX";

	@DataType(type = "VARCHAR(20)")
	String FYEAR = "FYEAR";

	@DataType(type = "VARCHAR(50)")
	String VCH_NO = "VCH_NO";

	@DataType(type = "VARCHAR(50)")
	String VCH_TYPE = "VCH_TYPE";

	@DataType(type = "BIGINT")
	String NUM = "NUM";

	@DataType(type = "BIGINT")
	String DR_LEDGER_ID = "DR_LEDGER_ID";

	@DataType(type = "BIGINT")
	String CR_LEDGER_ID = "CR_LEDGER_ID";

	@DataType(type = "VARCHAR(200)")
	String PARTICULARS = "PARTICULARS";

	@DataType(type = "VARCHAR(300)")
	String NOTES = "NOTES";

	/**
	 * DECIMAL(30, 2) keeps two digits after the point and up to 28 before it; every amount, rate
	 * and percentage column here uses it.
	 */
	@DataType(type = "DECIMAL(30, 2)")
	String AMOUNT = "AMOUNT";

	@DataType(type = "VARCHAR(20)")
	String MODE = "MODE";

	@DataType(type = "VARCHAR(50)")
	String INST_NO = "INST_NO";

	/**
	 * INST_DATE, REF_DATE and REF_DUE_DATE are text, unlike the BIGINT LONGDATE, so the database
	 * orders them character by character.
	 */
	@DataType(type = "VARCHAR(50)")
	String INST_DATE = "INST_DATE";

	@DataType(type = "VARCHAR(150)")
	String BANK_NAME = "BANK_NAME";

	@DataType(type = "VARCHAR(50)")
	String REF_TYPE = "REF_TYPE";

	@DataType(type = "VARCHAR(50)")
	String REF_NO = "REF_NO";

	@DataType(type = "VARCHAR(50)")
	String REF_DATE = "REF_DATE";

	@DataType(type = "DECIMAL(30, 2)")
	String REF_AMOUNT = "REF_AMOUNT";

	@DataType(type = "VARCHAR(50)")
	String REF_DUE_DATE = "REF_DUE_DATE";
	@DataType(type = "BIGINT")

	String STATUTORY_ID = "STATUTORY_ID";

	@DataType(type = "BIGINT")
	String STATUTORY_LEDGER_ID = "STATUTORY_LEDGER_ID";

	@DataType(type = "VARCHAR(50)")
	String TAX_NAME = "TAX_NAME";

	@DataType(type = "VARCHAR(20)")
	String TAX_TYPE = "TAX_TYPE";

	@DataType(type = "DECIMAL(30, 2)")
	String TAX_PERCENTAGE = "TAX_PERCENTAGE";

	@DataType(type = "DECIMAL(30, 2)")
	String TAX_AMOUNT = "TAX_AMOUNT";
	@DataType(type = "DECIMAL(30, 2)")

	String TOTAL_AMOUNT = "TOTAL_AMOUNT";

	@DataType(type = "BIGINT")
	String ACID_DR = "ACID_DR";

	@DataType(type = "BIGINT")
	String ACID_CR = "ACID_CR";

	@DataType(type = "BIGINT")
	String ACID_TAX = "ACID_TAX";
	
	@DataType(type = "BIGINT")
	String CREATE_ON = "CREATE_ON";

	@DataType(type = "BIGINT")
	String CREATE_BY = "CREATE_BY";

	@DataType(type = "BIGINT")
	String MODIFY_ON = "MODIFY_ON";

	@DataType(type = "BIGINT")
	String MODIFY_BY = "MODIFY_BY";

	@DataType(type = "VARCHAR(1) DEFAULT 'Y' ")
	String IS_ACTIVE = "IS_ACTIVE";
}
