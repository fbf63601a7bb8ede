/*
 * Static entry point that replaces the content of one holder pane with a newly loaded FXML
 * resource.
 */
package fxapp.ui.screen;

import javafx.scene.layout.Pane;

public class Switcher {
    private static Pane parent;
    private static Switcher switcher;
    public static Pane mainHolder;
    
    public static void setHolder( Pane lookup, String fxId){
        mainHolder = (Pane)lookup.lookup(fxId);
    }
    
    /**
     * setHolder must run first. show clears mainHolder and makes the loaded node its only child.
     */
    public static void show(String resource){
        new Replacer(mainHolder).replace(resource);
    }
    
}
