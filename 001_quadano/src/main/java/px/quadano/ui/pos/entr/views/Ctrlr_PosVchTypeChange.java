/*
 * FXML controller for the voucher type form. It only holds the injected type field, save button
 * and message label, which POS_VchTypeChange fetches through getters; it has no behaviour of its
 * own because initialize is empty.
 */
package px.quadano.ui.pos.entr.views;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

public class Ctrlr_PosVchTypeChange implements Initializable {

    @FXML
    GridPane root;

    @FXML
    private TextField tf_vch_type;

    @FXML
    private Button btn_close;

    @FXML
    private Button btn_save;

    @FXML
    private Label l_message;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    public TextField getTf_vch_type() {
        return tf_vch_type;
    }

    public Button getBtn_save() {
        return btn_save;
    }

    public Label getL_message() {
        return l_message;
    }

}
