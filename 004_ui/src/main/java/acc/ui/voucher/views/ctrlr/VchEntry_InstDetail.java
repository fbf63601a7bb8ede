/*
 * Controls the instrument detail panel: a payment mode combo plus number, date and source bank
 * fields. initialize fills the combo and selects the first mode; setAction, called later by the
 * owning form, links the fields with Enter.
 */
package acc.ui.voucher.views.ctrlr;

import fxapp.ui.focus.CBox;
import fxapp.ui.focus.OnEnterPress;
import fxapp.ui.focus.TField;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;

public class VchEntry_InstDetail implements Initializable {

    @FXML
    private ComboBox<String> cbox_mode;

    @FXML
    private TextField tf_inst_no;

    @FXML
    private TextField tf_inst_date;

    @FXML
    private TextField tf_source_bank;
    /**
     * Order matters: modes[0] is the default selection set in init.
     */
    String [] modes = {"Cheque", "NEFT/RTGS", "Deposit", "Other"};
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		init();
	}
	
	private void init() {
		ObservableList<String> arr = FXCollections.observableArrayList(modes);
		cbox_mode.setItems(arr);
		cbox_mode.getSelectionModel().select(modes[0]);
	}
	
	public void setAction(OnEnterPress onEnter) {
		new CBox(cbox_mode).moveTo(tf_inst_no);
		new TField(tf_inst_no).moveTo(tf_inst_date);
		new TField(tf_inst_date).moveTo(tf_source_bank);
		// The last field moves to itself and runs onEnter, handing control back to the caller.
		new TField(tf_source_bank).moveTo(tf_source_bank, onEnter);
		
	}

	public ComboBox<String> getCbox_mode() {
		return cbox_mode;
	}

	public TextField getTf_inst_no() {
		return tf_inst_no;
	}

	public TextField getTf_inst_date() {
		return tf_inst_date;
	}

	public TextField getTf_source_bank() {
		return tf_source_bank;
	}
}
