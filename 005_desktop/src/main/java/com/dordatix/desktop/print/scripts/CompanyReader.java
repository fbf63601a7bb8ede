/*
 * Jasper scriptlet that gives report expressions the current company's details. Each getter reads
 * CompanyData.getCompany() when it is called, so a report sees the company active at fill time,
 * not the one active when the scriptlet was created. afterPageInit resets the text field to empty
 * at the start of every page.
 */
package com.dordatix.desktop.print.scripts;

import fxapp.company.db.CompanyData;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

public class CompanyReader extends JRDefaultScriptlet {

    @Override
    public void afterPageInit() throws JRScriptletException {
        text = "";
    }

    public String getCompanyId() {
        return String.valueOf(CompanyData.getCompany().getId());
    }

    public String getLogo() {
        // The logo name is the company id plus ".jpg": id 7 gives "7.jpg". The report decides
        // which folder the name is resolved against.
        return String.valueOf(CompanyData.getCompany().getId() + ".jpg");
    }

    public String getCompanyName() {
        return CompanyData.getCompany().getCompanyName();
    }

    public String getCompanyAddress() {
        return CompanyData.getCompany().getAddress();
    }
    
     public String getCity() {
        return CompanyData.getCompany().getCity();
    }
     
    public String getZip() {
        return CompanyData.getCompany().getZip();
    }
    
    public String getPhoneNo() {
        return CompanyData.getCompany().getPhoneNo();
    }
    
    /**
     * Returns the same value as getCompanyAddress.
     */
    public String getAddress() {
        return CompanyData.getCompany().getAddress();
    }

    public String getGSTN() {
        return CompanyData.getCompany().getGstn();
    }
    
    public String getPAN() {
        return CompanyData.getCompany().getPanNo();
    }
    
    public String getEmail() {
        return CompanyData.getCompany().getEmail();
    }

    String text = "";
}
