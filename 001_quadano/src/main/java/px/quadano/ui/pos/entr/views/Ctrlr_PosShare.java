/*
 * FXML controller for the share form. It holds the phone, name, send and message controls that
 * POS_Share reads through getters.
 */
package px.quadano.ui.pos.entr.views;

import fxapp.ui.focus.TField;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

public class Ctrlr_PosShare implements Initializable {

    @FXML
    GridPane root;

    @FXML
    private TextField tf_phone_no;

    @FXML
    private TextField tf_name;

    @FXML
    private Button btn_close;

    @FXML
    private Button btn_send;

    @FXML
    private Label l_message;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    /**
     * Uses TField to move focus from the phone field to the name field and then to the send
     * button. POS_Share calls this during its setup, since initialize does nothing.
     */
    public void setActions() {
        new TField(tf_phone_no).moveTo(tf_name);
        new TField(tf_name).moveTo(btn_send);
    }

    public TextField getTf_phone_no() {
        return tf_phone_no;
    }

    public TextField getTf_name() {
        return tf_name;
    }

    public Button getBtn_send() {
        return btn_send;
    }

    public Label getL_message() {
        return l_message;
    }

}
