/*
 * Adds keyboard handling to a DatePicker. The constructor styles its text editor, setKBFocus lets
 * Ctrl+D on another node jump to the picker, and the moveFocus overloads pass focus on from the
 * picker when Enter is released. All bindings are event filters on key release and none of them
 * consumes the event.
 */
package fxapp.ui.action;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

public class DatePickerKeys
{

	DatePicker picker;

	public DatePickerKeys(DatePicker picker) 
        {
            this.picker = picker;
		init();
	}

	private void init() 
        {
		// The style class goes on the editor TextField rather than on the picker, so rules for
		// that class style the box where the date is typed.
		picker.getEditor().getStyleClass().add("tfield");
	}

	// set key
	public void setKBFocus(Node node)
        {
            // Ctrl+D needs Control down and Shift, Alt and Meta up.
            KeyCombination ctrl_d
                    = new KeyCodeCombination(KeyCode.D,
                            new KeyCombination.Modifier[]
                            {
                                KeyCombination.CONTROL_DOWN
                            }
                    );
            
            // The filter sits on node, so Ctrl+D released while focus is on node or anything
            // inside it moves focus to the picker.
            node.addEventFilter(KeyEvent.KEY_RELEASED, e ->
            {
                if (ctrl_d.match(e))
                {
                    picker.requestFocus();
                }
            });
	}

	public void moveFocus(DatePicker dtTo) 
        {
            // Every moveFocus call adds another filter. With two targets registered both filters
            // run, and focus ends on whichever runs last.
            picker.addEventFilter(KeyEvent.KEY_RELEASED, e ->
            {
                if (e.getCode() == KeyCode.ENTER)
                {
                    dtTo.requestFocus();
                }
            });
	}

	public void moveFocus(TextField tf) 
        {
            picker.addEventFilter(KeyEvent.KEY_RELEASED, e ->
            {
                if (e.getCode() == KeyCode.ENTER)
                {
                    tf.requestFocus();
                }
            });
	}

	public void moveFocus(Button btn) 
        {
            picker.addEventFilter(KeyEvent.KEY_RELEASED, e ->
            {
                if (e.getCode() == KeyCode.ENTER)
                {
                    btn.requestFocus();
                }
            });
	}
}
