/*
 * Lazily created single Screen instance that holds the StackPane used as the shared holder for
 * screens. setHolder stores the pane, and getHolder returns it to the classes that stack content
 * on it. open calls initialize on a Window.
 */
package fxapp.ui.screen;

import java.util.ArrayList;

import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

public class Screen {

    ArrayList<String> nodeList = new ArrayList<>();
    /**
     * Static, so every Screen reference and every caller sees the same holder.
     */
    private static StackPane stakPane;
    private static Screen screen;

    public static Screen get() {

        if (screen == null) {
            screen = new Screen();
        }
        return screen;
    }

    public void setHolder(Pane lookup, String fxId) {

        // lookup takes a CSS selector such as "#id". It returns null when nothing matches, and a
        // match that is not a StackPane makes the cast throw.
        this.stakPane = (StackPane) lookup.lookup(fxId);
    }

    public void setHolder(StackPane stak) {

        this.stakPane = stak;
    }

    public StackPane getHolder() {
        return this.stakPane;
    }

    public static void open(Window win) {
        win.initialize();
    }

}
