/*
 * Builds a one-button message dialog headed "Message" in the Screen holder, with focus on its
 * button and Enter bound through BtnKey to close it.
 */
package fxapp.ui.dialog;

import com.jfoenix.controls.JFXDialog;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.Screen;

public class DialogOk extends JFXDialog
{
    MsgBody body;
 
public DialogOk build(String text,String btnOK)
{
      body=new  MsgBody()
            .headline("Message" )
            .body(text)
            .build(btnOK); 
    // build must run before show, because it supplies the container and the content.
    setDialogContainer( Screen.get().getHolder());
    setContent( body);
    okAction();
     return this;
}
//==================================================================================================================
          private void okAction()
          {
            setOnDialogOpened(e  ->  body.okBtn.requestFocus());

            BtnKey key =new BtnKey(body.okBtn);
            key.onEnter( ()  ->   close() );

        }
}
