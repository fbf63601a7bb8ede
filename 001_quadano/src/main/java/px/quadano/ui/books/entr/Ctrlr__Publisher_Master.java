/*
 * FXML controller for a publisher entry form with code and name fields and a save button. focus
 * wires Enter to move from code to name to save, and the owner reads uppercased values and the
 * controls through the getters.
 */
package px.quadano.ui.books.entr;

import fxapp.ui.focus.TField;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;

public class Ctrlr__Publisher_Master implements Initializable {

    @FXML TextField tf_code;
    @FXML TextField tf_publisher;
    @FXML Button btn_save;

    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * initialize does nothing, so this focus order exists only once the owner calls focus.
     */
    public void focus() {
        new TField(tf_code).gainDefaultFocus();
        new TField(tf_code).moveTo(tf_publisher);
        new TField(tf_publisher, tf_code).moveTo(btn_save);
    }
    
    public void clear(){
        // Focus returns to the code field, ready for the next entry.
        tf_code.requestFocus();
        tf_code.setText("");
        tf_publisher.setText("");
    }

    public String getPubCode() {
        // Uppercased, like the book fields, so stored codes share one case.
        return tf_code.getText().toUpperCase();
    }

    public String getPubName() {
        return tf_publisher.getText().toUpperCase();
    }
    
    public Button getButtonSave(){
        return btn_save;
    }
    
    public TextField getTfCode(){
        return tf_code;
    }
    
    public TextField getTfPublisher(){
        return tf_publisher;
    }
    
}
