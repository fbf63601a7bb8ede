/*
 * Swaps the content of a container for a freshly loaded FXML node. The container can be a Pane, a
 * GridPane or a StackPane, chosen by the constructor used. Each replace method first clears the
 * container and then adds the loaded node. If loading fails, a message is printed and the
 * container stays empty. The loader overloads load through a caller-supplied FXMLLoader, so its
 * controller stays reachable afterwards.
 */
package fxapp.ui.screen;

import java.io.IOException;
import java.io.InputStream;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

public class Replacer {
    
    private GridPane gridPane;
    private StackPane stackPane;
    private Pane pane;
    
    /**
     * Each constructor sets only one container. replace needs the Pane one, replaceGrid the
     * GridPane one and replaceStack the StackPane one; otherwise the null field throws.
     */
    public Replacer(GridPane gridPane) {
        this.gridPane = gridPane;
    }
    
    public Replacer(StackPane stackPane){
        
        this.stackPane = stackPane;
    }
   
    public Replacer(Pane parent){
        
        this.pane = parent;
    }
    
    public void replace( String resource){
        
        // Children are cleared before the load. A failed load leaves the pane empty rather than
        // keeping its old content.
        if (pane.getChildren().size() > 0) {
                
                pane.getChildren().clear();
        }
       
        try{
           
          Node node = (Node)FXMLLoader.load(getClass().getResource(resource));
          // setAll replaces any remaining children, leaving the loaded node as the only one.
          pane.getChildren().setAll(node);

        }catch(IOException ex){
           
            System.out.println("Error in replacing resource: " + 
                    resource + " Error: " +ex.toString());
        } 
        
    }
    
    
    
     public void replaceGrid( String Resource){

        try {
            // Cleared inside the try, before loading, so a failed load leaves the grid empty.
            clearGrid();
            Node node = (Node) FXMLLoader.load(getClass().getResource(Resource));

            gridPane.getChildren().addAll(node);

        } catch (IOException ex) {

            System.out.println("Error in replacing resource: "
                    + Resource + " Error: " + ex.toString());

        }

    }
    
         public void replaceGrid( FXMLLoader loader, String Resource){

        try {
            clearGrid();
            Node node;
            // The inner try closes the stream before the node is added. The caller's loader keeps
            // its controller and root for later use.
            try (InputStream in = getClass().getResource(Resource).openStream()) {
                node = (Node) loader.load(in);
            }

            gridPane.getChildren().addAll(node);

        } catch (IOException ex) {

            System.out.println("Error in replacing resource: "
                    + Resource + " Error: " + ex.toString());

        }

    }
    
    public void replaceStack( String Resource){
        
       try{

            clearStack();
            Node node;
            // Same order as replaceGrid: the stack is cleared first and the new node becomes its
            // only child.
            node = (Node)FXMLLoader.load(getClass().getResource(Resource));
            stackPane.getChildren().addAll(node);

       }catch(IOException ex){
           
            System.out.println("Error in replacing resource: " + 
                    Resource + " Error: " +ex.toString());
        } 
    }
    
    
    public void replaceStack( FXMLLoader loader, String Resource){
        
       try{

            clearStack();
            Node node;
            try (InputStream in = getClass().getResource(Resource).openStream()) {
                node = (Node)loader.load(in);
            }
            stackPane.getChildren().addAll(node);

       }catch(IOException ex){
           
            System.out.println("Error in replacing resource: " + 
                    Resource + " Error: " +ex.toString());
        } 
       
    }
    
    public void clearStack(){
        
        // The size check only skips clear on an empty list; the result is the same either way.
        if (stackPane.getChildren().size() > 0) {
                
                stackPane.getChildren().clear();
        }
    }
    
     public void clearGrid(){
        
        if (gridPane.getChildren().size() > 0) {
                
                gridPane.getChildren().clear();
        }
    }

    
}
