/*
 * Binds keyboard shortcuts on a GridPane form. Each setKey__ method adds a KEY_RELEASED event
 * filter to the grid that either runs an OnKeyAction or moves focus to a given control. Because
 * the filters sit on the grid, they catch keys released while focus is on the grid or any node
 * inside it, before the focused node sees them. No filter consumes its event, so the focused
 * control still gets the key. Each call adds a new filter, so calling the same setter twice runs
 * both actions.
 */
package fxapp.ui.action;

import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;

public class Nodes
{

    private GridPane grid;

    public Nodes(GridPane grid)
    {
        this.grid = grid;
        
        // Lets the grid itself take keyboard focus, so its filters still see keys when no child
        // holds focus.
        this.grid.setFocusTraversable(true);
    }

    // F2
    public void setKey__F2(OnKeyAction action)
    {
        onKey(KeyCode.F2, action);
    }

    //F3
    public void setKey__F3(TextField tf)
    {
        // Moves focus to tf instead of running an action. Only the key code is compared, so
        // Shift+F3 also matches.
        grid.addEventFilter(KeyEvent.KEY_RELEASED, e ->
        {
            if (e.getCode() == KeyCode.F3)
            {
                tf.requestFocus();                
            }
        });
    }
    
    // F4
    public void setKey__F4(OnKeyAction action)
    {
        onKey(KeyCode.F4, action);
    }

    // F5
    public void setKey__F5(OnKeyAction action)
    {
        onKey(KeyCode.F5, action);
    }

    // f6
    public void setKey__F6(OnKeyAction action)
    {
        onKey(KeyCode.F6, action);
    }

    // f7
    public void setKey__F7(OnKeyAction action)
    {
        onKey(KeyCode.F7, action);
    }

    //f8
    public void setKey__F8(OnKeyAction action)
    {
        onKey(KeyCode.F8, action);
    }

    //f9
    public void setKey__F9(OnKeyAction action)
    {
        onKey(KeyCode.F9, action);
    }

    // f10
    public void setKey__F10(OnKeyAction action)
    {
        onKey(KeyCode.F10, action);
    }

    //f11
    public void setKey__F11(OnKeyAction action)
    {
        onKey(KeyCode.F11, action);
    }

    //f12
    public void setKey__F12(OnKeyAction action)
    {
        onKey(KeyCode.F12, action);
    }

    /**
     * Shared by the F-key setters. It compares only the key code, so F5 fires alike with or
     * without Ctrl, Shift or Alt held, and it fires on release rather than on press.
     */
    protected void onKey(KeyCode key, OnKeyAction action)
    {
        grid.addEventFilter(KeyEvent.KEY_RELEASED, e ->
        {
            if (e.getCode() == key)
            {
                action.run();
            }
        });
    }

    // ESC
    public void setKey__ESC(OnKeyAction action)
    {
        // Uses the same code-only match as onKey, here for ESCAPE, so Shift+Esc also runs action.
        grid.addEventFilter(KeyEvent.KEY_RELEASED, e ->
        {
            if (e.getCode() == KeyCode.ESCAPE)
            {
                action.run();
            }
        });
    }

    // CTRL + SPACE
    public void setKey__CTRL_SPACE(OnKeyAction action)
    {
        // The match is checked against the modifier state at release time. Control must still be
        // held when Space is let go, and Shift, Alt and Meta must be up.
        KeyCombination ctrl_space
                = new KeyCodeCombination(KeyCode.SPACE,
                        new KeyCombination.Modifier[]
                        {
                            KeyCombination.CONTROL_DOWN
                        }
                );
        grid.addEventFilter(KeyEvent.KEY_RELEASED, e ->
        {
            if (ctrl_space.match(e))
            {
                action.run();
            }
        });
    }

    // CTRL + D
    public void setKey__CTRL_D(DatePicker picker)
    {
        // Focuses picker instead of running an action. DatePickerKeys.setKBFocus binds the same Ctrl+D,
        // so both bindings react if both are registered on the event's path.
        KeyCombination ctrl_d
                = new KeyCodeCombination(KeyCode.D,
                        new KeyCombination.Modifier[]
                        {
                            KeyCombination.CONTROL_DOWN
                        }
                );
        
        grid.addEventFilter(KeyEvent.KEY_RELEASED, e ->
        {
            if (ctrl_d.match(e))
            {
                picker.requestFocus();                
            }
        });
    }

    // CTRL + P
    public void setKey__CTRL_P(OnKeyAction action)
    {
        // Releasing P while only Control is held runs action. Ctrl+Shift+P does not match.
        KeyCombination ctrl_d
                = new KeyCodeCombination(KeyCode.P,
                        new KeyCombination.Modifier[]
                        {
                            KeyCombination.CONTROL_DOWN
                        }
                );
        
        grid.addEventFilter(KeyEvent.KEY_RELEASED, e ->
        {
            if (ctrl_d.match(e))
            {
                action.run();                
            }
        });
    }

    // CTRL + I
    public void setKey__CTRL_I(OnKeyAction action)
    {
        KeyCombination ctrl_i
                = new KeyCodeCombination(KeyCode.I,
                        new KeyCombination.Modifier[]
                        {
                            KeyCombination.CONTROL_DOWN
                        }
                );

        grid.addEventFilter(KeyEvent.KEY_RELEASED, e ->
        {
            if (ctrl_i.match(e))
            {
                action.run();
            }
        });
    }

    // CTRL + R
    public void setKey__CTRL_R(OnKeyAction action)
    {
        KeyCombination ctrl_i
                = new KeyCodeCombination(KeyCode.R,
                        new KeyCombination.Modifier[]
                        {
                            KeyCombination.CONTROL_DOWN
                        }
                );

        grid.addEventFilter(KeyEvent.KEY_RELEASED, e ->
        {
            if (ctrl_i.match(e))
            {
                action.run();
            }
        });
    }

    // CTRL + S
    public void setKey__CTRL_S(OnKeyAction action)
    {
        // Ctrl+Shift+S does not match, because the combination requires Shift to be up.
        KeyCombination ctrl_i
                = new KeyCodeCombination(KeyCode.S,
                        new KeyCombination.Modifier[]
                        {
                            KeyCombination.CONTROL_DOWN
                        }
                );

        grid.addEventFilter(KeyEvent.KEY_RELEASED, e ->
        {
            if (ctrl_i.match(e))
            {
                action.run();
            }
        });
    }

    // CTRL + U
    public void setKey__CTRL_U(OnKeyAction action)
    {
        // If a ListView inside this grid also binds Ctrl+U through ListViewKey, that binding
        // consumes only the press. The release still reaches this filter, so both actions run.
        KeyCombination ctrl_i
                = new KeyCodeCombination(KeyCode.U,
                        new KeyCombination.Modifier[]
                        {
                            KeyCombination.CONTROL_DOWN
                        }
                );

        grid.addEventFilter(KeyEvent.KEY_RELEASED, e ->
        {
            if (ctrl_i.match(e))
            {
                action.run();
            }
        });
    }

}
