/*
 * Represents one row of LEDGER_GROUP, pairing each annotated field's @Fields column with an
 * @Column on its setter. Getters and setters are interleaved and simply store or return values. A
 * parent id and a parent name are carried alongside the group's own fields.
 */
package px.accounts.v3.models;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import px.accounts.v3.tables.tbl.T__LedgerGroup;

@Table(tableName = "LEDGER_GROUP")
public class LedgerGroups implements T__LedgerGroup {

    @Identity
    @Fields(column = "ID")
    private long id = 0;

    @Fields(column = "PARENT_ID")
    private long parentId = 0;

    private String parentGroupNmae = "";

    /**
     * The field and its accessors are spelled "Nmae", so renaming it changes the public method
     * names that callers use.
     */
    @Fields(column = "GROUP_NAME")
    private String groupNmae = "";

    @Fields(column = "NATURE")
    private String nature = "";

    /**
     * Both values are free text that default to "", and they are not checked against any set of
     * allowed values.
     */
    @Fields(column = "HAS_ADDRESS")
    private String hasAddress = "";

    @Fields(column = "INTEREST")
    private String interest = "";

    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    @Column(name = "PARENT_ID")
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getParentGroupNmae() {
        return parentGroupNmae;
    }

    @Column(name = "PARENT_GROUP_NAME")
    public void setParentGroupNmae(String parentGroupNmae) {
        this.parentGroupNmae = parentGroupNmae;
    }

    public String getGroupNmae() {
        return groupNmae;
    }

    @Column(name = "GROUP_NAME")
    public void setGroupNmae(String groupNmae) {
        this.groupNmae = groupNmae;
    }

    public String getNature() {
        return nature;
    }

    @Column(name = "NATURE")
    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getHasAddress() {
        return hasAddress;
    }

    @Column(name = "HAS_ADDRESS")
    public void setHasAddress(String hasAddress) {
        this.hasAddress = hasAddress;
    }

    public String getInterest() {
        return interest;
    }

    @Column(name = "INTEREST")
    public void setInterest(String interest) {
        this.interest = interest;
    }
}
