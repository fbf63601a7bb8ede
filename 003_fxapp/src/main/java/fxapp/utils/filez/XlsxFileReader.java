/*
 * Loads one sheet of an .xlsx workbook with Apache POI into a list of string arrays, one per row.
 * Callers call setColumnCount before read, because each row array is sized from it, and then take
 * the rows from getXlsData. readXlsx walks every row and cell, and getCellData evaluates formulas
 * in place before turning each value into text. Errors are logged rather than thrown, which leaves
 * whatever rows were read before the failure.
 */
package fxapp.utils.filez;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class XlsxFileReader {

    /**
     * The default of 1 means that, without setColumnCount, only the first cell of each row is
     * kept.
     */
    int columnCount = 1;
    ArrayList<String[]> xlsData = new ArrayList<>();
    String xlRow[];
    int sheetNo = 0;
    XSSFWorkbook xlsxWBook;
    XSSFSheet xlsxSheet;
    FormulaEvaluator formulaEvaluator;

    String fileName = "";

    public XlsxFileReader(String fileName, int sheetNo) {
        this.fileName = fileName;
        this.sheetNo = sheetNo;
    }

    public void read() {
        // This checks only that the name contains .xlsx somewhere, not that it ends with it.
        if (fileName.contains(".xlsx")) {
            readXlsx();
        } else {
            System.out.println("Format not supported");
        }
    }

    private void readXlsx() {
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(new File(fileName));
            xlsxWBook = new XSSFWorkbook(fis);
            xlsxSheet = xlsxWBook.getSheetAt(sheetNo);
            formulaEvaluator = xlsxWBook.getCreationHelper().createFormulaEvaluator();
            for (Row row : xlsxSheet) {
                int celCount = 0;
                xlRow = new String[columnCount];
                // cells beyond columnCount are skipped
                for (Cell cell : row) {
                    if (celCount < columnCount) {
                        // Cells fill slots in iteration order, not by column index, and row
                        // iteration skips cells that were never defined, so a gap shifts later
                        // values left. For example, with columnCount 3 and no cell in B, the
                        // values of A and C fill slots 0 and 1, and slot 2 stays null.
                        xlRow[celCount] = getCellData(cell);
                    }
                    celCount++;
                }
                xlsData.add(xlRow);
            }

        } catch (FileNotFoundException ex) {
            Logger.getLogger(XlsxFileReader.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(XlsxFileReader.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(XlsxFileReader.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private String getCellData(Cell cell) {
        Object obj = null;
        CellType cellType = formulaEvaluator.evaluateInCell(cell).getCellType();
        switch (cellType) {
            case NUMERIC:
                obj = cell.getNumericCellValue();
                break;
            case STRING:
                obj = cell.getStringCellValue();
                break;
            case FORMULA:
                obj = cell.getCellFormula();
                break;
            case BLANK:
                obj = "";
                break;
            case ERROR:
                obj = "";
                break;
            case BOOLEAN:
                obj = cell.getBooleanCellValue();
                break;
        }
        // String.valueOf gives numbers as double text, so 5 becomes "5.0", and a null obj becomes
        // "null".
        return String.valueOf(obj);
    }

    public void setColumnCount(int columnCount) {

        this.columnCount = columnCount;
    }

    public ArrayList<String[]> getXlsData() {
        return xlsData;
    }

}
