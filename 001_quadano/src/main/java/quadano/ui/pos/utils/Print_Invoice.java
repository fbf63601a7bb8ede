/*
 * Prints a voucher from a report template chosen by its voucher group, either straight to the
 * printer or in an on-screen preview. Both paths pass the voucher id under the key "ID" along with
 * the group and template name, and differ only in the print component they use.
 */
package quadano.ui.pos.utils;

import com.dordatix.desktop.print.ui.FXPreview;
import com.dordatix.desktop.print.ui.SilentPrint;

import fxapp.ui.screen.Screen;

import java.util.HashMap;

import px.quadano.models.VoucherMaster;

public class Print_Invoice {
    
    VoucherMaster master;
    public Print_Invoice(VoucherMaster master) {
       this.master=master;
    }

    public static final int PRINT_SALE = 1;
    public static final int PRINT_SALE_RETURN = 2;
    public static final int PRINT_PURCHASE = 3;
    public static final int PRINT_PURCHASE_RETURN = 4;
    
    /**
     * Unlike print, this method does not catch exceptions from SilentPrint, so they reach the
     * caller.
     */
    public void printSilent(){
      
        HashMap<String, Long> map = new HashMap<>();
        map.put("ID", master.getId());
        String file=getFile(master.getVoucherGroup());        
        SilentPrint sPrint = new SilentPrint(master.getVoucherGroup(),file,map);
        sPrint.print();
    }
    
    public void print(){
         // Errors while building or opening the preview are caught and only written to standard
         // output.
         try {
            HashMap<String, Long> map = new HashMap<>();
            map.put("ID", master.getId());
            String file=getFile(master.getVoucherGroup());           
            Screen.open(new FXPreview(master.getVoucherGroup(),file, map));
        } catch (Exception ex) {
            System.out.println("Error in print: "+ex.toString());
        }
    }
    
    String APP_DIRECTORY = System.getProperty("user.dir");
    String FILE_PATH = "info/print/";
    
    /**
     * This field persists between getFile calls and is returned unchanged when the type matches no
     * case.
     */
    String fileName = "invoice";
    
    /**
     * Maps a voucher group to a template base name, so "SALE RETURN" gives "sale_return"; an
     * unknown group returns the previous result ("invoice" on first use), and a null type throws
     * NullPointerException.
     */
    public String getFile(String type) {
        
        switch (type) {
            case "SALE":
                fileName = "invoice";
                break;
            case "SALE RETURN":
                fileName = "sale_return";
                break;
            case "PURCHASE":
                fileName = "purchase";
                break;
            case "PURCHASE RETURN":
                fileName = "purchase_return";
                break;
            case "CHALLAN":
                fileName = "challan";
                break;
            case "PROFORMA":
                fileName = "proforma";
                break;
            default:
        }
        return fileName;
    }
   
}
