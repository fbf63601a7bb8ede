/*
 * Refreshes the locally stored company once, in the background, after a random delay chosen when
 * the object is built. LazyVerify schedules r on a single-thread scheduled executor. r loads the
 * company from the server and, when the id is positive, saves it and updates the local company
 * name.
 */
package fxapp.company.crm;

import fxapp.company.db.Company;
import fxapp.company.db.Company_Save;
import fxapp.sqlite.config.DB__CompanyConfig;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VerifyCompany {
    
    public VerifyCompany(){
        // delay the refresh by a random 30 to 529 seconds
        Random random = new Random();
        // nextInt(500) draws 0 through 499, so a draw of 120 delays the refresh by 150 seconds.
        RandomSecond = random.nextInt(500) + 30;
        System.out.println("Company is scheduled for update at " + RandomSecond + " seconds");
    }
    
    /**
     * Each call queues another one-shot run after the same delay; nothing repeats on its own.
     */
    public void LazyVerify(){
        schedule.schedule(r, RandomSecond, TimeUnit.SECONDS);
    }
    
    // reloads the company from the server and stores it locally
    Runnable r = new Runnable(){
        @Override
        public void run() {
            Company model = (new Req__CompanyLoader()).loadThisCompany();
            // An id of 0 or less is treated as no company loaded, and the local copy is left as it
            // was.
            if (model.getId() > 0L) {
                (new Company_Save()).save(model);
                (new DB__CompanyConfig()).UpdateCompany(model.getCompanyName());
            }
        }
    };
    
    /**
     * Field initializers run before the constructor body, so schedule and r already exist once
     * construction ends and LazyVerify can be called at once.
     */
    ScheduledExecutorService schedule = Executors.newSingleThreadScheduledExecutor();
    int RandomSecond;
    
}
