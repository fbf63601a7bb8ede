/*
 * Holds one row of contact, tax-registration and membership data as a mutable bean bound to the
 * ADDRESS_BOOK table through annotations. Each private field names its column with @Fields, and
 * the matching setter repeats that same name in @Column. Getters carry no annotation and return
 * the field as it stands. Every field starts with a default, so a newly built object is fully
 * populated before any setter runs. No rule links one field to another, and each setter stores its
 * argument unchanged.
 */
package px.accounts.v3.models;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import px.accounts.v3.tables.tbl.T__AddressBook;

/**
 * The class has only the implicit no-argument constructor, so an instance is filled one field at a
 * time through the setters below.
 */
@Table(tableName = "ADDRESS_BOOK")
public class LedgerAddress implements T__AddressBook {

    @Identity
    @Fields(column = "ID")
    private long id = 0;

    /**
     * A plain long with no identity marker; it stays 0 until setLedgerId stores a value.
     */
    @Fields(column = "LEDGER_ID")
    private long ledgerId = 0;

    /**
     * Text fields default to an empty string, so a fresh object's getters return "" rather than
     * null. The setters add no null check, so a null passed in is stored as null.
     */
    @Fields(column = "CONTACT_PERSON")
    private String contactPerson = "";

    @Fields(column = "ADDRESS")
    private String address = "";

    @Fields(column = "STATE")
    private String state = "";

    /**
     * Defaults to 18, unlike the other numeric fields, which start at 0. It is held separately
     * from state, so setting one never updates the other.
     */
    @Fields(column = "STATE_CODE")
    private int stateCode = 18;

    @Fields(column = "CITY")
    private String city = "";

    @Fields(column = "ZIP")
    private String zip = "";

    @Fields(column = "PHONE_NO")
    private String phoneNo = "";

    @Fields(column = "EMAIL")
    private String email = "";

    @Fields(column = "GSTN")
    private String gstn = "";

    @Fields(column = "PAN_IT_NO")
    private String panITNo = "";

    @Fields(column = "SALES_TAX_NO")
    private String salesTaxNo = "";

    @Fields(column = "CST_NO")
    private String cstNo = "";

    @Fields(column = "CUSTOMER_TYPE")
    private String customerType = "";

    @Fields(column = "MEMBER_NO")
    private String memberNo = "";

    @Fields(column = "MEMBER_TYPE")
    private String memberType = "";

    /**
     * The getters getbDay and getaDay keep a lower-case letter after "get", while the columns are
     * B_DAY and A_DAY.
     */
    @Fields(column = "B_DAY")
    private long bDay = 0;

    @Fields(column = "A_DAY")
    private long aDay = 0;

    /**
     * The issue and expiry values are plain longs that default to 0, and no ordering between them
     * is checked here.
     */
    @Fields(column = "MEMBERSHIP_ISSUED")
    private long membershipIssued = 0;

    @Fields(column = "MEMBERSHIP_EXPIRY")
    private long membershipExpiry = 0;

    @Fields(column = "MEMBERSHIP_AMOUNT")
    private double membershipAmount = 0;

    @Fields(column = "POINTS")
    private int points = 0;

    @Fields(column = "POINTS_DIVDER")
    private double pointsDivider = 0;

    @Fields(column = "REFER_BY")
    private String referBy = "";

    /**
     * Both values are stored as plain longs that default to 0, and nothing here converts between
     * them.
     */
    @Fields(column = "LONGDATE")
    private long longDate = 0;

    @Fields(column = "CONVERTED_DATE")
    private long convertedDate = 0;

    /**
     * Each getter returns its field directly, with no formatting or defaulting.
     */
    public long getId() {
        return id;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getEmail() {
        return email;
    }

    public String getGstn() {
        return gstn;
    }

    public String getPanITNo() {
        return panITNo;
    }

    public String getSalesTaxNo() {
        return salesTaxNo;
    }

    public String getCstNo() {
        return cstNo;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getMemberType() {
        return memberType;
    }

    public long getbDay() {
        return bDay;
    }

    public long getaDay() {
        return aDay;
    }

    public long getMembershipIssued() {
        return membershipIssued;
    }

    public long getMembershipExpiry() {
        return membershipExpiry;
    }

    public double getMembershipAmount() {
        return membershipAmount;
    }

    public int getPoints() {
        return points;
    }

    public double getPointsDivider() {
        return pointsDivider;
    }

    public String getReferBy() {
        return referBy;
    }

    public long getLongDate() {
        return longDate;
    }

    public long getConvertedDate() {
        return convertedDate;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "LEDGER_ID")
    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    @Column(name = "CONTACT_PERSON")
    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    @Column(name = "ADDRESS")
    public void setAddress(String address) {
        this.address = address;
    }

    @Column(name = "STATE")
    public void setState(String state) {
        this.state = state;
    }

    /**
     * No range check is made, so any int replaces the default of 18.
     */
    @Column(name = "STATE_CODE")
    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    @Column(name = "CITY")
    public void setCity(String city) {
        this.city = city;
    }

    @Column(name = "ZIP")
    public void setZip(String zip) {
        this.zip = zip;
    }

    @Column(name = "PHONE_NO")
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Column(name = "EMAIL")
    public void setEmail(String email) {
        this.email = email;
    }

    @Column(name = "GSTN")
    public void setGstn(String gstn) {
        this.gstn = gstn;
    }

    @Column(name = "PAN_IT_NO")
    public void setPanITNo(String panITNo) {
        this.panITNo = panITNo;
    }

    @Column(name = "SALES_TAX_NO")
    public void setSalesTaxNo(String salesTaxNo) {
        this.salesTaxNo = salesTaxNo;
    }

    @Column(name = "CST_NO")
    public void setCstNo(String cstNo) {
        this.cstNo = cstNo;
    }

    @Column(name = "CUSTOMER_TYPE")
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    @Column(name = "MEMBER_NO")
    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    @Column(name = "MEMBER_TYPE")
    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    @Column(name = "B_DAY")
    public void setbDay(long bDay) {
        this.bDay = bDay;
    }

    @Column(name = "A_DAY")
    public void setaDay(long aDay) {
        this.aDay = aDay;
    }

    @Column(name = "MEMBERSHIP_ISSUED")
    public void setMembershipIssued(long membershipIssued) {
        this.membershipIssued = membershipIssued;
    }

    @Column(name = "MEMBERSHIP_EXPIRY")
    public void setMembershipExpiry(long membershipExpiry) {
        this.membershipExpiry = membershipExpiry;
    }

    @Column(name = "MEMBERSHIP_AMOUNT")
    public void setMembershipAmount(double membershipAmount) {
        this.membershipAmount = membershipAmount;
    }

    @Column(name = "POINTS")
    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * This uses the same POINTS_DIVDER spelling as the field annotation above.
     */
    @Column(name = "POINTS_DIVDER")
    public void setPointsDivider(double pointsDivider) {
        this.pointsDivider = pointsDivider;
    }

    @Column(name = "REFER_BY")
    public void setReferBy(String referBy) {
        this.referBy = referBy;
    }

    @Column(name = "LONGDATE")
    public void setLongDate(long longDate) {
        this.longDate = longDate;
    }

    @Column(name = "CONVERTED_DATE")
    public void setConvertedDate(long convertedDate) {
        this.convertedDate = convertedDate;
    }
}
