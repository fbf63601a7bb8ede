/*
 * Reads a CSV file as UTF-8 through opencsv and collects each row as a string array in a list that
 * getCSVData returns, printing each row's column count as it goes.
 */
package fxapp.utils.filez;

import au.com.bytecode.opencsv.CSVReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CSV_Reader {

    public CSV_Reader(String file) {
        this.file = file;
    }

    public ArrayList<String[]> getCSVData() {
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String[] nextLine;
            int rowNumber = 1;
            while ((nextLine = reader.readNext()) != null) {
                int col = nextLine.length;
                System.out.println("Columns : " + col);
                arrList.add(nextLine);
                rowNumber++;
            }
            System.out.println("Rows:: " + rowNumber);

        } catch (IOException ex) {
            // After the message is printed, the rows read before the failure are still returned.
            System.out.println("Error in Reading File: " + ex.toString());
        }

        return arrList;
    }
    String file = "";
    File f;

    /**
     * This list is kept across calls, so each further getCSVData call appends the file's rows
     * again.
     */
    ArrayList<String[]> arrList = new ArrayList<>();
}
