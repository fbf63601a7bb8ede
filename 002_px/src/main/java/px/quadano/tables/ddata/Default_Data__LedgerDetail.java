/*
 * Seeds LEDGER_DETAIL from ledger_details.csv when the table is empty, mapping each data row's
 * fourteen columns by position onto a LedgerDetail and inserting it via DbUpdater.
 */
package px.quadano.tables.ddata;

import app.db2.query.DbUpdater;

import fxapp.utils.filez.CSV_Reader;

import java.util.ArrayList;

import px.accounts.v3.models.LedgerDetail;

public class Default_Data__LedgerDetail {

    String TABLE_NAME = "LEDGER_DETAIL";
    ArrayList<String[]> list;

    private void Load_File() {
        CSV_Reader reader = new CSV_Reader("info/files/samples/ledger_details.csv");
        list = reader.getCSVData();
    }

    public void InsertDefaultData() {
        if (new Default_Data_Exists(TABLE_NAME).Exists()) {
            // Printed only on this path; an empty CSV returns without a message.
            System.out.println("Default data already inserted...");
            return;
        }

        Load_File();

        if (list.isEmpty()) {
            return;
        }

        try {
            // Index 0 is the header and is skipped, so each data row must supply at least fourteen
            // fields.
            for (int i = 1; i < list.size(); i++) {
                String[] arr = list.get(i);
                LedgerDetail det = new LedgerDetail();
                det.setId(Long.parseLong(arr[0]));
                det.setLedgerId(Long.parseLong(arr[1]));
                // Text and flag columns (2, 3, 7 to 9 and 12) pass through as strings; only the
                // numeric columns are parsed.
                det.setInventoryValue(arr[2]);
                det.setCostCenter(arr[3]);
                det.setTaxRate(Double.parseDouble(arr[4]));
                det.setInterestRate(Double.parseDouble(arr[5]));
                det.setCreditLimit(Double.parseDouble(arr[6]));
                det.setCanEditFromLedgerMaster(arr[7]);
                det.setShowInLedgerMaster(arr[8]);
                det.setShowInSale(arr[9]);
                det.setDebit(Double.parseDouble(arr[10]));
                det.setCredit(Double.parseDouble(arr[11]));
                det.setCrdr(arr[12]);
                det.setBalance(Double.parseDouble(arr[13]));
                new DbUpdater().insert(det);
            }

        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
        }

    }
}
