/*
 * Shows a message dialog with a single OK button in a given StackPane and returns focus to a
 * chosen node when it closes. Container, headline, text and BackToNode come through the
 * constructor or the setters. ShowDialog then builds fresh content through getDialogContent and
 * shows the dialog. BackToNode must be set, because the close handler calls requestFocus on it.
 */
package fxapp.ui.dialog;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXDialog;
import com.jfoenix.controls.JFXDialogLayout;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

public class OK_Message extends  JFXDialog 
{
    public  StackPane Container;
    public JFXDialogLayout Content;
    public Node BackToNode;
    String DialogText,Headline;
    JFXButton btn;
    boolean OK=false ;
    public BooleanProperty okval;
    public OK_Message(){}
    public void setParent(StackPane Container){this.Container=Container;}
    public void setHeadline(String Headline){this.Headline=Headline;}
    public void setDialogText(String DialogText){this.DialogText=DialogText;}
    public void setBackToNode(Node BackToNodeAfterClose){this.BackToNode=BackToNodeAfterClose;}

    public OK_Message(StackPane Container,String Headline,String DialogText,Node BackToNode)
     {
        this.Container=Container;
        this.DialogText=DialogText;
        this.Headline=Headline;
        this.BackToNode=BackToNode;
     }
    public void ShowDialog() 
    {
     this.setDialogContainer(Container);
     this.setContent(getDialogContent());
     this.setTransitionType(DialogTransition.TOP);
     // Clicking the overlay does not close the dialog; it closes through the button or Enter.
     setOverlayClose(false);
     setFocusTraversable(true); 
     
     
      // runLater defers each focus request until the current event has been processed.
      setOnDialogOpened(event  ->   Platform.runLater(() -> btn.requestFocus()));
      setOnDialogClosed(event ->    Platform.runLater(() -> BackToNode.requestFocus()));
    
     // Every key press that reaches the dialog is consumed. ENTER closes it, and SPACE only moves
     // focus back to the OK button.
     setOnKeyPressed(e->  
     {   e.consume();
         if(e.getCode()==KeyCode.ENTER     )
         close();
         else
         if(  e.getCode()==KeyCode.SPACE    )
         btn.requestFocus(); 
     });
     show(); 
    }
       
    public JFXDialogLayout getDialogContent()
     {
      // Each call creates new nodes and replaces btn, so getActionBtn returns the button from the
      // latest call.
      Content = new JFXDialogLayout();
	  Content.setHeading(HeadLine());
      Content.setBody(Body());
      Content.setActions(getButton());
      return Content;
     }
        
   public Label HeadLine(){ Label l=new Label(Headline); l.setFont(new Font(18)); return l;}
   public GridPane Body() 
    {
      	Label l = new  Label(DialogText);  l.setFont(new Font(18));  
        GridPane grid = new GridPane();
        grid.setHgap(10);
        grid.setVgap(8);
		// The label sits in cell (0,0), spans one column and one row, and grows in both directions
		// with no margin.
		GridPane.setConstraints(l, 0, 0, 1, 1, HPos.LEFT, VPos.CENTER, Priority.ALWAYS, Priority.ALWAYS, new Insets(0.0,0.0,0.0,0.0)); 
  	    grid.getChildren().addAll(l);
        return grid;
    } 
   
    public JFXButton getButton()
    {
      btn=new  JFXButton("OK");
      btn.setButtonType(JFXButton.ButtonType.FLAT);
      btn.setPrefWidth(50.0);
      // The text is white on a white background. The focus listener below turns the background red
      // on gaining focus and does nothing on losing it, so it stays red.
      btn.setTextFill(Color.WHITE);
      btn.setOnAction(e->{CloseDialog();});
      btn.setStyle("-fx-background-color:#FFFFFF");   
      btn.focusedProperty().addListener(new ChangeListener<Boolean>() 
        {
        @Override public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue)
         {    if(newValue)btn.setStyle("-fx-background-color:red"); }
         });      
      return btn;
    }
   public JFXButton getActionBtn()
   {
    return btn;
   }
    public void CloseDialog()
    {
      close();
    }
   
}
