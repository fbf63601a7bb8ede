/*
 * Shows a short text message under a "Message" heading, with no buttons, in a given StackPane;
 * clicking the overlay dismisses it. The constructor takes the container and the text, and
 * ShowDialog builds the content and shows it.
 */
package fxapp.ui.dialog;

import com.jfoenix.controls.JFXDialog;
import com.jfoenix.controls.JFXDialogLayout;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Font;

public class ToastDialog extends JFXDialog
{

    public  StackPane Container;
    public JFXDialogLayout Content;
    String DialogText;

    public ToastDialog(StackPane Container,String DialogText)
     {
        this.Container=Container;
        this.DialogText=DialogText;
     }
    public void ShowDialog() 
    {
     this.setDialogContainer(Container);
     this.setContent(getDialogContent());
     setFocused(false);
     // This sets an alignment constraint on the container itself. It takes effect only when the
     // container's parent is a StackPane, and places the container at the top center.
     StackPane.setAlignment(Container, Pos.TOP_CENTER); 
     setOverlayClose(true);
     show(); 
    }
       
    public JFXDialogLayout getDialogContent()
     {
      Content = new JFXDialogLayout();
	  Content.setHeading(HeadLine());
      Content.setBody(Body());
      return Content;
     }
        
   public Label HeadLine(){ Label l=new Label("Message"); l.setFont(new Font(18)); return l;}
   public GridPane Body() 
    {
      	// The body text is 14 points, smaller than the 18-point heading.
      	Label l = new  Label(DialogText);  l.setFont(new Font(14));  
        GridPane grid = new GridPane();
        grid.setHgap(10);
        grid.setVgap(8);
		GridPane.setConstraints(l, 0, 0, 1, 1, HPos.LEFT, VPos.CENTER, Priority.ALWAYS, Priority.ALWAYS, new Insets(0.0,0.0,0.0,0.0)); 
  	    grid.getChildren().addAll(l);
        return grid;
    } 
}
