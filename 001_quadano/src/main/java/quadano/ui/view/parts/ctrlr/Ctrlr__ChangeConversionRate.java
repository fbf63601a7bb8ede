/*
 * Holds the fields of a dialog for changing a currency symbol and its conversion rate; it sets no
 * handlers, leaving the change button and message label to the caller.
 */
package quadano.ui.view.parts.ctrlr;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

public class Ctrlr__ChangeConversionRate implements Initializable {

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    @FXML
    private JFXButton btn_close;

    @FXML
    private TextField tf_rate, tf_symbol;

    @FXML
    private Label l_message;
    @FXML
    private JFXButton btn_change;

	public Label getMsgLabel() {
		return l_message;
	}
    public Button getChangeBtn() {
    	return btn_change;
    }
    public String getCurSymbol() {
    	return tf_symbol.getText();
    }
    
    public double getRate() {
    	// Empty or non-numeric rate text throws NumberFormatException to the caller.
    	return Double.parseDouble(tf_rate.getText());
    }
}
