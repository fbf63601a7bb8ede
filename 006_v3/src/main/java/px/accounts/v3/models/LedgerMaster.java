/*
 * Describes one ledger as a mutable bean bound to LEDGER_MASTER. It holds a name and alias, two
 * group ids, a nature, audit stamps and two flags that default to "Y". As in the other models,
 * each field names its column with @Fields and its setter repeats that name in @Column, while
 * getters return fields unchanged. Nothing here fills in the audit values or keeps the group ids
 * consistent, so every value is either its default or whatever a setter last stored.
 */
package px.accounts.v3.models;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import px.accounts.v3.tables.tbl.T__LedgerMaster;

@Table(tableName = "LEDGER_MASTER")
public class LedgerMaster implements T__LedgerMaster {

    @Identity
    @Fields(column = "ID")
    private long id = 0;

    @Fields(column = "LEDGER_NAME")
    private String ledgerName = "";

    @Fields(column = "LEDGER_ALIAS")
    private String ledgerAlias = "";

    /**
     * The two group ids are independent longs that default to 0. Nothing here checks that they
     * differ or that either matches a group row.
     */
    @Fields(column = "PARENT_GROUP_ID")
    private long parentGroupId = 0;

    @Fields(column = "CHILD_GROUP_ID")
    private long childGroupId = 0;

    @Fields(column = "NATURE")
    private String nature = "";

    /**
     * The create and modify values are plain longs that default to 0. Their setters store what
     * they are given and never stamp the current time themselves.
     */
    @Fields(column = "CREATE_ON")
    private long createOn = 0;

    @Fields(column = "CREATE_BY")
    private long createBy = 0;

    @Fields(column = "MODIFY_ON")
    private long modifyOn = 0;

    @Fields(column = "MODIFY_BY")
    private long modifyBy = 0;

    /**
     * Both flags are text that default to "Y", so a check against them must compare exact strings.
     */
    @Fields(column = "IS_VISIBLE")
    private String isVisible = "Y";

    @Fields(column = "IS_ACTIVE")
    private String isActive = "Y";

    public long getId() {
        return id;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public String getLedgerAlias() {
        return ledgerAlias;
    }

    public long getParentGroupId() {
        return parentGroupId;
    }

    public long getChildGroupId() {
        return childGroupId;
    }

    public String getNature() {
        return nature;
    }

    public long getCreateOn() {
        return createOn;
    }

    public long getCreateBy() {
        return createBy;
    }

    public long getModifyOn() {
        return modifyOn;
    }

    public long getModifyBy() {
        return modifyBy;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public String getIsActive() {
        return isActive;
    }

    /**
     * Each setter stores its argument as given, with no validation.
     */
    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "LEDGER_NAME")
    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    @Column(name = "LEDGER_ALIAS")
    public void setLedgerAlias(String ledgerAlias) {
        this.ledgerAlias = ledgerAlias;
    }

    @Column(name = "PARENT_GROUP_ID")
    public void setParentGroupId(long parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    @Column(name = "CHILD_GROUP_ID")
    public void setChildGroupId(long childGroupId) {
        this.childGroupId = childGroupId;
    }

    @Column(name = "NATURE")
    public void setNature(String nature) {
        this.nature = nature;
    }

    @Column(name = "CREATE_ON")
    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    @Column(name = "CREATE_BY")
    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    @Column(name = "MODIFY_ON")
    public void setModifyOn(long modifyOn) {
        this.modifyOn = modifyOn;
    }

    @Column(name = "MODIFY_BY")
    public void setModifyBy(long modifyBy) {
        this.modifyBy = modifyBy;
    }

    @Column(name = "IS_VISIBLE")
    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
