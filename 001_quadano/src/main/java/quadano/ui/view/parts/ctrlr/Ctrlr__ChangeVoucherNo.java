/*
 * Controller for a dialog with fiscal-year and serial-number fields; it only sets focus and
 * exposes its controls, so reading the fields and handling the change button happen in the caller.
 */
package quadano.ui.view.parts.ctrlr;

import fxapp.ui.focus.TField;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

public class Ctrlr__ChangeVoucherNo implements Initializable {

    @Override
    public void initialize(URL location, ResourceBundle resources)
    {
    	focus();
    }

    @FXML
    private Label l_message;

    @FXML
    private Button btn_change;

    @FXML
    private TextField tf_fiscal_yr, tf_serial_no;
    
    private void focus()
    {
    	// Focus starts on the serial number and moves on to the change button, skipping the fiscal
    	// year field.
    	new TField(tf_serial_no).gainDefaultFocus();
    	new TField(tf_serial_no).moveTo(btn_change);
    }

	public Label getL_message() {
		return l_message;
	}

	public Button getBtn_change() {
		return btn_change;
	}

	public TextField getTf_fiscal_yr() {
		return tf_fiscal_yr;
	}

	public TextField getTf_serial_no() {
		return tf_serial_no;
	}

    
}
