/*
 * Seeds LEDGER_ACCOUNT from a sample CSV, but only when the table has no rows. Each row after the
 * header becomes a LedgerAccounts object filled by column position, and is inserted one at a time
 * through DbUpdater.
 */
package px.quadano.tables.ddata;

import app.db2.query.DbUpdater;

import fxapp.utils.filez.CSV_Reader;

import java.util.ArrayList;

import px.accounts.v3.models.LedgerAccounts;

public class Default_Data__LedgerAccount {

    String TABLE_NAME = "LEDGER_ACCOUNT";
    /**
     * Parsed CSV rows, set by Load_File before the loop reads them.
     */
    ArrayList<String[]> list;

    private void Load_File() {
        CSV_Reader reader = new CSV_Reader("info/files/samples/ledger_accounts.csv");
        list = reader.getCSVData();
    }

    public void InsertDefaultData() {
        if (new Default_Data_Exists(TABLE_NAME).Exists()) {
            return;
        }

        Load_File();
        try {
            if (list.isEmpty()) {
                return;
            }
            // Starts at 1 to skip the header row; a header-only file inserts nothing.
            for (int i = 1; i < list.size(); i++) {
                String[] arr = list.get(i);
                LedgerAccounts ac = new LedgerAccounts();
                ac.setId(Long.parseLong(arr[0]));
                ac.setSlNo(Long.parseLong(arr[1]));
                ac.setLongdate(Long.parseLong(arr[2]));
                ac.setParticulars(arr[3]);
                ac.setNote(arr[4]);
                ac.setVoucherType(arr[5]);
                ac.setVoucherNo(arr[6]);
                ac.setLedgerId(Long.parseLong(arr[7]));
                ac.setCredit(Double.parseDouble(arr[8]));
                ac.setDebit(Double.parseDouble(arr[9]));
                ac.setCrDr(arr[10]);
                ac.setBalance(Double.parseDouble(arr[11]));
                new DbUpdater().insert(ac);
            }
        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
        }
    }
}
