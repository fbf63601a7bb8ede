/*
 * Adds keyboard handling to a ComboBox: Enter hands focus to a chosen text field, and Up and Down
 * move the selection by one index. The constructor only stores the box. The handler exists only
 * after moveTo has been called.
 */
package fxapp.ui.focus;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class CBox {

    private ComboBox cBox;
    private ListView listView;
    
    
    public CBox(ComboBox cBox) {
        this.cBox = cBox;
    }
   
    public void moveTo(TextField tf){
                 
        // An event filter runs before the box's own key handlers, so the selection change here
        // comes first. Each call adds another filter, because the lambda is new each time.
        cBox.addEventFilter(KeyEvent.KEY_PRESSED, (Event event) -> {
            
            KeyEvent e = (KeyEvent) event;
            if (e.getCode() == KeyCode.ENTER) {
                // runLater defers the focus change until the current key event has finished
                // dispatching.
                Platform.runLater(() -> {
                    tf.requestFocus();
                });
            };

            if (e.getCode() == KeyCode.DOWN) {
                int idx = cBox.getSelectionModel().getSelectedIndex() + 1;
                cBox.getSelectionModel().select( idx );
            }

             if (e.getCode() == KeyCode.UP) {
                 int idx = cBox.getSelectionModel().getSelectedIndex() - 1;
                // The guard keeps the index from going below 0. With nothing selected the index is
                // -1, so idx is -2 and nothing changes.
                if (idx >= 0) cBox.getSelectionModel().select( idx );
             }

        });

    }
    
    
}
