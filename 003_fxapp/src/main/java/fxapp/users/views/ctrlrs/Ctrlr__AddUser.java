/*
 * Controller for the add-user form. On load it sets the field order for keyboard movement, makes
 * the role field read-only and sends messages to l_message through Labels. The role is set only by
 * pressing U or A in that field. savable checks the form before its values are read through the
 * getters, and it moves focus to the first field at fault.
 */
package fxapp.users.views.ctrlrs;

import fxapp.conf.Application;
import fxapp.ui.focus.TField;
import fxapp.ui.style.Labels;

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

public class Ctrlr__AddUser implements Initializable {

    Labels labels;

    @FXML
    private TextField tf_user_name;
    @FXML
    private TextField tf_access_role;
    @FXML
    private Button btn_save;
    @FXML
    private Label l_message;
    @FXML
    private PasswordField tf_password;
    @FXML
    private PasswordField tf_confirm_password;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
        actions();
    }

    private void init() {

        // TField is set up for each control in form order, given the control that follows and,
        // from the second field on, the one before.
        new TField(tf_user_name).gainDefaultFocus();
        
        new TField(tf_user_name).moveTo(tf_password);
        new TField(tf_password, tf_user_name).moveTo(tf_confirm_password);
        new TField(tf_confirm_password, tf_password).moveTo(tf_access_role);
        new TField(tf_access_role, tf_confirm_password).moveTo(btn_save);
        
        // Typing can't change the role; only the key filter below sets its text.
        tf_access_role.setEditable(false);
        
        labels = new Labels().setLabel(getL_message());
    }

    private void actions(){
        
        // Filtering KeyEvent.ANY catches both the press and the release of UP, while typed events
        // carry no key code and never match.
        tf_access_role.addEventFilter(KeyEvent.ANY, e->{
            if(e.getCode() == KeyCode.UP)
                tf_confirm_password.requestFocus();
        });
        
        btn_save.addEventFilter(KeyEvent.ANY, e->{
            if(e.getCode() == KeyCode.UP)
                tf_access_role.requestFocus();
        });
        
        // the role field is read-only: U selects USER, A selects ADMIN
        tf_access_role.addEventFilter(KeyEvent.KEY_PRESSED, e->{
            if(e.getCode() == KeyCode.U)
                tf_access_role.setText("USER");
            // When the signed-in access is exactly "USER", the text stays as it was and an error
            // is shown; any other access value lets A set ADMIN.
            if(e.getCode() == KeyCode.A)
                if(Application.ACCESS.equals("USER"))
                    labels.setErrorText("Only Admin can create admin acount");
                else
                    tf_access_role.setText("ADMIN");
        });
        
    }
    
    /**
     * Checks run in order and stop at the first failure, so only one message shows. For example, a
     * filled name with an empty password focuses the password field and returns false. Only the
     * text is tested, so a single space counts as filled.
     */
    public boolean savable(){
    
        if(isEmpty(tf_user_name)) return false;
        if(isEmpty(tf_password)) return false;
        if(isEmpty(tf_confirm_password)) return false;
        
        if(!tf_password.getText().equals(tf_confirm_password.getText().toString())){
            labels.setErrorText("Password does not match");
            tf_password.requestFocus();
            return false;
        }
        
        return true;
    }
    
    private boolean isEmpty(TextField tf){
        if(tf.getText().isEmpty()){
            tf.requestFocus();
            labels.setErrorText("Some fields are empty");
            return true;
        }
        return false;
    }
    
    public Button getBtn_save() {
        return btn_save;
    }

    public TextField getTf_user_name() {
        return tf_user_name;
    }

    public TextField getTf_password() {
        return tf_password;
    }

    public TextField getTf_access_role() {
        return tf_access_role;
    }

    public TextField getTf_confirm_password() {
        return tf_confirm_password;
    }

    public Label getL_message() {
        return l_message;
    }

}
