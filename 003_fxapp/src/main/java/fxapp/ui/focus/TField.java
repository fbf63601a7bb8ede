/*
 * Wires keyboard focus movement for one TextField. Enter, which fires the field's action, can move
 * focus to another field, a button or a combo box, and can also run an OnEnterPress callback. With
 * the two-argument constructor, Up sends focus back to a remembered field. Focus requests go
 * through Platform.runLater, so they take effect after the key event has been handled.
 */
package fxapp.ui.focus;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

public class TField {
    
    TextField textField;
    TextField next;
    TextField remember;
    ComboBox cBox;
    Button Btn;
    
    public TField( TextField field){
        this.textField = field;
    }

     /**
      * setOnKeyPressed replaces any earlier key-pressed handler on the field, so Up here always
      * targets remember.
      */
     public TField( TextField field, TextField remember){
        this.textField = field;
        this.remember = remember;
        
        field.setOnKeyPressed((e) -> {
           if (e.getCode() == KeyCode.UP){
               Platform.runLater(() -> {
                 remember.requestFocus();  
               });
           }
        });
    }

    public void gainDefaultFocus(){
        Platform.runLater(() -> {
            textField.requestFocus();
        });
    }
    
    /**
     * Every moveTo overload and action calls setOnAction, which replaces the previous handler.
     * Only the last of these calls on an instance decides what Enter does.
     */
    public void moveTo( TextField nextField){
        next = nextField;
        textField.setOnAction((event) -> {
            Platform.runLater(() -> {
                nextField.requestFocus();
            });
        });
    }

    public void moveTo( boolean isMandatory, TextField nextField){
        next = nextField;
        textField.setOnAction((event) -> {
            
            // A mandatory field with empty text swallows Enter and keeps focus. Text made only of
            // spaces counts as non-empty.
            if (isMandatory == true && textField.getText().isEmpty()) {
                return;
            }
            
            Platform.runLater(() -> {
                nextField.requestFocus();
            });
        });
    }

    public void moveTo( TextField nextField, OnEnterPress ent){
        next = nextField;
        textField.setOnAction((event) -> {
            Platform.runLater(() -> {
                nextField.requestFocus();
                 // The callback runs after the focus request, inside the same deferred task.
                 ent.runOnEnter();
            });
           
        });
    }
    
    /**
     * Unlike the TextField overloads, this one does not update next.
     */
    public void moveTo(Button nextField){
        
        textField.setOnAction((event) -> {
            Platform.runLater(() -> {
                nextField.requestFocus();
            });
        });
    }
    
    public void moveTo(ComboBox cBox){
        textField.setOnAction((event) -> {
            Platform.runLater(() -> {
                cBox.requestFocus();
            });
        });
    }
    
    /**
     * Runs the callback on Enter without moving focus anywhere.
     */
    public void action(OnEnterPress ent){
          textField.setOnAction((event) -> {
            Platform.runLater(() -> {
               ent.runOnEnter();
            });
          });
    }
}
