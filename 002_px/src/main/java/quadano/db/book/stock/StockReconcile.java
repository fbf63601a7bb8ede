package quadano.db.book.stock;

import app.db2.query.DbUpdater;

import px.quadano.inv.stock.StockUpdater;

/**
 * Brings the stock columns of one BOOK row back in line with its active voucher lines (V_STOCK_IO):
 * inward and outward are summed again, then closing is recomputed from them.
 */
public class StockReconcile {

    public boolean reconcile(long itemId) {
        String query = "UPDATE BOOK SET "
                + "INWARD_STOCK = (SELECT COALESCE(SUM(QNTY),0) FROM V_STOCK_IO WHERE ITEM_ID = ? AND IO_TYPE = 'I'), "
                + "OUTWARD_STOCK = (SELECT COALESCE(SUM(QNTY),0) FROM V_STOCK_IO WHERE ITEM_ID = ? AND IO_TYPE = 'O') "
                + "WHERE ID = ? ";
        boolean ok = new DbUpdater().setQuery(query)
                .bindParam(itemId)
                .bindParam(itemId)
                .bindParam(itemId)
                .executeOk();
        return ok && new StockUpdater().updateClosing(itemId);
    }
}
