/*
 * FXML controller for the report preview screen. The loader injects the holder grid, the labels,
 * the choice boxes and the buttons. initialize fills the export choice box with two fixed entries
 * and selects the first. FXPreview takes the holder, the format and export boxes and the
 * set-default button through the getters, and fills the format box itself.
 */
package com.dordatix.desktop.print.ui;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

public class Ctrlr__Preview implements Initializable {

    /**
     * Entries shown in the export box, in this order; index 0, "Export to PDF", is the initial
     * selection.
     */
    String[] exports = new String[]{"Export to PDF", "Export to Excel"};
    String dir = "info/print/";

    @FXML
    private VBox vbx_print_holder;

    @FXML
    private GridPane holder;

    @FXML
    private Label l_headline;

    @FXML
    private ChoiceBox<String> ch_format;

    @FXML
    private Button btn_print;

    @FXML
    private Button btn_set_default;

    @FXML
    private ChoiceBox<String> ch_export;

    @FXML
    private Button btn_export;

    private void init() {
        ch_export.setItems(FXCollections.observableArrayList(exports));
        ch_export.getSelectionModel().select(0);
    }

    public GridPane getHolder() {
        return holder;
    }

    public ChoiceBox<String> getChFormat() {
        return ch_format;
    }

    public ChoiceBox<String> getChExport() {
        return ch_export;
    }

    public Button getSetDefaultButton() {
        return btn_set_default;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
    }
}
