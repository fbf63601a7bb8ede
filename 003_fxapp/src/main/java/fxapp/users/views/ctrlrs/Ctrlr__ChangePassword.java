/*
 * Controller for the change-password form. It orders the three password fields for keyboard
 * movement, sends errors to l_message through Labels, and in savable checks the input against the
 * given user's stored password. Error texts live in messages and are picked by index through
 * setError, which also focuses the field at fault.
 */
package fxapp.users.views.ctrlrs;

import fxapp.ui.focus.TField;
import fxapp.ui.style.Labels;
import fxapp.users.model.User;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class Ctrlr__ChangePassword implements Initializable {

    private Labels labels;
    
    /**
     * Indexes used by setError: 0 is a wrong old password, 1 means new and confirm differ, 2 means
     * new equals old, and 3 means a field is empty. Reordering these changes which message is
     * shown.
     */
    String[] messages = {
        "Old password is incorrect",
        "both password doesnot match",
        "Old password and new password can't be same",
        "some fields are empty"
    };
    
    @FXML
    private Label l_message;
    @FXML
    private Button btn_save;
    @FXML
    private PasswordField tf_password;
    @FXML
    private PasswordField tf_confirm_password;
    @FXML
    private PasswordField tf_old_password;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
        actions();
    }

    private void init() {
        
        new TField(tf_old_password).gainDefaultFocus();
        
        new TField(tf_old_password).moveTo(tf_password);
        new TField(tf_password, tf_old_password).moveTo(tf_confirm_password);
        new TField(tf_confirm_password, tf_password).moveTo(btn_save);
        
        labels = new Labels().setLabel(l_message);
    }

    private void actions() {
        
        // The filter takes KeyEvent.ANY, so both the press and the release of UP match.
        btn_save.addEventFilter(KeyEvent.ANY, e->{
            if(e.getCode() == KeyCode.UP)
                tf_confirm_password.requestFocus();
        });
        
    }

    /**
     * user must be non-null. Checks stop at the first failure: empty fields first, then the old
     * password against user.getPassword(), then the confirmation, then new against old. For
     * example, stored "a1" with old, new and confirm all "a1" passes the first three checks and
     * fails the last, showing message 2 on the new field.
     */
    public boolean savable(User user){
    
        if(isEmpty(tf_old_password)) return false;
        if(isEmpty(tf_password)) return false;
        if(isEmpty(tf_confirm_password)) return false;
        
        if(! user.getPassword().equals(tf_old_password.getText())){
            setError(tf_old_password, 0);
            return false;
        }
        
        if(! tf_password.getText().equals(tf_confirm_password.getText())){
            setError(tf_password, 1);
            return false;
        }
        
        if(tf_password.getText().equals(tf_old_password.getText())){
            setError(tf_password, 2);
            return false;
        }
        
        return true;
    }
    
    private boolean isEmpty(TextField tf){
        if(tf.getText().isEmpty()){
            setError(tf, 3);
            return true;
        }
        return false;
    }
    
    /**
     * position must be 0 to 3, or the array lookup throws.
     */
    private void setError(TextField tf, int position){
        labels.setErrorText(messages[position]);
        tf.requestFocus();
    }
    
    public Label getL_message() {
        return l_message;
    }

    public PasswordField getTf_password() {
        return tf_password;
    }

    public PasswordField getTf_confirm_password() {
        return tf_confirm_password;
    }

    public PasswordField getTf_old_password() {
        return tf_old_password;
    }

    public Button getBtn_save() {
        return btn_save;
    }

}
