/*
 * Binds keyboard shortcuts on a TableView to callbacks. Each setKey method adds a KEY_RELEASED
 * event filter that checks the key, consumes the release and runs the action. Filters run in the
 * capture phase, before the table's own handlers. Every call adds another filter, so binding a key
 * twice runs both actions. Only the release is consumed; the matching KEY_PRESSED event still
 * reaches the table.
 */
package fxapp.ui.action;

import javafx.event.EventHandler;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

public class TableKey
{
    private final TableView<?> table;

    public TableKey(TableView<?> table)
    {
        this.table=table;
    }
        
  
    
// EVENT FILTER ON KEY RELEASED
public void setKey__ENTER(OnKeyAction key)
{
    table.addEventFilter(KeyEvent.KEY_RELEASED, e   ->
            {
                // The control check leaves Ctrl+ENTER to setKey__CTRL_ENTER, so one release never
                // fires both bindings; ENTER with Shift or Alt still matches here.
                if(e.getCode() == KeyCode.ENTER && !e.isControlDown())
                {
                    //------------ dont bubble down
                    e.consume();
                    key.run();
                }
            });
}
public void setKey__CTRL_ENTER(OnKeyAction key)
{
    // A KeyCodeCombination given only CONTROL_DOWN requires Shift, Alt and Meta to be up, so
    // Ctrl+Shift+ENTER does not match.
    KeyCodeCombination ctrl_enter= new KeyCodeCombination(KeyCode.ENTER,KeyCombination.CONTROL_DOWN);
    table.addEventFilter(KeyEvent.KEY_RELEASED, e    ->
            {
                if(ctrl_enter.match(e))
                {
                    //------------ dont bubble down
                    e.consume();
                    key.run();
                }
            });
}

public void setKey__DELETE(OnKeyAction key)
{
    table.addEventFilter(KeyEvent.KEY_RELEASED, e   ->
            {
                if(e.getCode() == KeyCode.DELETE)
                {
                    //------------ dont bubble down
                    e.consume();
                    key.run();
                }
            });
}
public void setKey__BACK_SPACE(OnKeyAction key)
{
    table.addEventFilter(KeyEvent.KEY_RELEASED, e   ->
            {
                if(e.getCode() == KeyCode.BACK_SPACE)
                {
                    //------------ dont bubble down
                    e.consume();
                    key.run();
                }
            });
}
public void setKey__O(OnKeyAction key)
{
    table.addEventFilter(KeyEvent.KEY_RELEASED, e     ->
            {
                // The key is compared by code alone, so Ctrl+O or Shift+O also trigger the action.
                if(e.getCode() == KeyCode.O )
                {
                    //------------ dont bubble down
                    e.consume();
                    key.run();
                }
            });
}

public void setKey__CTRL_U(OnKeyAction key)
{
    KeyCodeCombination combination= new KeyCodeCombination(KeyCode.U,KeyCombination.CONTROL_DOWN);
    table.addEventFilter(KeyEvent.KEY_RELEASED, e   ->
            {
                if(combination.match(e))
                {
                    //------------ dont bubble down
                    e.consume();
                    key.run();
                }
            });
}


    
    
    
public void rm_ENTER()
{
        new EventHandler<KeyEvent>()
        {
            @Override
            public void handle(KeyEvent t)
            {
            
            }
        };
    table.removeEventFilter(KeyEvent.ANY,e->{});
}

// swallows DELETE so it no longer reaches the table
public void rm_DELETE()
{
    // Consumes DELETE releases without running any action. Other filters on this same table still
    // receive the event, but it no longer reaches nodes inside the table or the table's own
    // handlers.
    table.addEventFilter(KeyEvent.KEY_RELEASED, e     ->
            {
                if(e.getCode() == KeyCode.DELETE )
                {
                    //------------ dont bubble down
                    e.consume();
                }
            });
}




}
