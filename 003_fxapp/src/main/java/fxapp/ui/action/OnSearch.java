package fxapp.ui.action;

/**
 * Callback that takes a single query string, for code that reacts to a search.
 */
public interface OnSearch 
{
	void run(String query);
}
