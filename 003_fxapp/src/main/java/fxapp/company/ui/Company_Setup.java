/*
 * Builds the registration screen from the COMPANY_SETUP layout and sends the company to the server
 * off the FX thread. init takes the button and progress bar from the FXML controller, and actions
 * needs them, so init must run first. While a request is in flight the progress bar shows and the
 * button is disabled, so a second registration cannot start. register runs on its own thread, and
 * Platform.runLater brings the result back to the FX thread to restore both controls and show a
 * dialog.
 */
package fxapp.company.ui;

import fxapp.company.crm.Req__CompanySave;
import fxapp.company.ctrlr.Ctrlr__Company_Setup;
import fxapp.company.db.Company;
import fxapp.company.views.XmlUris;
import fxapp.http.connect.JSONParser;
import fxapp.ui.action.BtnKey;
import fxapp.ui.dialog.DialogOk;
import fxapp.ui.screen.InternalScreen;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressBar;

/**
 * Registers the company typed in the form with the vendor's server and shows its answer.
 */
public class Company_Setup extends InternalScreen implements XmlUris
{
    Ctrlr__Company_Setup ctrlr;
    
    Button btn_register;
    ProgressBar progress;
    
    public Company_Setup() 
    {
        super(COMPANY_SETUP, true);
        init();
        actions();
    }
    
    private void init()
    {
        ctrlr = (Ctrlr__Company_Setup) getLoader().getController();
        
        btn_register = ctrlr.getBtn_register();
        progress = ctrlr.getProgress();
        progress.setVisible(false);
    }

    private void actions()
    {
        new BtnKey(btn_register).onEnter(() -> 
        {
            progress.setVisible(true);
            btn_register.setDisable(true);
            
            // The form is read here on the FX thread; the worker thread only gets the finished
            // Company.
            Company company = ctrlr.getCompany();
            new Thread(() -> register(company)).start();
        });
    }

    private void register(Company company)
    {
        // This call blocks until the server answers, which is why it runs off the FX thread.
        JSONParser parser = new JSONParser(new Req__CompanySave().insert(company));
        parser.parse();
        
        // SUCCESS above zero counts as registered. An empty or unreadable answer parses as SUCCESS
        // 0, so an unreachable server also reports a failure.
        String answer = parser.getLongSuccess() > 0
                ? "Company registered"
                : "Registration failed: the server refused it";
        
        Platform.runLater(() -> 
        {
            progress.setVisible(false);
            btn_register.setDisable(false);
            new DialogOk().build(answer, "OK").show();
        });
    }
}
