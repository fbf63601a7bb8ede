/*
 * Fetches the stock in/out rows for one item within a date range from V_STOCK_IO, with DbList
 * mapping each row to InvVoucher.
 */
package quadano.db.pos.io;

import app.db2.query.DbList;

import java.util.ArrayList;

import px.quadano.models.InvVoucher;

public class IOListLoader {

    ArrayList<InvVoucher> arr;

    public ArrayList<InvVoucher> loadByDate(long itemId, long from, long to) {
        arr = new ArrayList();
        String query = "SELECT * FROM V_STOCK_IO "
                + "WHERE ITEM_ID = ? "
                + "AND ( LONGDATE >= ? AND LONGDATE < ? ) ";

        DbList<InvVoucher> db = new DbList(InvVoucher.class);
        // Parameters follow the placeholder order: the item, then the inclusive start and the
        // exclusive end.
        db.setQuery(query)
                .bindParam(1, itemId)
                .bindParam(2, from)
                .bindParam(3, to);

        return db.getAll();
    }

}
