/*
 * Builds a two-button confirm dialog from MsgBody inside the Screen holder. build must run before
 * the dialog is shown, because it sets the container, the content and the key actions.
 */
package fxapp.ui.dialog;

import com.jfoenix.controls.JFXDialog;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.Screen;

public class DialogConfirm extends JFXDialog
{
    MsgBody body;
 
    String headline="Confirm";

    public DialogConfirm(){  }
    public DialogConfirm (String headline){ this.headline=headline;  }
    
    
    public DialogConfirm build(String text,String btnOK,OnOKPress press)
    {
          body=new  MsgBody()
                .headline(headline)
                .body(text)
                .build( btnOK, "CANCEL");
      
        setDialogContainer( Screen.get().getHolder());
        setContent( body);
        okAction(press);
         return this;
    }

//==================================================================================================================
          private void okAction(  OnOKPress press)
            {
                // Focus starts on cancel rather than OK, so confirming takes a deliberate move to
                // the OK button.
                setOnDialogOpened(e  ->  body.cancelBtn.requestFocus());

                BtnKey cancel=new BtnKey(body.cancelBtn);
                    cancel.onEnter( ()   ->   close()   );

                BtnKey key =new BtnKey(body.okBtn);
                    // The callback runs before close, so it executes while the dialog is still
                    // open.
                    key.onEnter( ()  ->{ press.run(); close(); } );
           
            }
//==================================================================================================================

}
