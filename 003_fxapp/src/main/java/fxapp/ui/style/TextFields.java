/*
 * Keeps a reference to the TextField given at construction and nothing else.
 */
package fxapp.ui.style;

import javafx.scene.control.TextField;

public class TextFields {

    private TextField tfield;

    public TextFields(TextField tfield) {
        this.tfield = tfield;
    }

}
