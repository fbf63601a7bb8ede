/*
 * Screen that lists active users in a table with a live name search. init fills the table with
 * every active user and the total count, and actions adds keyboard handling and a listener on the
 * search field. Typing filters by username substring, and clearing the field reloads the full
 * list. F3 jumps to the search field, and Down moves from it into the table.
 */
package fxapp.users.ui;

import fxapp.ui.screen.InternalScreen;
import fxapp.users.model.User;
import fxapp.users.userDb.UserLoader;
import fxapp.users.userDb.User_ListLoader;
import fxapp.users.views.ctrlrs.Ctrlr__UserManager;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;

public class UserManager extends InternalScreen{
    
	Ctrlr__UserManager ctrlr;

	GridPane root ;
        
    TextField tf_search;
    
    TableView<User> table;
        
    public UserManager() {
    	super("/fxapp/users/views/user_manager.fxml", true);
        init();
        actions();
       
    }
    
    private void init(){
        ctrlr = getLoader().getController();
        tf_search = ctrlr.getTf_search();
        table = ctrlr.getTable();
        table.requestFocus();
        setTable();
        setTableFocus();
    }
    
    private void actions(){
        // The cast requires the root of user_manager.fxml to be a GridPane; any other root throws
        // ClassCastException here.
        root = (GridPane)getRoot();
        root = (GridPane)getRoot();
        root.setFocusTraversable(true);
        root.addEventFilter(KeyEvent.ANY,(e)->{
            // An event filter on the root sees F3 before the focused child does, so the key works
            // from anywhere on the screen.
            if(e.getCode() == KeyCode.F3){
                tf_search.requestFocus();
            }
        });
        
        tf_search.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, 
                String oldValue, String newValue) {
                    // Only the empty case reloads and recounts; during a search, the total still
                    // shows the full count.
                    if(!newValue.isEmpty()){
                        searchByName(newValue);
                    }else{
                        setTable();
                    }
            }
        
        });
        
        tf_search.addEventFilter(KeyEvent.ANY, (e)->{
            if(e.getCode() == KeyCode.DOWN){
                // Selecting row 0 of an empty table is skipped, and focus then stays in the search
                // field.
                if(table.getItems().isEmpty()){
                    System.out.println("table is empty");
                    return;
                }
            table.requestFocus();
            table.getSelectionModel().select(0);
            }
        });
        
        
    }

    private void searchByName(String name){
        ctrlr.setData(new User_ListLoader().searchByName(name.toLowerCase()));
    }
    
    private void setTable(){
        ctrlr.setData(new User_ListLoader().loadUsers());
        setTotalUsers();
    }
 
    private void setTableFocus(){
        ctrlr.setFocus();
    }
    
    private void setTotalUsers(){
        ctrlr.setTotalUser(new UserLoader().getUserCount());
    }
    
    
   
}//END UserManager
