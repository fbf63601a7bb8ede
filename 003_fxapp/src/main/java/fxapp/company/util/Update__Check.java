/*
 * Downloads an update archive, dist.zip or print.zip, into upd/ from a repository read from
 * info/files/Extinfo.properties. runDownload blocks its caller for the whole download, so it is
 * run off the FX thread, and setUI must be called first. While it runs, a task on the scheduler
 * samples the downloaded byte count every second and posts the ratio to the progress bar; that
 * task is cancelled afterwards. Apply is enabled when a sample matches the full size or when the
 * download reports success.
 */
package fxapp.company.util;

import fxapp.http.connect.FileDownload;
import fxapp.utils.filez.PropertyReader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressBar;

public class Update__Check 
{
    ProgressBar progress;
    Button btn_download, btn_apply;
    
    /**
     * Set by dist or print; url is repository plus the archive name, so a repository value "R/"
     * gives "R/dist.zip".
     */
    String repository = "";
    String url = "";
    String local_dir = "upd/";
    
    long fileSize = 0L;
    long downloadedSize = 0L;
    long lastDownload = 0L;

    FileDownload download;
    /**
     * One scheduler serves the object's lifetime; cancelling progressTask stops sampling but
     * leaves its thread alive.
     */
    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
    ScheduledFuture<?> progressTask;
    
    
    public void setUI(ProgressBar progress, Button btn_download, Button btn_apply)
    {
        this.progress = progress;
        this.btn_download = btn_download;
        this.btn_apply = btn_apply;
    }
    
    public void dist()
    {
        repository = new PropertyReader("info/files/Extinfo.properties").getValue("repository");
        url = repository + "dist.zip";
        String f = local_dir + "dist.zip"; 

        runDownload(f);
    }
    
    public void print()
    {
        repository = new PropertyReader("info/files/Extinfo.properties").getValue("repository");
        url = repository + "print.zip";
        String f = local_dir + "print.zip"; 

        runDownload(f);
    }
    
    private void runDownload(String files)
    {
        download = new FileDownload().setLocation(files).setUrl(url);
        // The size is taken before the download starts and becomes the denominator for every
        // progress sample.
        fileSize = download.getFileSize();

        // with no size (no such file) there is no progress to show, and the share would divide by 0
        if(fileSize != 0)
        {
            checkFileSize();
        }

        // Both checks must pass; && skips downloadIsOK when download() returns false.
        if(download.download() && download.downloadIsOK())
        {
            Platform.runLater(() -> {
                progress.setProgress(1);
                btn_apply.setDisable(false);
            });
        }     
        // progressTask is assigned only in checkFileSize, so it stays null while no sampling task
        // has been started.
        if(progressTask != null)
        {
            // cancel(false) lets a sample already running finish, so its runLater update can still
            // arrive after the final setProgress(1).
            progressTask.cancel(false);
        }
    }
    
    private void checkFileSize()
    {
        Runnable rr = new Runnable()
        {
            @Override
            public void run() 
            {
                Platform.runLater(() -> 
                {
                    // Going through String gives exact BigDecimal values of the byte counts.
                    BigDecimal dSize = new BigDecimal(String.valueOf(download.getDownloadedSize()));
                    BigDecimal fSize = new BigDecimal(String.valueOf(fileSize));
                    
                    // Divides to ten decimal places with half-even rounding; 2,500 of 10,000 bytes
                    // gives 0.2500000000, shown as a quarter-full bar.
                    BigDecimal status = dSize.divide(fSize, 10, RoundingMode.HALF_EVEN);
                    progress.setProgress(status.doubleValue());
                    
                    // Enables apply as soon as a sample reaches exactly the expected size, even
                    // before download() returns.
                    if(dSize.compareTo(fSize) == 0)
                    {
                        btn_apply.setDisable(false);
                    }
                });                
            }
        };
        
        // Initial delay 0 takes the first sample at once, then one every second.
        progressTask = service.scheduleAtFixedRate(rr, 0, 1, TimeUnit.SECONDS);
    }
}
