package quadano.db.book.stock;

import app.db2.query.DbLoader;

/**
 * Stock of one item from VIEW_STOCK_STATEMENT over LONGDATE from "from" inclusive up to "to"
 * exclusive. The opening row has LONGDATE 0, so from = 0 includes it.
 */
public class StockStatement {

    public int getIOQnty(long itemId, long fromDate, long toDate) {
        String query = "SELECT COALESCE(SUM(STOCK),0) AS TOTAL FROM VIEW_STOCK_STATEMENT "
                + "WHERE ITEM_ID = ? AND LONGDATE >= ? AND LONGDATE < ? ";
        return new DbLoader().setQuery(query)
                .bindParam(1, itemId)
                .bindParam(2, fromDate)
                .bindParam(3, toDate)
                .getCount();
    }
}
