/*
 * Screen for creating a user account from the form in add_user.fxml. The constructor loads the
 * layout, init takes the controls from its controller, and actions wires the save button; init
 * must run first because the handler uses those fields. On save, the name is looked up among
 * active users. A new USERS row is inserted and the form cleared only when the controller accepts
 * the input and no match exists.
 */
package fxapp.users.ui;

import app.db2.query.AutoIncrement;
import app.db2.query.DbUpdater;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.style.Labels;
import fxapp.users.model.User;
import fxapp.users.userDb.UserLoader;
import fxapp.users.views.ctrlrs.Ctrlr__AddUser;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

public class AddUser extends InternalScreen{
	
    User user;
    Labels labels;
	
	Ctrlr__AddUser ctrlr;

	Button btn_save;

    Label l_message;
	
	TextField tf_user_name;
    TextField tf_password;
    TextField tf_confirm_password;
    TextField tf_access_role;
	
    public AddUser() {
    	
    	super("/fxapp/users/views/add_user.fxml", true);
        
       init();
       actions();
        
    }
    
    private void init(){
        
        ctrlr = getLoader().getController();
        btn_save = ctrlr.getBtn_save();
        tf_user_name = ctrlr.getTf_user_name();
        tf_password = ctrlr.getTf_password();
        tf_access_role = ctrlr.getTf_access_role();
        tf_confirm_password = ctrlr.getTf_confirm_password();
        l_message = ctrlr.getL_message();
        labels = new Labels().setLabel(l_message);
    }
    
 
    private void actions(){
    	
    	new BtnKey(btn_save).onEnter(()->{
           // The name is lowercased because save stores names in lowercase; the lookup also
           // matches email and phone, so a name equal to another user's email counts as taken.
           User user = new UserLoader().loadByName(tf_user_name.getText().toLowerCase());
           System.out.println("id "+user.getId()+" userName="+user.getUserName());
           if(ctrlr.savable()){
               // An ID above zero means a row was found; with no match, loadByName returns the
               // fresh User it starts from.
               if(user.getId()>0){
                    labels.setErrorText("User name already exist");
                    tf_user_name.requestFocus();
               }else{
                   save();
               }
           }
       });
    }
    
 
    private void save(){
        user = new User();
        user.setUserName(tf_user_name.getText().toLowerCase());
        user.setPassword(tf_password.getText());
        user.setEmp_id(0L);
        user.setCreated_on(System.currentTimeMillis());
        user.setAccess(tf_access_role.getText());
        user.setIsActive("Y");
        // USERS.ID is not generated by the database, so the ID is assigned here before the insert.
        user.setId(AutoIncrement.get().getId());
        
        // Zero affected rows means the insert failed; the form keeps its text so the entry can be
        // retried.
        if(new DbUpdater<User>().insert(user) == 0){
            labels.setErrorText("User account could not be created");
            return;
        }
        
        tf_user_name.setText("");
        tf_password.setText("");
        tf_confirm_password.setText("");
        tf_user_name.requestFocus();
        labels.setSuccessText("User account successfully created");
    }
    
    
}//END AddUser
