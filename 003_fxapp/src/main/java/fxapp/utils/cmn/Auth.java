/*
 * Disables the given control unless Application.ACCESS was exactly "ADMIN" when this Auth was
 * created. ACCESS is read only once, so later changes to it have no effect.
 */
package fxapp.utils.cmn;

import fxapp.conf.Application;

import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;

public class Auth {
    
    boolean adminAccess = Application.ACCESS.equals("ADMIN");
    
    public void requires(Button btn){
        if(!adminAccess)
            btn.setDisable(true);
    }
    
    public void requires(TextField tf){
        if(!adminAccess)
            tf.setDisable(true);
    }
    
    public void requires(TableView table){
        if(!adminAccess)
            table.setDisable(true);
    }
    
}
