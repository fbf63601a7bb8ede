/*
 * Holds one PRINT_SETUP row, linking a company and voucher type to a print file name. Defaults are
 * 0 and empty strings, and it has only plain getters and setters.
 */
package fxapp.sqlite.models;

public class PrintSetup {
    private long companyId = 0;
    private String voucherType = "";
    /**
     * The empty default matches what Db__PrintSetup.getFileName returns when no file is set.
     */
    private String fileName = "";

    public long getCompanyId() {
        return companyId;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    
    
}
