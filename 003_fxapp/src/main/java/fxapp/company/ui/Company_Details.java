/*
 * Displays the current company's details and logo, and lets the user replace the logo with a
 * chosen JPG. At construction it fills the controller from CompanyData, shows the logo stored at
 * info/print/<id>.jpg, and schedules fetchCompany on a background thread one second later. If that
 * fetch returns a company with a positive id, it replaces the company field, saves it with
 * DbUpdater, and pushes it to the controller on the FX thread. The logo path is built from that
 * field, so it can point at a different file after the fetch.
 */
package fxapp.company.ui;

import app.db2.query.DbUpdater;

import fxapp.company.crm.Req__CompanyLoader;
import fxapp.company.ctrlr.Ctrlr__Company_Detail;
import fxapp.company.db.Company;
import fxapp.company.db.CompanyData;
import fxapp.company.db.Company_Save;
import fxapp.company.views.XmlUris;
import fxapp.ui.screen.InternalScreen;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.FileChooser;

import org.apache.commons.io.FileUtils;

public class Company_Details extends InternalScreen implements XmlUris
{
    Ctrlr__Company_Detail ctrlr;
    
    Button btn_change_logo;
    ImageView image_view;
    
    /**
     * Read by getLogo to build the logo path. It is replaced in init and again by a successful
     * background fetch.
     */
    Company company = new Company();
    Company_Save cSave;
    
    public Company_Details() 
    {
        super("/fxapp/company/views/company_detail.fxml", true);
        init();
        actions();
    }
    
    private void init()
    {
        ctrlr = (Ctrlr__Company_Detail) getLoader().getController();
        
        btn_change_logo = ctrlr.getBtn_change_logo();
        image_view = ctrlr.getImage_view();
        
        company = CompanyData.getCompany();
        ctrlr.setData(company);
        
        setImage();
        
        // The executor runs fetcher once after one second. Calling shutdown right after schedule
        // still lets that delayed task run, and lets the thread end once it has.
        ScheduledExecutorService loader = Executors.newSingleThreadScheduledExecutor();
        loader.schedule(fetcher, 1, TimeUnit.SECONDS);
        loader.shutdown();
    }

    private void actions()
    {
        btn_change_logo.setOnAction(e -> 
        {
            chooseImage();
        });
    }

    private void chooseImage()
    {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("Choose Image");
        // Only .jpg files are offered, matching the .jpg name that getLogo copies to.
        fileChooser.getExtensionFilters().addAll(new FileChooser.ExtensionFilter("JPG", "*.jpg"));
        File selectedFile = fileChooser.showOpenDialog(getScene().getWindow());
        
        // dialog was cancelled
        if(selectedFile == null)
        {
            return;
        }
        
        copyLogo(selectedFile);
    }

    void copyLogo(File selectedFile)
    {
        String path = selectedFile.getAbsolutePath();
        
        try 
        {
            // Overwrites the logo file, for example info/print/7.jpg for company id 7, then
            // reloads the view from that same path.
            FileUtils.copyFile(new File(path), new File(getLogo()));
            
            setImage();
        } 
        catch (IOException ex) 
        {
            // A failed copy only prints a message, and the previous image stays on screen.
            System.out.println("Image could not be copied" + ex.toString());
        }
    }

    private void setImage()
    {
        File file = new File(getLogo());
        // The image is loaded from a file URI built from the current company id.
        Image image = new Image(file.toURI().toString());
        image_view.setImage(image);
    }

    /**
     * Field initializers run before the constructor body, so fetcher is already set when init
     * schedules it.
     */
    Runnable fetcher = new Runnable() 
    {
        @Override
        public void run() 
        {
            fetchCompany();
        }
    }; 
    
    private void fetchCompany()
    {
        // Runs on the executor's thread, not the FX thread, so the screen update below goes
        // through Platform.runLater.
        Company fetched = new Req__CompanyLoader().loadThisCompany();
        
        // A non-positive id counts as a failed load, and the local data and screen stay unchanged.
        if(fetched.getId() > 0)
        {
            company = fetched;
            new DbUpdater<>().save(company);
            // Passes the local fetched rather than the field, so the update shows exactly this
            // result.
            Platform.runLater(() -> ctrlr.setData(fetched));
        }
    }

    private String getLogo()
    {
        return "info/print/" + company.getId() + ".jpg"; 
    }
}
