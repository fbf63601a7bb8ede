/*
 * Names of SQLite tables as string constants; classes that implement this interface inherit them
 * and splice them into CREATE TABLE text and metadata lookups.
 */
package fxapp.sqlite.tables;

public interface SQLITE_TableList {

    public final static String TABLE_SOFT_USER
            = "SOFT_USER";
    
    public final static String COMPANY_DETAIL
            = "COMPANY_DETAIL";

    public final static String PRINT_SETUP
            = "PRINT_SETUP";

    public final static String PRINT_PARAMS
            = "PRINT_PARAMS";
    
    public final static String TABLE_UPDATE
            = "SOFT_UPDATE";

}
