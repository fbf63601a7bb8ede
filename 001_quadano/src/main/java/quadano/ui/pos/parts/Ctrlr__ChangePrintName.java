/*
 * Controller that exposes a form's symbol and rate fields, its message label and its change button
 * to the screen that owns it; initialize does nothing.
 */
package quadano.ui.pos.parts;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

public class Ctrlr__ChangePrintName implements Initializable {

    @FXML
    private JFXButton btn_close;
    @FXML
    private TextField tf_symbol;
    @FXML
    private TextField tf_rate;
    @FXML
    private Label l_message;
    @FXML
    private JFXButton btn_change;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    public Label getMsgLabel() {
        return l_message;
    }

    /**
     * Returned as a plain Button, so callers depend only on the JavaFX type.
     */
    public Button getChangeBtn() {
        return btn_change;
    }

    public String getCurSymbol() {
        return tf_symbol.getText();
    }

    /**
     * Parses the rate text on each call; empty or non-numeric text throws NumberFormatException.
     */
    public double getRate() {
        return Double.parseDouble(tf_rate.getText());
    }

}
