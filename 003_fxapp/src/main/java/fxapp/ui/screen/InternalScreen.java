/*
 * Loads an FXML screen and places its root on top of the shared holder StackPane that Screen
 * provides. It can also wire a close button. The second constructor looks for a node with id
 * btn_close, and when that button is pressed the root is removed and focus moves to the new top
 * child. doDefaultClose removes the root later on the FX thread. initialize satisfies the Window
 * interface, so Screen.open can be passed an instance.
 */
package fxapp.ui.screen;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.StackPane;

public class InternalScreen implements  Window{

    private int closeAction = CLOSE_ACTION_CLOSE;
    
    /**
     * Values accepted by setDefaultCloseAction.
     */
    public static final int CLOSE_ACTION_CLOSE = 0;
    public static final int CLOSE_ACTION_HIDE = 1;
    public static final int CLOSE_ACTION_DO_NOTHING = 2;
 
    private Opener opener;
    private FXMLLoader fxLoader;
    private String resource;
    
    StackPane stackPane;
    Node root;
    Button btnClose;
    
    /**
     * Only this constructor stores the resource path. Both constructors load the FXML at once, so
     * the Screen holder must already be set.
     */
    public InternalScreen( String resource){
        this.resource = resource;
        initUI(resource);
    }
    
    public InternalScreen( String resource, boolean closable){
        
        initUI(resource);
        
        if (closable) {
            
            // Looks the button up with the CSS id selector inside the loaded root.
            initClose("#btn_close");
            
        }
        
    }
    
    @Override
    public void initialize() {}
    
    private void initUI( String res){
        
        fxLoader = new FXMLLoader();
        // Opener.open adds the loaded root to the holder, making this screen its last and topmost
        // child.
        opener = new Opener(Screen.get().getHolder());
        opener.open(fxLoader, res);
        // The loader returns the root it has just loaded. If loading failed, root is null.
        root = fxLoader.getRoot();
        
    }
      
    private void initClose( String close){
        
        try {
            
            // A matching node that is not a Button makes the cast throw. The catch below prints
            // the error instead of letting the constructor fail.
            Button btn = (Button) this.root.lookup(close);
            if (btn != null) {
                btn.setOnAction((ActionEvent event) -> {
                    
                    // Removes this screen from the holder, then focuses whatever is now on top.
                    Screen.get().getHolder().getChildren().remove( this.root);
                    moveFocus();
                    
                });
            }

        } catch (Exception ex) {
            
            System.err.println("Error in class: fxapp.ui.screen.InternalScreen " + ex);
        } 
      
    }
      
    public StackPane getParent(){
        
        return Screen.get().getHolder();
    } 
    
    public Node getRoot(){
        
        return root;
    }
    
    public Scene getScene(){
       
        return root.getScene();
    }
    
    public FXMLLoader getLoader(){
        
        return fxLoader;
    }
    
    public void doDefaultClose(){
        
        // Removal happens later on the FX thread. Once it has run, root is null, so getRoot
        // returns null and getScene throws.
        Platform.runLater(() -> {
             
            getParent().getChildren().remove( root);
            root = null;
            
        });
        
    }
    
    public void setDefaultCloseAction( int closeAction) {
        
        this.closeAction = closeAction;
    }
    
    /**
     * Focus goes to the last child of the holder. An empty holder is left unchanged.
     */
    private void moveFocus(){
        
            int nodeCount = Screen.get().getHolder().getChildren().size();
            if (nodeCount > 0) {
                
                Node n = Screen.get().getHolder().getChildren().get(nodeCount - 1);
                n.setFocusTraversable(true);
                n.requestFocus();
            }

    }
    
}
