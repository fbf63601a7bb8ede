package fxapp.company.util;

import fxapp.company.db.Company;

/**
 * Single-method callback that hands a Company to its implementer.
 */
public interface OnCompanyChange 
{
    void setCompany(Company company);
}
