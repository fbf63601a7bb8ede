/*
 * Binds keys on a ListView through KEY_PRESSED event filters. Each binding consumes the matching
 * press before running its OnKeyAction, so the list's own key handling never receives that press.
 */
package fxapp.ui.action;

import javafx.scene.control.ListView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

public class ListViewKey
{

    private final ListView<?> table;

    public ListViewKey(ListView<?> table)
    {
        this.table = table;
    }

    public void setKey__ENTER(OnKeyAction key)
    {
        this.table.addEventFilter(KeyEvent.KEY_PRESSED, e ->
        {
            // Control is excluded so that Ctrl+Enter is left to setKey__CTRL_ENTER. Shift+Enter or
            // Alt+Enter still matches here.
            if (e.getCode() == KeyCode.ENTER && !e.isControlDown())
            {
                e.consume();
                key.run();
            }
        });
    }

    public void setKey__CTRL_ENTER(OnKeyAction key)
    {
        KeyCodeCombination ctrl_enter = new KeyCodeCombination(KeyCode.ENTER,
                new KeyCombination.Modifier[]
                {
                    KeyCodeCombination.CONTROL_DOWN
                });

        this.table.addEventFilter(KeyEvent.KEY_PRESSED, e ->
        {
            // This match needs Shift, Alt and Meta up, so Ctrl+Shift+Enter matches neither this
            // binding nor the plain ENTER one.
            if (ctrl_enter.match(e))
            {
                e.consume();
                key.run();
            }
        });
    }

    public void setKey__DELETE(OnKeyAction key)
    {
        this.table.addEventFilter(KeyEvent.KEY_PRESSED, e ->
        {
            if (e.getCode() == KeyCode.DELETE)
            {
                e.consume();
                key.run();
            }
        });
    }

    public void setKey__BACK_SPACE(OnKeyAction key)
    {
        this.table.addEventFilter(KeyEvent.KEY_PRESSED, e ->
        {
            if (e.getCode() == KeyCode.BACK_SPACE)
            {
                e.consume();
                key.run();
            }
        });
    }

    public void setKey__O(OnKeyAction key)
    {
        this.table.addEventFilter(KeyEvent.KEY_PRESSED, e ->
        {
            // Only the key code is compared, so Ctrl+O or Shift+O also runs key.
            if (e.getCode() == KeyCode.O)
            {
                e.consume();
                key.run();
            }
        });
    }

    public void setKey__CTRL_U(OnKeyAction key)
    {
        KeyCodeCombination combination
                = new KeyCodeCombination(KeyCode.U,
                        new KeyCombination.Modifier[]
                        {
                            KeyCodeCombination.CONTROL_DOWN
                        }
                );

        this.table.addEventFilter(KeyEvent.KEY_PRESSED, e ->
        {
            if (combination.match(e))
            {
                e.consume();
                key.run();
            }
        });
    }
}
