/*
 * Switches the active company. When the change button fires, the selected company is written as
 * app data, the default flag is reset to NO, the selected id is set to YES, and the program
 * relaunches itself. The relaunch starts the QuadaNo executable in the working directory with
 * inherited I/O, then exits this process.
 */
package fxapp.company.ui;

import fxapp.company.ctrlr.Ctrlr__Company_List;
import fxapp.company.views.XmlUris;
import fxapp.sqlite.config.DB__CompanyConfig;
import fxapp.sqlite.models.CompanyDetail;
import fxapp.ui.action.BtnKey;
import fxapp.ui.action.OnKeyAction;
import fxapp.ui.screen.InternalScreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Company_List extends InternalScreen implements XmlUris
{
    ArrayList<CompanyDetail> comList;
        
    Ctrlr__Company_List ctrlr;
   
    public Company_List() 
    {
        super("/fxapp/company/views/company_list.fxml", true);
        init();
        actions();
    }
    
    private void init()
    {
        ctrlr = (Ctrlr__Company_List) getLoader().getController();
        
    }
    
    private void actions()
    {
        BtnKey change = new BtnKey(ctrlr.getChangeBtn());
        
        change.onEnter(new OnKeyAction() 
        {
            @Override
            public void run() 
            {
                resetCompany();
            }
        });
    }
    
    private void resetCompany()
    {
        ctrlr.getProressBar().setVisible(true);
        
        CompanyDetail detail = ctrlr.getSelectedCompany();
        
        new DB__CompanyConfig().setAppData(detail);
        // The reset to NO runs before the YES update for the selected id, so that update is the
        // last one applied.
        new DB__CompanyConfig().Update_Default__TO_NO();
        
        new DB__CompanyConfig().Update_Default__TO_YES(detail.getId());
        
        restart();
    }

    public void restart()
    {
        try 
        {
            // Resolved against the working directory; a program started from /opt/app would run
            // /opt/app/QuadaNo.
            String _JAVA_HOME_ = System.getProperty("user.dir")+"/QuadaNo";
        
            new ProcessBuilder(_JAVA_HOME_).inheritIO().start();
            
            // Reached only after start() returns. If launching throws IOException, the exit is
            // skipped, the error is logged, and this instance keeps running.
            System.exit(0); //kill current working application
            
        } 
        catch (IOException ex) 
        {
            Logger.getLogger(Company_List.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
}
