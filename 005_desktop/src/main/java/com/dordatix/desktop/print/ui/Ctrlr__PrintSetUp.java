/*
 * FXML controller for the print-parameter setup screen. The loader injects the combo box, the
 * description area, the save button and the message label. PrintSetUp reads them through the
 * getters and fills the combo box through setCbox.
 */
package com.dordatix.desktop.print.ui;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;

public class Ctrlr__PrintSetUp implements Initializable {

    ObservableList<String> obList;

    @FXML
    private ComboBox<String> combo_box;

    @FXML
    private TextArea tf_description;

    @FXML
    private Button btn_save;

    @FXML
    private Label l_message;

    private void init() {

    }

    /**
     * Copies the array into a new observable list, so later changes to the array do not reach the
     * box. It then selects index 0 and focuses the box. Because PrintSetUp calls this before
     * adding its value listener, the initial selection does not trigger a lookup. An empty array
     * leaves the box with no selection.
     */
    public void setCbox(String[] items) {
        List<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(items));
        obList = FXCollections.observableArrayList(list);
        combo_box.setItems(obList);
        combo_box.getSelectionModel().select(0);
        combo_box.requestFocus();

    }

    public ComboBox<String> getCombo_box() {
        return combo_box;
    }

    public TextArea getTf_description() {
        return tf_description;
    }

    public Button getBtn_save() {
        return btn_save;
    }

    public Label getL_message() {
        return l_message;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
    }
}
