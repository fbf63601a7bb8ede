/*
 * Removes overlay panes from a StackPane and then gives keyboard focus to whatever child is now on
 * top. The last child in the list is treated as the top of the z-order. checkFocus prints the
 * direct children of a node to standard output.
 */
package fxapp.ui.screen;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;

public class Closer {
    
    StackPane stackPane;
    
    public Closer( StackPane stackPane ){
        
        this.stackPane = stackPane;
    }
    
    public void close(){
       
        // Precondition: the stack has at least one child and the last one is a GridPane. Otherwise
        // get or the cast throws.
        GridPane pane = (GridPane) stackPane.getChildren().get(stackPane.getChildren().size() - 1);
        stackPane.getChildren().remove(pane);
        regainFocus();
        
    }
    
    public void close( GridPane gridPane ){
        
        stackPane.getChildren().remove(gridPane);
        regainFocus();
        
    }
    
    public void regainFocus(){
       
        if (stackPane.getChildren().isEmpty()) {
            return;
        }

        // Set the focus to the last child in the hierarchy (top-z-ordered element)
        
        int top = stackPane.getChildren().size() - 1;
        // Precondition: the top child is a Parent, or this cast throws.
        Parent n = (Parent) stackPane.getChildren().get(top);
        n.setFocusTraversable(true);
        n.requestFocus();
    }
    
    public void checkFocus( Parent n ){
        
        // test node
        ObservableList<Node> list = n.getChildrenUnmodifiable();
        for(Node nn : list){
            // Prints direct children only, one line each, to standard output.
            System.out.println("Node: " + nn.toString());
        }
    }

}
