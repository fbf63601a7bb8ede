/*
 * Plain holder of two Node references, with no behaviour of its own.
 */
package fxapp.ui.screen;

import javafx.scene.Node;

public class NodeList {

    Node root;
    Node focusOwner;
    
    public NodeList() {
        
    }
}
