/*
 * Screen for editing named print text parameters that reports later read through ParamReader. A
 * combo box lists the parameter names, and picking one loads its stored text into the text area.
 * Save writes the text back through Db__PrintParam. Text in braces is stored between <b> tags and
 * line breaks as <br/>; loading converts them back for editing.
 */
package com.dordatix.desktop.print.ui;

import fxapp.sqlite.config.Db__PrintParam;
import fxapp.sqlite.models.PrintParams;
import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.style.Labels;

import java.util.ArrayList;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextArea;

public class PrintSetUp extends InternalScreen {

    /**
     * init runs before actions, so setCbox selects the placeholder before the value listener
     * exists and no lookup runs for it.
     */
    public PrintSetUp() {
        super("/com/dordatix/desktop/print/ui/print_setup.fxml", true);
        init();
        actions();
    }

    ArrayList<PrintParams> arr = new ArrayList<>();
    /**
     * Index 0 is a placeholder that save rejects; the rest are the names used as database keys.
     */
    String[] options = new String[]{"Select Parameter", "Invoice TNC",
        "Invoice Footer", "Cash Memo TNC", "Challan TNC", "Challan Footer", "Proforma TNC", "Proforma Footer", "Footer"};
    Labels labels;

    Button btn_save;
    Ctrlr__PrintSetUp ctrlr;
    Db__PrintParam db;
    boolean paramExists = false;

    private void init() {
        ctrlr = (Ctrlr__PrintSetUp) this.getLoader().getController();
        btn_save = ctrlr.getBtn_save();
        combo_box = ctrlr.getCombo_box();
        tf_description = ctrlr.getTf_description();
        labels = new Labels(ctrlr.getL_message());

        db = new Db__PrintParam();

        ctrlr.setCbox(options);

    }

    private void actions() {
        BtnKey key = new BtnKey(btn_save);
        key.onEnter(() -> {
            // An empty description is checked first, so the message reports an empty value even
            // when no parameter is selected.
            if (tf_description.getText().isEmpty()) {
                labels.setErrorText("Value is empty");
                return;
            }
            String paramName = combo_box.getSelectionModel().getSelectedItem();
            if (options[0].equals(paramName)) {
                labels.setErrorText("Select a parameter");
                return;
            }
            // "Pay {now}\nThanks" is stored as "Pay <b>now</b><br/>Thanks".
            String paramValue = toHtml(tf_description.getText());
            // Both outcomes use setInfoText, so a failed save is shown with the same styling as a
            // success.
            if (db.save(paramName, paramValue)) {
                labels.setInfoText("Saved successfully");
            } else {
                labels.setInfoText("Error in saving");
            }

        });

        combo_box.valueProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                // Runs on every value change, including a switch back to the placeholder, which
                // looks up "Select Parameter" like any other name.
                loadValue(newValue);
            }
        });

    }

    private void loadValue(String st) {
        // Cleared first so that a parameter with no stored value shows the prompt instead of the
        // previous text.
        tf_description.setText("");

        String s = db.getValue(st);
        if (s.isEmpty()) {
            tf_description.setPromptText("Enter description");
            paramExists = false;
            return;
        } else {
            paramExists = true;
            tf_description.setText(fromHtml(s));
        }
    }

    private String toHtml(String text) {
        text = text.replace("{", "<b>");
        text = text.replace("}", "</b>");
        text = text.replace("\n", "<br/>");
        return text;

    }

    /**
     * Reverses toHtml only for text that had no literal "<b>", "</b>" or "<br/>" of its own: a
     * typed "a<b>" is saved unchanged and comes back as "a{".
     */
    private String fromHtml(String text) {
        text = text.replace("<b>", "{");
        text = text.replace("</b>", "}");
        text = text.replace("<br/>", "\n");
        return text;
    }

    private ComboBox<String> combo_box;
    private TextArea tf_description;

}
