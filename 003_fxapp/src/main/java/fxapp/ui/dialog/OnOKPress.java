/*
 * Callback that DialogConfirm runs before closing when OK is triggered.
 */
package fxapp.ui.dialog;

public interface  OnOKPress
{
    void run();
}
