/*
 * Attaches callbacks to a TextField. Text listeners pass each new value, or nothing, to an action,
 * and a key filter runs an action when one key is released.
 */
package fxapp.ui.action;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class TextFields 
{
    private TextField tfield;
    public TextFields(TextField tfield)
    {
        this.tfield=tfield;
    }
 
//------------------------------------------------------------------------------- 
// search action on text changed
public void setSearchAction(OnSearch act)
{
      // The listener fires only when the text actually differs, including on programmatic setText
      // calls, and passes on the new value t1, not the old one.
      tfield.textProperty().addListener(new ChangeListener<String>() 
        {
        @Override public void changed(ObservableValue<? extends String> ov, String t, String t1) 
         {
              act.run(t1);
        }
    });   
}
    public void setOnTextChange(OnSearch act)
    {
          tfield.textProperty().addListener((ObservableValue<? extends String> ov, String t, String t1) ->
          {   
                act.run(t1);
           });   
    }
    public void setOnTextChange(Runnable r)
    {
          tfield.textProperty().addListener((ObservableValue<? extends String> ov, String t, String t1) ->
          {
            
                        r.run();
           });   
    }

public void setKeyAction(KeyCode key,Runnable r)
{
    tfield.addEventFilter(KeyEvent.KEY_RELEASED, (KeyEvent event) ->
            {
                // The key is compared by code alone, so it matches with any modifiers; consuming
                // the release keeps it from the field's own handlers.
                if(event.getCode() == key)
                {
                        event.consume();
                        r.run();
                }  
            });  
}


}
