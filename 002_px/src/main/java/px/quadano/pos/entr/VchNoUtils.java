/*
 * Works out the next voucher number for a voucher type in the current fiscal year. loadMaxNum
 * reads the highest active NUM into slNo, and the getters derive from it: with a highest NUM of
 * 41, getNextNum gives 42 and getVchNo gives the fiscal year, a slash, then 42.
 */
package px.quadano.pos.entr;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;

import fxapp.conf.Application;

import java.sql.ResultSet;

public class VchNoUtils {

    int slNo= 0;
    boolean loaded = false;
    String vchType = "";
    String vchNo = "";

    /**
     * Must run before any getter. With no matching row slNo keeps its value, 0 on a fresh object,
     * so the next number is 1.
     */
    public void loadMaxNum(String vchTyp) {
        String lastNumber = "SELECT NUM FROM INV_VOUCHER_MASTER "
                + " WHERE NUM = (SELECT MAX(NUM) FROM INV_VOUCHER_MASTER "
                + " WHERE FYEAR = ? AND VOUCHER_TYPE = ? AND IS_ACTIVE = 'Y')";

        DbLoader loader = new DbLoader()
                .setQuery(lastNumber)
                .bindParam(1, Application.FISCAL_YEAR)
                .bindParam(2, vchTyp);

        loader.load(new OnLoad() {
            @Override
            public void result(ResultSet rs) {
                setNum(rs);
            }
        });
        // DbLoader only prints a failed query, so a number that was not read stops the voucher here.
        if (!loaded) {
            throw new IllegalStateException("Unable to read the highest voucher number");
        }

    }

    private void setNum(ResultSet rs) {
        try {
            if (rs.next()) {
                slNo=rs.getInt("NUM");
            }
            // Set even when no row came back, because an empty result is a valid start of the
            // number series.
            loaded = true;
        } catch (Exception ex) {
            System.out.println("Error: VchNoUtils::setNum() ." + ex.toString());
        }
    }

    public int getMaxNum() {
        return slNo;
    }
    
    public int getNextNum() {
        return slNo+1;
    }

    public String getVchNo(){        
        
        // The number part is slNo+1, the same value getNextNum returns.
        return Application.FISCAL_YEAR+"/"+(slNo+1);
    }
    
    
}
