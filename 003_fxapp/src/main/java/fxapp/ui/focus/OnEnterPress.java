/*
 * Callback that TField runs when Enter is pressed in a field.
 */
package fxapp.ui.focus;

public interface OnEnterPress {
    void runOnEnter();
}
