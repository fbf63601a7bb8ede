/*
 * Seeds LEDGER_MASTER from ledger_masters.csv when the table is empty, turning each data row after
 * the header into a LedgerMaster and inserting it.
 */
package px.quadano.tables.ddata;

import app.db2.query.DbUpdater;

import fxapp.utils.filez.CSV_Reader;

import java.util.ArrayList;

import px.accounts.v3.models.LedgerMaster;

public class Default_Data__LedgerMaster {

    String TABLE_NAME = "LEDGER_MASTER";
    ArrayList<String[]> list;

    private void Load_File() {
        CSV_Reader reader = new CSV_Reader("info/files/samples/ledger_masters.csv");
        list = reader.getCSVData();
    }

    public void InsertDefaultData() {

        try {
            // The check, file load and loop all sit inside the try, so any exception from them is
            // printed rather than thrown.
            if (new Default_Data_Exists(TABLE_NAME).Exists()) {
            System.out.println("Default data already inserted...");
            return;
        }

        Load_File();
        
        if (list.isEmpty()) {
            return;
        }

          
            for (int i = 1; i < list.size(); i++) {
                String[] arr = list.get(i);
                LedgerMaster master = new LedgerMaster();
                master.setId(Long.parseLong(arr[0]));
                // Name and alias are stored upper-cased, so "Cash" is saved as "CASH".
                master.setLedgerName(arr[1].toUpperCase());
                master.setLedgerAlias(arr[2].toUpperCase());
                master.setParentGroupId(Long.parseLong(arr[3]));
                master.setChildGroupId(Long.parseLong(arr[4]));
                master.setNature(arr[5]);
                // Columns 6 to 9 are not read; the flags come from columns 10 and 11, so each row
                // needs at least twelve fields.
                master.setIsVisible(arr[10]);
                master.setIsActive(arr[11]);
                new DbUpdater().insert(master);
            }

        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
        }

    }
}
