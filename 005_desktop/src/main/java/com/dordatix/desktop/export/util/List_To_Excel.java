/*
 * Writes a list of string rows to an .xls workbook with Apache POI HSSF. Callers build it in this
 * order: the constructor with rows, then setColumnNames, then setFileName, then export(). export
 * creates one sheet and the shared styles, writes an optional bold header row and then the data
 * rows. Strings that look numeric become numeric cells, and those with a decimal point get a
 * "0.00" format. It then autosizes the header columns and writes the file, returning false on an
 * IOException. The workbook, sheet, current row and cell are instance state that these private
 * steps share.
 */
package com.dordatix.desktop.export.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;

public class List_To_Excel {

    public List_To_Excel(List<String[]> list) {
        this.list = list;
    }

    /**
     * Uses the name stored by setFileName. If setFileName was never called, the name is null and
     * the FileOutputStream constructor throws a NullPointerException, which is not an IOException,
     * so it is not turned into false.
     */
    public boolean export() {
        return export(FileName);
    }

    /**
     * The parameter hides the field, and the path is used exactly as given, without the ".xls"
     * that setFileName adds.
     */
    public boolean export(String FileName) {
        try {
            sheet = workBook.createSheet("sheet");
            createStyles(workBook);
            createColumnHeader();
            createRows();

            // Only columns counted by columnNames are autosized. With no header, no column is
            // sized, and data wider than the header leaves its extra columns at default width.
            for (int i = 0; i < columnNames.length; i++) {
                sheet.autoSizeColumn(i);
            }

            // try-with-resources closes the stream even if the write fails. A missing folder
            // raises FileNotFoundException, which is an IOException and so makes export return
            // false.
            try (FileOutputStream out = new FileOutputStream(FileName)) {
                workBook.write(out);
            }
            return true;

        } catch (IOException ex) {
            System.out.println("Error in exporting: " + ex.toString());
            return false;
        }

    }

    private boolean isNumber(String value) {
        // The pattern is an optional sign, optional digits and an optional point, then at least
        // one digit. "12", "-3.5" and ".5" match; "5.", "1e3", "1,000" and "" do not. null is
        // rejected before matching.
        return value != null && value.matches("[-+]?\\d*\\.?\\d+");
    }

    private void createRows() {
        for (int i = 0; i < list.size(); i++) {
            // The header takes row 0, so with column names list index 0 goes to sheet row 1;
            // without them it goes to row 0.
            row = (columnNames.length == 0) ? sheet.createRow(i) : sheet.createRow(i + 1);
            String[] rowData = list.get(i);
            for (int j = 0; j < rowData.length; j++) {
                String value = rowData[j];
                cell = row.createCell(j);
                // Numbers are stored as doubles, so leading zeros are dropped: "007" becomes 7.
                // Integers keep the default format, while "3.5" is shown as 3.50 through the
                // decimal style.
                if (isNumber(value)) {
                    if (value.contains(".")) {
                        cell.setCellStyle(getDecimalStyle());
                        cell.setCellValue(Double.parseDouble(value));
                    } else {
                        cell.setCellValue(Double.parseDouble(value));
                    }
                } else {
                    cell.setCellValue(value);
                }
            }
        }
    }

    private void createColumnHeader() {
        // An empty columnNames array means no header row, which matches the row offset in
        // createRows.
        if (columnNames.length == 0) {
            return;
        }
        row = sheet.createRow(0);
        for (int i = 0; i < columnNames.length; i++) {
            cell = row.createCell(i);
            cell.setCellStyle(getBoldStyle());
            cell.setCellValue(columnNames[i]);
        }
    }

    private CellStyle getDecimalStyle() {
        return this.styleDecimal;
    }

    private CellStyle getBoldStyle() {
        return this.styleBold;
    }

    /**
     * The two styles are made once per export and shared by every cell that uses them, rather than
     * creating one style per cell.
     */
    private void createStyles(HSSFWorkbook workBook) {

        // STYLE DECIMAL 
        styleDecimal = workBook.createCellStyle();
        styleDecimal.setDataFormat(workBook.createDataFormat().getFormat("0.00"));

        // STYLE BOLD
        styleBold = workBook.createCellStyle();
        Font f = workBook.createFont();
        f.setBold(true);
        styleBold.setFont(f);

    }

    public List_To_Excel setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
        return this;
    }

    /**
     * Always appends ".xls": "/home/u/Desktop/sales" becomes "/home/u/Desktop/sales.xls", and a
     * name already ending in ".xls" gets it twice.
     */
    public List_To_Excel setFileName(String FileName) {
        this.FileName = FileName + ".xls";
        return this;
    }

    /**
     * Created with the object, so all export calls on one instance add to the same workbook.
     */
    HSSFWorkbook workBook = new HSSFWorkbook();
    HSSFSheet sheet;
    Row row = null;
    Cell cell = null;
    CellStyle styleDecimal, styleBold;

    List<String[]> list;
    /**
     * Defaults to an empty array, so the header and autosize loops do nothing when setColumnNames
     * is not called.
     */
    String[] columnNames = new String[]{};
    String FileName;

}
