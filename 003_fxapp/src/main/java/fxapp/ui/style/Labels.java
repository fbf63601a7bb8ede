package fxapp.ui.style;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.paint.Color;

/**
 * Writes a message into a label in the colour of its kind; safe to call off the FX thread.
 */
public class Labels {

    private Label label;

    public Labels() {
    }

    public Labels(Label l) {
        this.label = l;
    }

    public Labels setLabel(Label l) {
        this.label = l;
        return this;
    }

    public void setInfoText(String text) {
        show(text, Color.STEELBLUE);
    }

    public void setErrorText(String text) {
        show(text, Color.RED);
    }

    public void setSuccessText(String text) {
        show(text, Color.GREEN);
    }

    private void show(String text, Color color) {
        Runnable r = () -> {
            label.setTextFill(color);
            label.setText(text);
        };
        if (Platform.isFxApplicationThread()) {
            r.run();
        } else {
            Platform.runLater(r);
        }
    }
}
