/*
 * Lists proforma vouchers within a date range in a screen loaded from FXML. The constructor
 * fetches the FXML controller and its four buttons, loads once with the controller's current
 * range, then wires the buttons. The shortcut buttons first reset the controller's range and then
 * reload, while the by-date button reloads with whatever range the controller holds.
 */
package quadano.ui.proforma;

import fxapp.ui.screen.InternalScreen;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.scene.control.Button;

import quadano.db.pos.proforma.Proforma_ListLoader;
import quadano.ui.view.POS_XMLs;
import quadano.ui.view.proforma.ctrlr.Ctrlr__Proforma_Datewise;

import px.quadano.models.VoucherMaster;

public class ProformaDatewise extends InternalScreen implements POS_XMLs
{
    Button btnByDate,btnToday,btnThisMonth,btnLastMonth;
    
    Ctrlr__Proforma_Datewise ctrlr;
    
    ArrayList<VoucherMaster> list;
    public ProformaDatewise()
    {
        super("/quadano/ui/view/proforma/proforma_datewise.fxml",true);
        init();        
        setActions();
    }
    
    private void init()
    {
      // init must run before setActions, since the buttons wired there are fetched here.
      ctrlr=(Ctrlr__Proforma_Datewise)getLoader().getController();
      btnByDate=ctrlr.getBtn_by_date();
      btnToday=ctrlr.getBtn_today();
      btnThisMonth=ctrlr.getBtn_this_month();
      btnLastMonth=ctrlr.getBtn_last_month();
      loadByDate();
    }
    
    private void setActions()
    {
        ctrlr.setActions();
        btnByDate.setOnAction(e->{loadByDate();});
        btnToday.setOnAction(e->{ctrlr.setDuration_Today(); loadByDate();});
        btnThisMonth.setOnAction(e->{ctrlr.setDuration_ThisMonth(); loadByDate();});
        btnLastMonth.setOnAction(e->{ctrlr.setDuration_LastMonth(); loadByDate();});
    }
    
    /**
     * Reads the range as [from, to] from the controller and runs the query through runLater on the
     * JavaFX application thread, so the list appears after the current event finishes.
     */
    private void loadByDate()
    {
        Platform.runLater(()->{
            long[] duration=ctrlr.getDuration();
            list=new Proforma_ListLoader().byDate(duration[0], duration[1]);
            ctrlr.setItems(list);
        });
    }
}
