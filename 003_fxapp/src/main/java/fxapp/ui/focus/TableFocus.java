/*
 * Lets the keyboard reach a TableView from anywhere inside a GridPane. Ctrl+Space focuses the
 * table and selects its first row. Down, while the table is not focused, focuses it and moves the
 * selection. setKeys attaches a key-release filter to the grid. The filter reads the table field
 * each time a key arrives.
 */
package fxapp.ui.focus;

import javafx.event.EventHandler;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;

public class TableFocus {
    
    public TableFocus( GridPane grid){
        this.grid = grid;
        this.grid.setFocusTraversable(true);
    }
    
    public void setKeys(TableView table){
        this.table = table;
        // A KEY_RELEASED filter on the grid sees key releases from any child of the grid that has
        // focus. setKeys must run before the first key, since the filter uses table.
        grid.addEventFilter(KeyEvent.KEY_RELEASED, filter);
    }
    
    EventHandler<KeyEvent>filter = new EventHandler<KeyEvent>() {

        @Override
        public void handle(KeyEvent t) {
            if (ctrl_space.match(t)) {
                table.requestFocus();
                // An empty table only receives focus; select(0) is skipped.
                if (table.getItems().size() > 0) {
                    table.getSelectionModel().select(0);
                }
            }
             
            if (t.getCode() == KeyCode.DOWN) {
                if (table.isFocused() == false) {
                    table.requestFocus();
                    // Trace: selected index 3 selects row 4. Index 0, or no selection (-1),
                    // selects row 0.
                    if (table.getSelectionModel().getSelectedIndex() > 0) {
                        table.getSelectionModel().selectNext();
                    } else {
                        table.getSelectionModel().select(0);
                    }
                }
            }
        }
        
    };
    
    /**
     * Initialised with the field declarations before the constructor body runs. It is ready by the
     * time the filter can fire.
     */
    KeyCombination ctrl_space = new KeyCodeCombination(KeyCode.SPACE, KeyCombination.CONTROL_DOWN);
    private GridPane grid;
    private TableView table;
}
