package fxapp.ui.action;

/**
 * Callback with no arguments and no result, run by this package's key bindings.
 */
public interface OnKeyAction 
{
	void run();
}
