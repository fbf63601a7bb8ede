/*
 * Holds the DDL for V_BOOK, listing active books with their currency rate and INR-converted price.
 */
package px.quadano.tables.inv;

public interface V__Book {

    String V_BOOK = "V_BOOK";

    /**
     * PRICE 10 at rate 80 gives INR_PRICE 800.
     */
    String Q_V_BOOK = " CREATE VIEW " + V_BOOK + " AS "
            + " SELECT BK.*, (CURR." + T__Currency.INR
            + " * BK." + T__Book.PRICE + ") AS INR_PRICE, CURR." + T__Currency.INR + " AS INR_VALUE "
            + " FROM " + "BOOK" + " BK "
            + " INNER JOIN " + "CURRENCY" + " CURR ON CURR." + T__Currency.SYMBOL + " = BK." + T__Book.CURRENCY + " "
            + " WHERE BK." + T__Book.IS_ACTIVE + " = 'Y' ";
}
