/*
 * Builds the next voucher number for one voucher type in the current fiscal year. Each getFrom
 * method picks the view for its document kind and calls getVoucherNo. That method reads the
 * highest active NUM for Application.FISCAL_YEAR and the type given to the constructor, adds one,
 * and returns the fiscal year, a slash and that number. The number and the string are kept for
 * getNum and getVchNo to read afterwards.
 */
package quadano.db.pos.vchtype;

import app.db2.conn.DbConnection;

import fxapp.conf.Application;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class VoucherNo {
    
    public VoucherNo(String voucherType) {
        this.voucherType = voucherType;
    }
    
    public String getFromSale(){
        return getVoucherNo("V_SALE_MASTER");
    }
    
    public String getFromPurchase(){
        return getVoucherNo("V_PURCHASE_MASTER");
    }
    
    public String getFromSR(){
        return getVoucherNo("V_SALE_RETURN_MASTER");
    }
    
    public String getFromPR(){
        return getVoucherNo("V_PURCHASE_RETURN_MASTER");
    }
    
    public String getFromChallan(){
        return getVoucherNo("V_CHALLAN_MASTER");
    }
    
    public String getFromProforma(){
        return getVoucherNo("V_PROFORMA_MASTER");
    }
    
    public String getVoucherNo(String viewName){
        
        int nn = getLastNumber(viewName);
        // When there is no earlier voucher the last number is 0, so numbering starts at 1; a last
        // number of 41 yields the fiscal year, a slash and 42.
        num = nn + 1;
        vchNo = Application.FISCAL_YEAR+ "/" + num;
        return vchNo;
        
    }
    
    private int getLastNumber(String viewName){
        
        // The subquery finds the maximum NUM among active rows of this year and type, and the
        // outer query returns that NUM.
        String query = "SELECT NUM FROM " + viewName+
                "  WHERE NUM = (SELECT MAX(NUM) FROM " + viewName+
                " WHERE FYEAR = ? AND VOUCHER_TYPE = ? AND IS_ACTIVE = 'Y')";
        
        int serialNumber = 0;
        try {
            conn = new DbConnection().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, Application.FISCAL_YEAR);
            stmt.setString(2, voucherType);
            rs = stmt.executeQuery();
            if (rs.next()) {
                serialNumber = rs.getInt("NUM");
                System.out.println("NUM: " +serialNumber);
            }
        } catch (SQLException ex) {
            System.out.println("Error in generating serial number. " + ex.toString());
        } finally {
            // Each resource is closed only if it was opened before the point of failure.
            try {
                
                if (stmt != null) {
                    stmt.close();
                }
                if (rs != null) {
                    rs.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                System.out.println("Error in closing connection while generating serial number. " + ex.toString());
            }
        }
        return serialNumber;
    }
    
   
    String voucherType = "";
    private String vchNo ="";
    private int num = 0;
    
    
    public String getVchNo(){
        return vchNo;
    }
    
    public int getNum(){
        return num;
    }
            
    Connection conn = null;
    PreparedStatement stmt = null;
    Statement statement = null;
    ResultSet rs = null;

}
