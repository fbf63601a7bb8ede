/*
 * Reads the highest active voucher number for the application's fiscal year and a voucher type,
 * then derives the next number and a voucher-number string from it. loadMaxNum must run before the
 * getters; until then slNo is 0, so getNextNum gives 1. The OnLoad callback hands the ResultSet to
 * setNum, which fills slNo and sets loaded.
 */
package px.accounts.v3.db.acvoucher.loader;

import app.db2.query.DbLoader;
import app.db2.query.OnLoad;

import fxapp.conf.Application;

import java.sql.ResultSet;

public class VchNoUtils {

    public void loadMaxNum (String vchTyp){
        // The inner MAX is limited to the fiscal year, type and active rows; the outer query
        // selects by NUM alone, so any rows it returns share that same NUM.
        String lastNumber = "SELECT NUM FROM AC_VOUCHER  WHERE NUM = (SELECT MAX(NUM) FROM AC_VOUCHER  WHERE FYEAR = ? AND VCH_TYPE = ? AND IS_ACTIVE = 'Y')";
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
        // DbLoader only prints a failed query, so a number that was not read stops the save here.
        if (!loaded) {
            throw new IllegalStateException("Unable to read the highest voucher number");
        }
    }
    
    private void setNum(ResultSet rs){
        try {
            // With no row, for example no vouchers yet, slNo stays 0 and loaded is still set, so
            // the next number is 1.
            if (rs.next()) {
                slNo = rs.getInt("NUM");
            }
            loaded = true;
        } catch (Exception ex) {
            System.out.println("Error: VchNoUtils::setNum() ." + ex.toString());
        }
    }
    
    public int getMaxNum(){
        return this.slNo;
    }
    
    public int getNextNum(){
        return this.slNo +1;
    }
    
    public String getVchNo(){
        // With slNo 41 this gives the fiscal year, a slash, then 42.
        return Application.FISCAL_YEAR + "/" + (this.slNo + 1);
    }
    
    int slNo = 0;
    boolean loaded = false;
    String vchType = "";
    String vchNo = "";
    
}
