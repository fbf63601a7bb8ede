/*
 * Holds one VOUCHER_NOS row as plain fields with getters and setters and no other logic, while
 * annotations name the table, the ID key and each column. Defaults are 0 for the numbers, empty
 * strings for the name and type, "Y" for the active flag, and the fiscal year from
 * Application.FISCAL_YEAR.
 */
package px.quadano.models;

import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import fxapp.conf.Application;

import px.quadano.tables.xtra.T__VchNo;

@Table(tableName = "VOUCHER_NOS")
public class VchNos implements T__VchNo {

    @Identity
    @Fields(column = "ID")
    private long id = 0L;

    @Fields(column = "T_NAME")
    private String tName = "";

    @Fields(column = "T_ID")
    private long tId = 0L;

    /**
     * Read from Application.FISCAL_YEAR each time an object is built, so objects created before a
     * change to that value keep the old year until setfYear is called.
     */
    @Fields(column = "FYEAR")
    private String fYear = Application.FISCAL_YEAR;

    @Fields(column = "VCH_TYPE")
    private String vchType = "";

    @Fields(column = "SLNO")
    private int slNo = 0;

    @Fields(column = "IS_ACTIVE")
    private String isActive = "Y";

    /*
     * ***** GETTER *****
     */
    public long getId() {
        return id;
    }

    /**
     * Accessor names keep the field's lowercase first letter after get or set, as in gettName,
     * gettId and setfYear.
     */
    public String gettName() {
        return tName;
    }

    public long gettId() {
        return tId;
    }

    public String getfYear() {
        return fYear;
    }

    public String getVchType() {
        return vchType;
    }

    public int getSlNo() {
        return slNo;
    }

    public String getIsActive() {
        return isActive;
    }
    /*
     * ***** SETTER *****
     */

    public void setId(long id) {
        this.id = id;
    }

    public void settName(String tName) {
        this.tName = tName;
    }

    public void settId(long tId) {
        this.tId = tId;
    }

    public void setfYear(String fYear) {
        this.fYear = fYear;
    }

    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    public void setSlNo(int slNo) {
        this.slNo = slNo;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

}
