/*
 * Holds one PRINT_PARAMS row: a company id, a parameter name and its value. Defaults are 0 and
 * empty strings, and the getters and setters have no validation.
 */
package fxapp.sqlite.models;

public class PrintParams {
    /**
     * Stays 0 until it is set, and 0 is no real company here.
     */
    private long companyId = 0;
    private String paramName = "";
    private String paramValue = "";

    public long getCompanyId() {
        return companyId;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
        
}
