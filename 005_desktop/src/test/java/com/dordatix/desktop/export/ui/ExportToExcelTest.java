/*
 * Checks the spreadsheet export end to end. The export screen opens with a header and two rows,
 * and its location field is expected to start at an existing directory. The test then points the
 * location at a temporary directory, clicks export and waits for the button to read EXPORTED.
 * Last, it reads the written .xls back with POI and compares the header and every data cell to the
 * input, row by row.
 */
package com.dordatix.desktop.export.ui;

import static org.junit.jupiter.api.Assertions.*;

import fxapp.ui.screen.Screen;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.framework.junit5.ApplicationExtension;
import org.testfx.framework.junit5.Start;
import org.testfx.util.WaitForAsyncUtils;

@ExtendWith(ApplicationExtension.class)
class ExportToExcelTest {

    @TempDir
    Path tmp;

    /**
     * Runs on the FX thread before each test, registering the holder with Screen so the export
     * screen has somewhere to open.
     */
    @Start
    void start(Stage stage) {
        StackPane holder = new StackPane();
        Screen.get().setHolder(holder);
        stage.setScene(new Scene(holder, 800, 600));
        stage.show();
    }

    @Test
    void writesAnXlsWhoseRowsMatchTheTable(FxRobot robot) throws Exception {
        String[] header = {"DATE", "INVOICE NO", "PARTY/LEDGER AC", "GRAND TOTAL"};
        List<String[]> rows = List.of(
                new String[]{"17-12-2026", "S-0042", "Ravi Books", "750.00"},
                new String[]{"18-12-2026", "S-0043", "Mitra & Sons", "1200.50"});
        robot.interact(() -> Screen.open(new ExportToExcel(rows, header, "SaleDatewise")));
        TextField location = robot.lookup("#tf_location").queryAs(TextField.class);
        assertTrue(new File(location.getText()).isDirectory(), location.getText());

        // Controls are changed inside interact so the update happens on the FX thread.
        robot.interact(() -> location.setText(tmp.toString()));
        robot.clickOn("#btn_export_to_excel");
        Button export = robot.lookup("#btn_export_to_excel").queryAs(Button.class);
        // The export completes asynchronously, so the test waits up to ten seconds for the
        // button's text to change.
        WaitForAsyncUtils.waitFor(10, TimeUnit.SECONDS, () -> export.getText().equals("EXPORTED"));

        // The file is expected in the chosen directory under the given name with an .xls suffix.
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(tmp.resolve("SaleDatewise.xls").toFile()))) {
            Sheet sheet = book.getSheetAt(0);
            DataFormatter f = new DataFormatter();
            // getLastRowNum is zero-based: the header at 0 plus two data rows gives 2, the size of
            // rows.
            assertEquals(rows.size(), sheet.getLastRowNum());
            for (int r = 0; r <= rows.size(); r++) {
                // Row 0 is the header, and sheet row r holds rows.get(r - 1).
                String[] expected = r == 0 ? header : rows.get(r - 1);
                Row row = sheet.getRow(r);
                for (int c = 0; c < expected.length; c++) {
                    // DataFormatter turns each cell into text, so every comparison is string to
                    // string.
                    assertEquals(expected[c], f.formatCellValue(row.getCell(c)), "row " + r + " cell " + c);
                }
            }
        }
    }
}
