/*
 * Turns a line's io_type into stock changes for its item when that line is added, edited or
 * deleted.
 */
package quadano.ui.pos.utils;

import px.quadano.inv.stock.StockUpdater;
import px.quadano.models.InvVoucher;

public class PosStocks {

    InvVoucher voucher;
    InvVoucher oldVoucher;

    private static final String INWARD = "I";
    private static final String OUTWARD = "O";
    private static final String ADJUSTMENT = "A";
    private static final String NOT_APPLICABLE = "N/A";

    public PosStocks(InvVoucher voucher) {
        this.voucher = voucher;
    }

    public void updateOnAdd() {
        if (voucher.getIo_type().equals(INWARD)) {
            new StockUpdater().updateInward(voucher.getQnty(), voucher.getItem_id(), true);
        }
        if (voucher.getIo_type().equals(OUTWARD)) {
            new StockUpdater().updateOutward(voucher.getQnty(), voucher.getItem_id(), false);
        }
    }

    /**
     * Moves only the quantity difference: old 5 and new 8 give diff -3 and qnty 3, with the flag
     * updateOnAdd uses. When the quantity shrinks, the flag matches updateOnDelete, and equal
     * quantities pass zero.
     */
    public void updateOnUpdate(InvVoucher eVch) {
        int currentQnty = voucher.getQnty();
        int oldQnty = eVch.getQnty();

        int diff = oldQnty - currentQnty;
        int qnty = diff < 0 ? diff * -1 : diff;

        if (voucher.getIo_type().equals(INWARD)) {
            new StockUpdater().updateInward(qnty, voucher.getItem_id(), diff < 0);
        }
        if (voucher.getIo_type().equals(OUTWARD)) {
            new StockUpdater().updateOutward(qnty, voucher.getItem_id(), diff > 0);
        }
    }

    /**
     * Uses the flags opposite to updateOnAdd, reversing that line's stock change.
     */
    public void updateOnDelete() {
        if (voucher.getIo_type().equals(INWARD)) {
            new StockUpdater().updateInward(voucher.getQnty(), voucher.getItem_id(), false);
        }
        if (voucher.getIo_type().equals(OUTWARD)) {
            new StockUpdater().updateOutward(voucher.getQnty(), voucher.getItem_id(), true);
        }
    }

}
