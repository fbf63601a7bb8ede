/*
 * Screen for changing the password of the user passed in. init takes the controls from the
 * change_password.fxml controller, and actions hooks the save button. Once the controller has
 * checked the input against that user, save writes the new password to USERS by the user's ID.
 */
package fxapp.users.ui;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.style.Labels;
import fxapp.users.model.User;
import fxapp.users.userDb.User_Saver;
import fxapp.users.views.ctrlrs.Ctrlr__ChangePassword;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;

public class ChangePassword extends InternalScreen{
    
    public ChangePassword(User user){
    	super("/fxapp/users/views/change_password.fxml", true);
        this.user = user;
        init();
        actions();
    }
    
    private void init(){
        ctrlr = getLoader().getController();
        btn_save = ctrlr.getBtn_save();
        tf_old_password = ctrlr.getTf_old_password();
        tf_password = ctrlr.getTf_password();
        tf_confirm_password = ctrlr.getTf_confirm_password();
        l_message = ctrlr.getL_message();
        labels = new Labels();
        labels.setLabel(l_message);
    }
    
    private void actions(){
        new BtnKey(btn_save).onEnter(()->{
            if(ctrlr.savable(user)){
                save();
            }
        });
    }
    
    private void save(){
        // The caller's User object gets the new text before the update runs; if the update fails,
        // no message is shown and the fields keep their text.
        user.setPassword(tf_password.getText());        
        if(new User_Saver().updatePassword(user)){
             labels.setSuccessText("Password updated successfully");
             setNullToTf();
        }
        
    }
    
    private void setNullToTf(){
         tf_old_password.setText("");
        tf_password.setText("");
        tf_confirm_password.setText("");
    }
    
    /**
     * The constructor's argument replaces this value, because the field initializer runs before
     * the constructor body.
     */
    User user = new User();
    Labels labels;
    Ctrlr__ChangePassword ctrlr;
    Button btn_save;
    PasswordField tf_password;
    PasswordField tf_confirm_password;
    PasswordField tf_old_password;

    Label l_message;
}
