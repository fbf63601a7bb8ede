/*
 * Shared SQL for writing the BOOK table, with ? placeholders that must be bound in the column
 * order written.
 */
package px.quadano.inv.master;

public interface Book_Query {
    
    /**
     * 18 placeholders, one for each listed column from ISBN through IS_ACTIVE.
     */
    public static final String BOOK_INSERT = "INSERT INTO BOOK" +
            "(ISBN, TITLE, CATEGORY, AUTHOR, PUBLISHER, " +
            " PUB_CODE, EDITION, PUB_YEAR, " +
            "LANGUAGE, CURRENCY, PRICE, " +
            " OPENING_STOCK, INWARD_STOCK, " +
            "OUTWARD_STOCK, ADJUSTED_STOCK, CLOSING_STOCK, STORE, IS_ACTIVE) "+
            " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * 13 SET values come first, then ID as the 14th parameter; the stock columns are left
     * unchanged.
     */
    public static final String BOOK_UPDATE = "UPDATE BOOK SET ISBN = ? , " +
            "TITLE = ? , CATEGORY = ? , AUTHOR = ? , " +
            "PUBLISHER = ? , " +
            " PUB_CODE = ? , EDITION = ? , PUB_YEAR = ? , LANGUAGE = ? , " +
            "CURRENCY = ? , PRICE = ? , " +
            " STORE = ? , IS_ACTIVE = ? WHERE ID = ? ";
    
    /**
     * Adds CLOSING_STOCK and matches by ISBN: the first parameter is the new ISBN and the 15th is
     * the ISBN of the row to change.
     */
    public static final String BOOK_UPDATE_BY_ISBN = "UPDATE BOOK SET ISBN = ? , " +
            "TITLE = ? , CATEGORY = ? , AUTHOR = ? , " +
            "PUBLISHER = ? , " +
            " PUB_CODE = ? , EDITION = ? , PUB_YEAR = ? , LANGUAGE = ? , " +
            "CURRENCY = ? , PRICE = ? , CLOSING_STOCK = ?, " +
            " STORE = ? , IS_ACTIVE = ? WHERE ISBN = ? ";
    
    public static final String BOOK_UPDATE_PRICE = "UPDATE BOOK SET " +
            "CURRENCY = ? , PRICE = ? WHERE ID = ? ";

    
}
