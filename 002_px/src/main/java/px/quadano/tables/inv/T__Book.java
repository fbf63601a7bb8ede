/*
 * Describes the BOOK table for the schema layer: the Table annotation names it, and each constant
 * is a column name whose DataType annotation holds the SQL column definition. V__Book builds its
 * query from these constants.
 */
package px.quadano.tables.inv;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "BOOK")
public interface T__Book {

    @DataType(type = "BIGINT PRIMARY KEY")
    String ID = "ID";
    @DataType(type = "VARCHAR(20)")
    String ISBN = "ISBN";
    @DataType(type = "VARCHAR(200)")
    String TITLE = "TITLE";
    @DataType(type = "VARCHAR(100)")
    String CATEGORY = "CATEGORY";
    @DataType(type = "VARCHAR(100)")
    String AUTHOR = "AUTHOR";
    @DataType(type = "VARCHAR(100)")
    String PUBLISHER = "PUBLISHER";
    @DataType(type = "VARCHAR(20)")
    String PUB_CODE = "PUB_CODE";
    @DataType(type = "VARCHAR(30)")
    String EDITION = "EDITION";
    @DataType(type = "VARCHAR(10)")
    String PUB_YEAR = "PUB_YEAR";
    @DataType(type = "VARCHAR(30)")
    String LANGUAGE = "LANGUAGE";
    /**
     * Matched against CURRENCY.SYMBOL in V__Book; a book whose code has no match is left out of
     * that view.
     */
    @DataType(type = "VARCHAR(10)")
    String CURRENCY = "CURRENCY";
    /**
     * Two decimal places; V__Book multiplies this by the currency's INR rate.
     */
    @DataType(type = "DECIMAL(20, 2)")
    String PRICE = "PRICE";
    /**
     * The stock counts are separate columns with no default, so they start as NULL unless set.
     */
    @DataType(type = "INTEGER")
    String OPENING_STOCK = "OPENING_STOCK";
    @DataType(type = "INTEGER")
    String INWARD_STOCK = "INWARD_STOCK";
    @DataType(type = "INTEGER")
    String OUTWARD_STOCK = "OUTWARD_STOCK";
    @DataType(type = "INTEGER")
    String ADJUSTED_STOCK = "ADJUSTED_STOCK";
    @DataType(type = "INTEGER")
    String CLOSING_STOCK = "CLOSING_STOCK";
    @DataType(type = "VARCHAR(1) DEFAULT 'Y'")
    String STATUS = "STATUS";
    @DataType(type = "INTEGER")
    String STORE = "STORE";
    @DataType(type = "VARCHAR(3) DEFAULT 'Y' ")
    String IS_ACTIVE = "IS_ACTIVE";

}
