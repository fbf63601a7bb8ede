/*
 * Shows the application setup screen from its FXML view and runs the controller's save when the
 * BtnKey handler fires for the save button.
 */
package fxapp.company.ui;

import fxapp.company.ctrlr.Ctrlr__Application_Setup;
import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;

import javafx.scene.control.Button;
import javafx.scene.control.ProgressBar;

public class Application_Setup extends InternalScreen 
{
    Ctrlr__Application_Setup ctrlr;
    ProgressBar progress;
    Button btn_save;
    
    public Application_Setup()
    {
        super("/fxapp/company/views/application_setup.fxml", true);
        init();
        actions();
    }
    
    private void init()
    {
        // The controller exists only after the superclass constructor has loaded the FXML, which
        // is why init runs after super(...).
        ctrlr = (Ctrlr__Application_Setup) getLoader().getController();
        
        btn_save = ctrlr.getBtn_save();
    }
    
    private void actions()
    {
        new BtnKey(btn_save).onEnter(() -> 
        {
            ctrlr.save();
        });
    }
}
