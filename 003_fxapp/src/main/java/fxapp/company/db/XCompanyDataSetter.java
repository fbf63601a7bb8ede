/*
 * Maps JDBC result rows onto Company objects, reading each column by its upper-case name into the
 * matching setter. addToList walks the cursor from its current position to the end and returns one
 * Company per row. setModel advances the cursor once and fills a single Company from that row.
 * Neither method closes the ResultSet, and both need a query whose columns include every name read
 * here.
 */
package fxapp.company.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class XCompanyDataSetter 
{

    /**
     * Consumes all remaining rows. The result is an empty list, not null, when no rows are left. A
     * column missing from the query raises SQLException partway through, and the partly built list
     * is lost.
     */
    public ArrayList<Company> addToList(ResultSet rs) throws SQLException
    {
        ArrayList<Company> list = new ArrayList<>();
        
        // Each next() moves to the following row; the loop ends when next() returns false after
        // the last row.
        while(rs.next())
        {
            Company model = new Company();
            
            // getLong and getInt return 0 for SQL NULL, so null ids, dates and counters arrive as
            // 0, while getString keeps null.
            model.setId(rs.getLong("ID"));
            model.setUserId(rs.getLong("USER_ID"));
            model.setPinNo(rs.getInt("PIN_NO"));
            
            model.setCompanyName(rs.getString("COMPANY_NAME"));
            model.setTagLine(rs.getString("TAG_LINE"));
            model.setEmail(rs.getString("EMAIL"));
            model.setPhoneNo(rs.getString("PHONE_NO"));
            model.setGstn(rs.getString("GSTN"));
            model.setPanNo(rs.getString("PAN_NO"));
            model.setTinNo(rs.getString("TIN_NO"));
            model.setCstNo(rs.getString("CST_NO"));
            model.setAddress(rs.getString("ADDRESS"));
            model.setCity(rs.getString("CITY"));
            model.setState(rs.getString("STATE"));
            model.setZip(rs.getString("ZIP"));
            model.setCurrentFyear(rs.getString("CURRENT_FYEAR"));
            model.setSyncUrl(rs.getString("SYNC_URL"));
            model.setBackUpUrl(rs.getString("BACKUP_URL"));
            model.setOnlineAccessUrl(rs.getString("ONLINE_ACCESS_URL"));
            
            model.setRegistrantName(rs.getString("REGISTRANT_NAME"));
            model.setRegistrantType(rs.getString("REGISTRANT_TYPE"));
            
            // These are copied as plain longs; no conversion to a date type happens here.
            model.setRegisterOn(rs.getLong("REGISTER_ON"));
            model.setValidTill(rs.getLong("VALID_TILL"));
            
            model.setActivationCode(rs.getString("ACTIVATION_CODE"));
            model.setTotalUsages(rs.getLong("TOTAL_USAGE"));
            
            model.setServerName(rs.getString("SERVER_NAME"));
            model.setOs(rs.getString("OS"));
            model.setPartnerId(rs.getLong("PARTNER_ID"));
            model.setSoldBy(rs.getLong("SOLD_BY"));
            model.setConsultantId(rs.getLong("CONSULTANT_ID"));
            
            model.setIsLicenced(rs.getString("IS_LICENCED"));
            model.setLicencedDate(rs.getLong("LICENCED_DATE"));
            model.setIsActive(rs.getString("IS_ACTIVE"));
                   
            list.add(model);
        }
        
        return list;
    }
    
    /**
     * Reads only the first row and ignores any others. With no rows it still returns a new Company
     * on which none of these setters was called, never null, so callers must check its fields to
     * tell the cases apart.
     */
    public Company setModel(ResultSet rs) throws SQLException
    {
        Company model = new Company();
        
        // Using if rather than while advances the cursor at most once.
        if(rs.next())
        {    
            model.setId(rs.getLong("ID"));
            model.setUserId(rs.getLong("USER_ID"));
            model.setPinNo(rs.getInt("PIN_NO"));
            
            model.setCompanyName(rs.getString("COMPANY_NAME"));
            model.setTagLine(rs.getString("TAG_LINE"));
            model.setEmail(rs.getString("EMAIL"));
            model.setPhoneNo(rs.getString("PHONE_NO"));
            model.setGstn(rs.getString("GSTN"));
            model.setPanNo(rs.getString("PAN_NO"));
            model.setTinNo(rs.getString("TIN_NO"));
            model.setCstNo(rs.getString("CST_NO"));
            model.setAddress(rs.getString("ADDRESS"));
            model.setCity(rs.getString("CITY"));
            model.setState(rs.getString("STATE"));
            model.setZip(rs.getString("ZIP"));
            model.setCurrentFyear(rs.getString("CURRENT_FYEAR"));
            model.setSyncUrl(rs.getString("SYNC_URL"));
            model.setBackUpUrl(rs.getString("BACKUP_URL"));
            model.setOnlineAccessUrl(rs.getString("ONLINE_ACCESS_URL"));
            
            model.setRegistrantName(rs.getString("REGISTRANT_NAME"));
            model.setRegistrantType(rs.getString("REGISTRANT_TYPE"));
            
            model.setRegisterOn(rs.getLong("REGISTER_ON"));
            model.setValidTill(rs.getLong("VALID_TILL"));
            
            model.setActivationCode(rs.getString("ACTIVATION_CODE"));
            model.setTotalUsages(rs.getLong("TOTAL_USAGE"));
            
            model.setServerName(rs.getString("SERVER_NAME"));
            model.setOs(rs.getString("OS"));
            model.setPartnerId(rs.getLong("PARTNER_ID"));
            model.setSoldBy(rs.getLong("SOLD_BY"));
            model.setConsultantId(rs.getLong("CONSULTANT_ID"));
            
            model.setIsLicenced(rs.getString("IS_LICENCED"));
            model.setLicencedDate(rs.getLong("LICENCED_DATE"));
            model.setIsActive(rs.getString("IS_ACTIVE"));
        }
        
        return model;
    }
}
