/*
 * Loads FXML resources and adds each result as a child of one StackPane. open(String) also focuses
 * the new node and keeps it so that setNodeId can tag it. open(FXMLLoader, String) loads through a
 * loader the caller supplies. Load failures print a message and leave the StackPane unchanged.
 */
package fxapp.ui.screen;

import java.io.IOException;
import java.io.InputStream;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;

public class Opener {
    
    private StackPane parent;
    private String Resource; 
    private Node node;
    private FXMLLoader fxLoader;
    private String nodeId;
    
    
    public Opener(StackPane parent){
        this.parent = parent;
    }
    
    public void open( String Resource){
        
        try {
            
            this.Resource = Resource;
            
            // The static load uses its own loader, so the controller cannot be reached afterwards.
            // The node is kept for setNodeId.
            node = (Node) FXMLLoader.load(getClass().getResource(Resource));
            parent.getChildren().addAll(node);
            node.setFocusTraversable(true);
            node.requestFocus();
             
        } catch (IOException ex) {
          
            System.out.println("Opener::open(StackPane Pane, String Resource)" + ex.toString());
         
        }
        
    }
    
    public void open( FXMLLoader loader, String Resource){
        
        // The caller's loader keeps its controller and root after loading, and try-with-resources
        // closes the stream. If the resource is missing, getResource returns null and openStream
        // throws a NullPointerException, which the IOException catch does not handle.
        try (InputStream in = getClass().getResource(Resource).openStream()) {
            
            Parent root = (Parent) loader.load(in);
            
            // The cast throws unless the FXML root is a GridPane, so a root of any other type is
            // never added.
            GridPane g = (GridPane)root;
            
            parent.getChildren().add(root);
             
        } catch (IOException ex) {
          
            System.out.println("Opener::open(StackPane Pane, String Resource)" + ex.toString());
         
        }
        
    }
    
    public String getResource(){
        
        return Resource;
    }

        
    /**
     * Precondition: open(String) has already run, since only it sets node. The id is the current
     * time in milliseconds, so two calls within one millisecond produce the same id.
     */
    public void setNodeId(){
        
        nodeId = String.valueOf(System.currentTimeMillis());
        node.setId(nodeId);
    }

     public String getNodeId(){
        
        return nodeId;
    }

}
