/*
 * FXML controller for the export-to-Excel screen. The FXML loader injects the location and
 * file-name fields, the two buttons and the progress bar into the annotated fields. The getters
 * hand those controls to ExportToExcel, which fills in their values and attaches every action.
 * initialize runs once, after injection, and only calls init.
 */
package com.dordatix.desktop.export.ui;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextField;

public class Ctrlr__ExportToExcel implements Initializable {

    private void init() {
    }

    @FXML
    private TextField tf_location;

    @FXML
    private TextField tf_filename;

    @FXML
    private Button btn_export_to_excel;

    @FXML
    private Button btn_change_location;

    @FXML
    private ProgressBar progressbar;

    /**
     * Returns the injected control, which stays null until the FXML loader has run; the other
     * getters below behave the same way.
     */
    public TextField getTf_location() {
        return tf_location;
    }

    public TextField getTf_FileName() {
        return tf_filename;
    }

    public Button getBtn_export_to_excel() {
        return btn_export_to_excel;
    }

    public Button getBtn_change_location() {
        return btn_change_location;
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
    }
}
