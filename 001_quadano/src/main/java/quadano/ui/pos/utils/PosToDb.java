/*
 * Writes single voucher lines to the database; for insert, edit and delete, once the write reports
 * a changed row, it saves the master and adjusts stock.
 */
package quadano.ui.pos.utils;

import app.db2.query.DbUpdater;

import px.quadano.models.InvVoucher;

public class PosToDb {

    private PosComponent pos;

    public PosToDb(PosComponent pos) {
        this.pos = pos;
    }

    public void saveItem(InvVoucher vch) {

        int row = new DbUpdater().insert(vch);
        if (row > 0) {
            pos.saveMaster();
            new PosStocks(vch).updateOnAdd();

        }
    }

    public void updateItem(InvVoucher vch, InvVoucher eVch) {

        System.out.println("old vch qnty: "+eVch.getQnty());
        int row = new DbUpdater().update(vch);
        if (row > 0) {
            pos.saveMaster();
            new PosStocks(vch).updateOnUpdate(eVch);

        }
    }

    /**
     * Writes the line alone, with no master save and no stock change; updateItems relies on this.
     */
    public void updateItem(InvVoucher vch) {
        new DbUpdater().update(vch);

    }

    public void deleteItem(InvVoucher vch) {
        // Deleting only flags the row inactive and updates it, so the stock reversal still uses
        // the line's quantity.
        vch.setIs_active("N");
        int row = new DbUpdater().update(vch);
        if (row > 0) {
            pos.saveMaster();
            new PosStocks(vch).updateOnDelete();

        }

    }
}
