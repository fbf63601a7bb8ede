/*
 * Lets the user download an update. The progress bar and both buttons are handed to an
 * Update__Check helper, and the bar is hidden until a download starts. The download button
 * disables both buttons, shows the bar, and runs dist() on a new thread so the FX thread stays
 * responsive while the helper reports progress.
 */
package fxapp.company.ui;

import fxapp.company.ctrlr.Ctrlr__Update_Check;
import fxapp.company.util.Update__Check;
import fxapp.ui.screen.InternalScreen;

import javafx.scene.control.Button;
import javafx.scene.control.ProgressBar;

public class Update_Check extends InternalScreen 
{
    Ctrlr__Update_Check ctrlr;
    Update__Check utils;
    
    ProgressBar progress;
    Button btn_download, btn_apply;

    public Update_Check()
    {
        super("/fxapp/company/views/check_update.fxml");
        init();
        onAction();
    }
    
    private void init()
    {
         ctrlr = (Ctrlr__Update_Check) getLoader().getController();
         
         btn_download = ctrlr.getBtnDownload();
         btn_apply = ctrlr.getBtnApply();
         
         progress = ctrlr.getProgress();
         
         progress.setVisible(false);
         
         utils = new Update__Check();
         
         // Must come before any download, because the helper updates these controls while it
         // works.
         utils.setUI(progress, btn_download, btn_apply);
    }
    
    private void onAction()
    {
        btn_download.setOnAction(e -> 
        {
            progress.setVisible(true);
            
            // Disabling the download button stops a second click from starting another thread
            // while one is running.
            btn_download.setDisable(true);
            btn_apply.setDisable(true);
            
            new Thread(new Runnable() 
            {
                @Override
                public void run() 
                {
                    utils.dist();
                }
            }).start();
        });
    }
}
