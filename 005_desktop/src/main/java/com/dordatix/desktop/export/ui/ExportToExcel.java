/*
 * Shows a small screen that writes a list of string rows to an .xls file chosen by folder and
 * name. The constructor loads the FXML, init takes the controls from the controller and fills in
 * defaults, and actions wires the two buttons. Pressing export shows an indeterminate progress bar
 * and disables both buttons. It then runs List_To_Excel on a worker thread and reports the outcome
 * as the export button's text. The list, column names and default file name are held for the life
 * of the screen and passed unchanged to the writer.
 */
package com.dordatix.desktop.export.ui;

import com.dordatix.desktop.export.util.List_To_Excel;

import fxapp.ui.screen.InternalScreen;

import java.io.File;
import java.util.List;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextField;
import javafx.stage.DirectoryChooser;

public class ExportToExcel extends InternalScreen {

    /**
     * Rows to write, one String array per row, passed to List_To_Excel as given.
     */
    List<String[]> list;
    String[] columnNames = new String[]{};
    String fileName = "";

    Ctrlr__ExportToExcel ctrlr;
    private TextField tf_location, tf_filename;
    ProgressBar progressbar;
    private Button btn_export_to_excel, btn_change_location;

    /**
     * super must load the FXML first, so that getLoader has a controller for init. The fields are
     * set before init because init copies fileName into the name field. actions runs last because
     * it needs the buttons that init fetched.
     */
    public ExportToExcel(List<String[]> list, String[] columnNames, String fileName) {
        super("/com/dordatix/desktop/export/ui/export_to_excel.fxml", true);
        this.list = list;
        this.fileName = fileName;
        this.columnNames = columnNames;
        init();
        actions();
    }

    private void init() {
        // The cast holds only while the FXML names Ctrlr__ExportToExcel as its controller; any
        // other controller type throws ClassCastException here.
        ctrlr = (Ctrlr__ExportToExcel) getLoader().getController();

        tf_location = ctrlr.getTf_location();
        tf_filename = ctrlr.getTf_FileName();
        btn_export_to_excel = ctrlr.getBtn_export_to_excel();
        btn_change_location = ctrlr.getBtn_change_location();
        progressbar = ctrlr.getProgressbar();
        // The default folder is the user's Desktop, or the home folder where there is none.
        File desktop = new File(System.getProperty("user.home"), "Desktop");
        tf_location.setText(desktop.isDirectory() ? desktop.getPath() : desktop.getParent());
        tf_filename.setText(fileName);
        // The bar stays hidden until an export starts.
        progressbar.setVisible(false);
    }

    private void actions() {
        btn_change_location.setOnAction(e -> {
            DirectoryChooser directoryChooser = new DirectoryChooser();

            // showDialog blocks until the dialog closes and returns null on cancel, so the
            // location field keeps its previous value in that case.
            File selectedDirectory = directoryChooser.showDialog(this.getScene().getWindow());

            if (selectedDirectory == null) {
                System.out.println("No folder is selected");
            } else {
                tf_location.setText(selectedDirectory.getAbsolutePath());
            }
        });

        btn_export_to_excel.setOnAction(e -> {

            // The task only posts export() to the FX thread and returns 0; its value is never
            // read.
            Task t = new Task<Integer>() {
                @Override
                protected Integer call() throws Exception {
                    // The worker thread only schedules export; export changes controls on the FX thread
                    // and writes the file on a worker of its own.
                    Platform.runLater(() -> {
                        export();
                    });
                    return 0;
                }
            };
            new Thread(t).start();

        });
    }

    private void export() {
        // An empty name stops the export with no message. A name of only spaces is not empty and
        // goes through.
        if (tf_filename.getText().isEmpty()) {
            return;
        }

        progressbar.setVisible(true);
        btn_export_to_excel.setDisable(true);
        btn_change_location.setDisable(true);
        // No extension here; setFileName adds ".xls", so folder "/home/u/Desktop" and name "sales"
        // give "/home/u/Desktop/sales.xls".
        String filePath = tf_location.getText() + File.separator + tf_filename.getText();

        // A progress of -1 puts the bar in indeterminate mode, since the file size and row
        // progress are not tracked.
        progressbar.setProgress(-1f);

        // columnNames may be an empty array, in which case List_To_Excel writes no header row.
        List_To_Excel lte = new List_To_Excel(list).setColumnNames(columnNames).setFileName(filePath);
        Task<Boolean> writer = new Task<Boolean>() {
            @Override
            protected Boolean call() throws Exception {
                return lte.export();
            }
        };
        // Task handlers run on the FX thread, so they can change controls. A false value means
        // List_To_Excel caught an IOException, for example on a folder that cannot be written.
        writer.setOnSucceeded(ev -> {
            if (writer.getValue()) {
                btn_export_to_excel.setText("EXPORTED");
            } else {
                btn_export_to_excel.setText("ERROR..!");
            }
            progressbar.setVisible(false);
        });
        // Runs when call() throws, that is, for exceptions that List_To_Excel.export does not
        // catch itself.
        writer.setOnFailed(ev -> {
            btn_export_to_excel.setText("ERROR..!");
            progressbar.setVisible(false);
        });
        new Thread(writer).start();

    }

}
