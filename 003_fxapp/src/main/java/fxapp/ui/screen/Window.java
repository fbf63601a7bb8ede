/*
 * Callback interface whose initialize method is called by Screen.open.
 */
package fxapp.ui.screen;

public interface Window {
    void initialize();
}
