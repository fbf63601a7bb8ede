/*
 * Adds ledger groups from ledger_groups.csv, resuming after the rows already stored rather than
 * skipping a non-empty table.
 */
package px.quadano.tables.ddata;

import app.db2.query.DbUpdater;

import fxapp.utils.filez.CSV_Reader;

import java.util.ArrayList;

import px.accounts.v3.models.LedgerGroups;

public class Default_Data__Ledger_Group {

    String TABLE_NAME = "LEDGER_GROUP";
    ArrayList<String[]> list;

    private void Load_File() {
        CSV_Reader reader = new CSV_Reader("info/files/samples/ledger_groups.csv");
        list = reader.getCSVData();
    }

    public void InsertDefaultData() {

        int count = new Default_Data_Exists(TABLE_NAME).DataExist();

        Load_File();
        // The list includes a header, so with count rows stored, list indices 1 to count are taken
        // as present.
        if (list.size() <= count) {
            return;
        }
        // With 5 rows stored and 8 list entries, from is 6 and indices 6 and 7 are inserted.
        int from = count + 1;
        try {
            for (int i = from; i < list.size(); i++) {
                String[] arr = list.get(i);
                LedgerGroups group = new LedgerGroups();
                group.setId(Long.parseLong(arr[0]));
                group.setParentId(Long.parseLong(arr[1]));
                group.setGroupNmae(arr[2]);
                group.setNature(arr[3]);
                group.setHasAddress(arr[4]);
                group.setInterest(arr[5]);
                new DbUpdater().insert(group);
            }
        } catch (Exception ex) {
            System.out.println("Error" + ex.toString());
        }
    }
}
