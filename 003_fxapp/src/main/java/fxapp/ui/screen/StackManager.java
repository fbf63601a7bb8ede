/*
 * Manages one GridPane loaded from FXML as an overlay on a StackPane. By default the StackPane is
 * the shared Screen holder. setGridResource loads the grid and returns this, so a placement call
 * can follow. The add methods set the stack's alignment and add the grid only if it is absent.
 * removeGrid and isAdded work on the same grid.
 */
package fxapp.ui.screen;

import java.io.IOException;
import java.io.InputStream;

import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;

public class StackManager {
    
    FXMLLoader fxLoader;
    private String fxml; 
    private StackPane stackPane;
    private GridPane gridPane;
    
    public StackManager(StackPane parent){
        stackPane = parent;
    }
    
    public StackManager()
    {
        // Uses the shared holder, so Screen's setHolder must have run first. The printed line
        // tells whether it has.
        stackPane = Screen.get().getHolder();
        
        if(stackPane == null)
            System.out.println("Stackpane is null");
        else
            System.out.println("Stackpane found");
        
    }
    
    /**
     * Returns this so calls can chain, for example new
     * StackManager().setGridResource(path).addToCenter(). Each call makes a new loader, so
     * getFXLoader reflects the most recent load. On IOException, gridPane keeps its previous
     * value, which is null on first use.
     */
    public StackManager setGridResource( String Resource){
        
        fxml = Resource;
         
        try {
            
            fxLoader = new FXMLLoader();
            
            try (InputStream in = getClass().getResource(Resource).openStream()) {
                gridPane  = (GridPane) fxLoader.load(in);
            }
            
            gridPane.setFocusTraversable(true);
             
        } catch (IOException ex) {
          
            System.out.println("Opener::open(StackPane Pane, String Resource)" + ex.toString());
         
        }
        
        return this;

    }
    
    public void addToBottom(){
        
        // Alignment is set on the whole StackPane. It moves every child without an alignment of
        // its own, not just this grid.
        stackPane.setAlignment(Pos.BOTTOM_CENTER);     
        // The contains check keeps the grid from being added a second time. Repeated calls only
        // change the alignment.
        if (stackPane.getChildren().contains(gridPane) == false) {
        stackPane.getChildren().add(gridPane);
        }
    }
    
    public void addToCenter(){
        
        stackPane.setAlignment(Pos.CENTER);
        if (stackPane.getChildren().contains(gridPane) == false) {
        stackPane.getChildren().add(gridPane);
        }
    }
    
    public void addToBottomRight(){
        
        stackPane.setAlignment(Pos.BOTTOM_RIGHT);
        if (stackPane.getChildren().contains(gridPane) == false) {
        stackPane.getChildren().add(gridPane);
        }
    }

    public void removeGrid(){
        
        if (stackPane.getChildren().contains(gridPane) ) {
        stackPane.getChildren().remove(gridPane);
        }
    }
    
    /**
     * True while this grid is a child of the stack.
     */
    public boolean isAdded(){
        return stackPane.getChildren().contains(gridPane);
    }
    
    public StackPane getStackPane(){
        
        return stackPane;
    }
    
    public FXMLLoader getFXLoader(){
        
        return fxLoader;
    }
    
}
