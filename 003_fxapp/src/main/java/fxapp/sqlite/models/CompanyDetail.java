/*
 * Holds one company's settings in a mutable bean. Each field starts with a default value, and
 * every getter and setter reads or writes its field directly, with no validation or conversion.
 */
package fxapp.sqlite.models;

public class CompanyDetail {
    
    /**
     * Stays 0 until it is set, so 0 can mean an unsaved or unloaded company.
     */
    private long id = 0;
    private long softUserId = 0;
    private String companyName = "";
    /**
     * Yes/no flag kept as a string whose default is "Y", unlike useLogin, which uses "YES".
     */
    private String isDefault = "Y";
    /**
     * Relative path by default, so it resolves against the working directory.
     */
    private String dataLocation = "data/";
    private String host = "localhost";
    /**
     * Default is a Windows drive path, which only fits hosts that have that drive.
     */
    private String localBackupDirectory = "D:/Backup";
    /**
     * Kept as a plain label string and never parsed here.
     */
    private String fiscalYear = "2018-19";
    private String defaultCurrency = "Rs";
    /**
     * The pattern gives a two-digit day, a two-digit month and a four-digit year, separated by
     * hyphens.
     */
    private String dateFormat = "dd-MM-yyyy";
    /**
     * Flag string whose default is "YES", unlike isDefault's "Y".
     */
    private String useLogin = "YES";

    // getters
    public long getId() {
        return id;
    }

    public long getSoftUserId() {
        return softUserId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getDataLocation() {
        return dataLocation;
    }

    public String getHost() {
        return host;
    }

    public String getLocalBackupDirectory() {
        return localBackupDirectory;
    }

    public String getFiscalYear() {
        return fiscalYear;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getUseLogin() {
        return useLogin;
    }

    // setters
    public void setId(long id) {
        this.id = id;
    }

    public void setSoftUserId(long softUserId) {
        this.softUserId = softUserId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Accepts any string, so the "Y" convention depends on the callers.
     */
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setDataLocation(String dataLocation) {
        this.dataLocation = dataLocation;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLocalBackupDirectory(String localBackupDirectory) {
        this.localBackupDirectory = localBackupDirectory;
    }

    public void setFiscalYear(String fiscalYear) {
        this.fiscalYear = fiscalYear;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setUseLogin(String useLogin) {
        this.useLogin = useLogin;
    }
    
    
    
}
