/*
 * Keeps one Company in a static field for the whole program; setCompany replaces it for every
 * later getCompany caller.
 */
package fxapp.company.db;

/**
 * The current company, never null.
 */
public class CompanyData {

    private static Company company = new Company();

    public static void setCompany(Company c) {
        company = c;
    }

    public static Company getCompany() {
        return company;
    }
}
