/*
 * Inserts one address record, id 1 linked to ledger 1, into ADDRESS_BOOK when that table is empty.
 */
package px.quadano.tables.ddata;

import app.db2.query.DbUpdater;

import px.accounts.v3.models.LedgerAddress;

public class Default_Data__LedgerAddress {

    String TABLE_NAME = "ADDRESS_BOOK";

    public void InsertDefaultData() {
        if (new Default_Data_Exists(TABLE_NAME).Exists()) {
            return;
        }
        LedgerAddress addr = new LedgerAddress();
        addr.setId(1L);
        addr.setLedgerId(1L);
        new DbUpdater().insert(addr);
    }
}
