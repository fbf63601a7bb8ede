/*
 * Seeds the ledger tables in a fixed order: groups, masters, details, accounts, then address book,
 * each checking stored rows first.
 */
package px.quadano.tables.ddata;

public class Default_Data {

    public void Insert_Default_Data() {
        new Default_Data__Ledger_Group().InsertDefaultData();
        new Default_Data__LedgerMaster().InsertDefaultData();
        new Default_Data__LedgerDetail().InsertDefaultData();
        new Default_Data__LedgerAccount().InsertDefaultData();
        new Default_Data__LedgerAddress().InsertDefaultData();
    }
        
}
