/*
 * Turns a TextField into a YES/NO toggle that is set by key presses rather than edited.
 */
package fxapp.ui.action;

import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class TextToogle 
{
    private TextField tField;
    public TextToogle(TextField tField)
    {
        this.tField=tField;
    }
    
    public void yesNo()
    {
        
        // The field is not editable, so only the filter below changes its text; any other key
        // leaves the text as it is.
        tField.setEditable(false);
        tField.addEventFilter(KeyEvent.KEY_RELEASED,e   ->
        {
            if(e.getCode()==KeyCode.Y)
            tField.setText("YES");
            
            if(e.getCode()==KeyCode.N)
            tField.setText("NO");
        });
        
    }
    
    
}
