/*
 * Fluent builder for a dialog layout. headline and body create the labels, then one of the build
 * overloads installs them and creates the buttons, which dialogs read back through okBtn and
 * cancelBtn. headline and body must be called before build, because build reads the labels they
 * create.
 */
package fxapp.ui.dialog;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXDialogLayout;

import javafx.scene.control.Label;
import javafx.scene.text.Font;

public class MsgBody extends JFXDialogLayout
{
    public MsgBody headline(String headline)
    {
        l_headline=new Label(headline);
        l_headline.setFont(new Font(20));
        return this;
    }
    public MsgBody body(String body)
    {
        l_body=new Label(body);
        l_body.setFont(new Font(16));
        return this;
    }
    
    public MsgBody build(String btnOK,String btnCancel)
    {
        
        setHeading(l_headline);
		setBody(l_body);
		setActions(createOKButton( btnOK), createCancelBtn(btnCancel));
        return this;
    }
    /**
     * This overload creates only the OK button, so cancelBtn stays null afterwards.
     */
    public MsgBody build(  String okBtn)
    {
        setHeading( l_headline);
		setBody( l_body);
		setActions( createOKButton(okBtn));
        return this;
    }
  
    private JFXButton createOKButton(String btnText)
    {
        okBtn= new JFXButton(btnText);
        okBtn.setStyle(styleOK);
        return okBtn;
    }
  
    private JFXButton createCancelBtn(String btnText)
    {
        cancelBtn = new JFXButton( btnText);
        // Both buttons share the styleOK string, so changing it restyles the cancel button too.
        cancelBtn.setStyle(styleOK);
        return cancelBtn;
    }

    public JFXButton getOKBtn(){return okBtn;}
    public JFXButton getCancelBtn(){return cancelBtn;}  


     /**
      * A field initializer, set at construction before any build call uses it.
      */
     String  styleOK="-fx-border-color:#008080;"
                                 + "-fx-background-color: #ffffff;"
                                 + "-fx-font: 14px Tahoma;"
                                 + "-fx-focus-color: #eeeeee;"
                                 + "-fx-padding: 5 30 5 30;"
                                 + "-fx-background-insets:0px;"
                                 + "-fx-border-insets: 5px;";

          Label l_headline,l_body;
          JFXButton okBtn,cancelBtn;


   
}
