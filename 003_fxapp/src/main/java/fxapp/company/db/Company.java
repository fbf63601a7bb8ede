/*
 * Holds one row of the COMPANY table as a mutable bean whose column names come from K__Company,
 * together with SQL strings built from the same constants. Each mapped field carries @Fields and
 * each setter @Column naming the same column. Company_Loader turns a ResultSet into an instance
 * through Result<Company>, and Company_Save reads the getters to fill its column-to-value maps.
 * Fields start at 0, empty strings, "NO" or "Y", so a fresh instance holds no null field until a
 * setter is given one.
 */
package fxapp.company.db;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

/**
 * Implementing K__Company brings its column-name constants into scope unqualified, which is what
 * lets the query strings and annotations below use ID, EMAIL and the rest directly.
 */
@Table(tableName = "COMPANY")
public class Company implements K__Company {

	public static final String TABLE_NAME = "COMPANY";

    /**
     * Lists 34 columns in a fixed order, so values must be bound positionally in exactly that
     * order. APP_NAME, PLAN_ID, LAST_BACKUP and LAST_ACTIVE are not among them.
     */
    public static String QUERY_INSERT
		= "INSERT INTO COMPANY  (" +
				ID + " , " + USER_ID + " , " + PIN_NO + " , " + COMPANY_NAME + " , " + TAG_LINE + " , " + EMAIL + " , " + PHONE_NO + " , " + GSTN + " , "
			+ " " + PAN_NO + " , " + TIN_NO + " , " + CST_NO + " , " + ADDRESS + " , " + CITY + " , " + STATE + " , " + ZIP + " , " + CURRENT_FYEAR + " , " 
			+ " " + SYNC_URL + " , " + BACKUP_URL + " , " + ONLINE_ACCESS_URL + " , " + REGISTRANT_NAME + " , " + REGISTRANT_TYPE + " , " + REGISTER_ON + " , "
			+ " " + VALID_TILL + " , " + ACTIVATION_CODE + " , " + TOTAL_USAGE + " , " + TOTAL_USERS + " , " + SERVER_NAME + " , " + OS + " , " + PARTNER_ID + " , " + SOLD_BY + " , "
			+ " " + CONSULTANT_ID + " , " + IS_LICENCED + " , " + LICENCED_DATE + " , " + IS_ACTIVE + ") "
			+ " VALUES ( ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?)  "; 
	
	
	/**
	 * Begins at USER_ID, so ID is never changed. It has no WHERE clause, so the statement applies
	 * to each row in COMPANY, and its 33 placeholders bind in the listed order.
	 */
	public static String QUERY_UPDATE 
		= "UPDATE  COMPANY SET " + USER_ID + " = ? , " + PIN_NO + " = ? , " + COMPANY_NAME + " = ? , " + TAG_LINE + " = ? , " + EMAIL + " = ? , "
			+ " " + PHONE_NO + " = ? , " + GSTN + " = ? , " + PAN_NO + " = ? , " + TIN_NO + " = ? , " + CST_NO + " = ? , " + ADDRESS + " = ? , "
			+ CITY + " = ? , " + STATE + " = ? , " + ZIP + " = ? , " + CURRENT_FYEAR + " = ? , " 
			+ " " + SYNC_URL + " = ? , " + BACKUP_URL + " = ? , " + ONLINE_ACCESS_URL + " = ? , " + REGISTRANT_NAME + " = ? , " + REGISTRANT_TYPE + " = ? , " + REGISTER_ON + " = ? , "
			+ " " + VALID_TILL + " = ? , " + ACTIVATION_CODE + " = ? , " + TOTAL_USAGE + " = ? , " + TOTAL_USERS + " = ? , "
			+ SERVER_NAME + " = ? , " + OS + " = ? , " + PARTNER_ID + " = ? , " + SOLD_BY + " = ? , " + CONSULTANT_ID + " = ? , "
			+ IS_LICENCED + " = ? , " + LICENCED_DATE + " = ? , " + IS_ACTIVE + " = ? ";
	
	/**
	 * Also has no WHERE clause: the one bound value replaces VALID_TILL on each row.
	 */
	public static String QUERY_UPDATE_VALIDITY = "UPDATE COMPANY SET " + VALID_TILL + " = ?";
	
	/**
	 * Binds a single value against EMAIL and returns whole rows; an empty result means no row
	 * holds that address.
	 */
	public static String QUERY_CHECK_EMAIL = "SELECT * FROM COMPANY WHERE " + EMAIL + " = ?";
	
	
	/**
	 * Marks the key column. Company_Save treats an id of 0 as unsaved and skips both the update
	 * and the fallback insert.
	 */
	@Identity
	@Fields(column = ID)
	private long id = 0;
	
	@Fields(column = USER_ID)
	private long userId = 0;
	
	/**
	 * Written by Company_Save.update, but absent from its insert and from both query strings
	 * above.
	 */
	@Fields(column = PLAN_ID)
	private long planId = 0;
	
	@Fields(column = PIN_NO)
	private int pinNo = 0;

	@Fields(column = APP_NAME)
	private String appName = "";
	
	@Fields(column = COMPANY_NAME)
	private String companyName = "";
	
	@Fields(column = TAG_LINE)
	private String tagLine = "";
	
	@Fields(column = EMAIL)
	private String email = "";
	
	@Fields(column = PHONE_NO)
	private String phoneNo = "";
	
	@Fields(column = GSTN)
	private String gstn = "";
	
	@Fields(column = PAN_NO)
	private String panNo = "";
	
	@Fields(column = TIN_NO)
	private String tinNo = "";
	
	@Fields(column = CST_NO)
	private String cstNo = "";
	
	@Fields(column = ADDRESS)
	private String address = "";
	
	@Fields(column = CITY)
	private String city = "";
	
	@Fields(column = STATE)
	private String state = "";
	
	@Fields(column = ZIP)
	private String zip = "";
	
	@Fields(column = CURRENT_FYEAR)
	private String currentFyear = "";
	
	@Fields(column = SYNC_URL)
	private String syncUrl = "";
	
	@Fields(column = BACKUP_URL)
	private String backUpUrl = "";
	
	@Fields(column =ONLINE_ACCESS_URL )
	private String onlineAccessUrl = "";
	
	@Fields(column = REGISTRANT_NAME)
	private String registrantName = "";
	
	@Fields(column = REGISTRANT_TYPE)
	private String registrantType = "";
	
	@Fields(column = REGISTER_ON)
	private long registerOn = 0;
	
	/**
	 * Epoch milliseconds, since Company_Save compares it with System.currentTimeMillis. A negative
	 * value is the cut form written by update and cutValidity; for example, 1000 becomes -1000
	 * once that instant has passed.
	 */
	@Fields(column = VALID_TILL)
	private long validTill = 0;
	
	private String activationCode = "";
	
	/**
	 * The field and its accessors say usages while the column is TOTAL_USAGE; the mapping follows
	 * the constant, not the field name.
	 */
	@Fields(column = TOTAL_USAGE)
	private long totalUsages = 0;
	
	@Fields(column = TOTAL_USERS)
	private int totalUsers = 0;
	
	@Fields(column = SERVER_NAME)
	private String serverName = "";
	
	@Fields(column = OS)
	private String os = "";
	
	@Fields(column = PARTNER_ID)
	private long partnerId = 0;
	
	@Fields(column = SOLD_BY)
	private long soldBy = 0;
	
	@Fields(column = CONSULTANT_ID)
	private long consultantId = 0;
	
	/**
	 * Defaults to "NO", while isActive defaults to "Y"; both fit the VARCHAR(3) width that
	 * K__Company declares for these columns.
	 */
	@Fields(column = IS_LICENCED)
	private String isLicenced = "NO";
	
	@Fields(column = LICENCED_DATE)
	private long licencedDate = 0;

	@Fields(column = IS_ACTIVE)
	private String isActive = "Y";

	/**
	 * LAST_BACKUP and LAST_ACTIVE are mapped here, but nothing in Company_Save writes them.
	 */
	@Fields(column = LAST_BACKUP)
	private long lastBackup = 0;

	@Fields(column = LAST_ACTIVE)
	private long lastActive = 0;


	
	public long getId() {
		return id;
	}

	@Column(name = ID)
	public void setId(long id) {
		this.id = id;
	}
	
	public int getPinNo() {
		return pinNo;
	}

	@Column(name = PIN_NO)
	public void setPinNo(int pinNo) {
		this.pinNo = pinNo;
	}

	public String getCompanyName() {
		return companyName;
	}
	
	@Column(name = COMPANY_NAME)
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	
	public String getEmail() {
		return email;
	}
	
	@Column(name = EMAIL)
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getPhoneNo() {
		return phoneNo;
	}
	
	@Column(name = PHONE_NO)
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	
	public String getGstn() {
		return gstn;
	}

	@Column(name = GSTN)
	public void setGstn(String gstn) {
		this.gstn = gstn;
	}
	
	public String getAddress() {
		return address;
	}
	
	@Column(name = ADDRESS)
	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getCity() {
		return city;
	}
	
	@Column(name = CITY)
	public void setCity(String city) {
		this.city = city;
	}
	
	public String getState() {
		return state;
	}
	
	@Column(name = STATE)
	public void setState(String state) {
		this.state = state;
	}
	
	public String getZip() {
		return zip;
	}
	
	@Column(name = ZIP)
	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCurrentFyear() {
		return currentFyear;
	}

	@Column(name = CURRENT_FYEAR)
	public void setCurrentFyear(String currentFyear) {
		this.currentFyear = currentFyear;
	}

	public String getSyncUrl() {
		return syncUrl;
	}

	@Column(name = SYNC_URL)
	public void setSyncUrl(String syncUrl) {
		this.syncUrl = syncUrl;
	}

	public String getBackUpUrl() {
		return backUpUrl;
	}

	@Column(name = BACKUP_URL)
	public void setBackUpUrl(String backUpUrl) {
		this.backUpUrl = backUpUrl;
	}

	public String getOnlineAccessUrl() {
		return onlineAccessUrl;
	}

	@Column(name = ONLINE_ACCESS_URL)
	public void setOnlineAccessUrl(String onlineAccessUrl) {
		this.onlineAccessUrl = onlineAccessUrl;
	}
	
	public String getRegistrantName() {
		return registrantName;
	}
	
	@Column(name = REGISTRANT_NAME)
	public void setRegistrantName(String registrantName) {
		this.registrantName = registrantName;
	}
	
	public String getRegistrantType() {
		return registrantType;
	}
	
	@Column(name = REGISTRANT_TYPE)
	public void setRegistrantType(String registrantType) {
		this.registrantType = registrantType;
	}
	
	public long getRegisterOn() {
		return registerOn;
	}
	
	@Column(name = REGISTER_ON)
	public void setRegisterOn(long registerOn) {
		this.registerOn = registerOn;
	}
	
	public long getValidTill() {
		return validTill;
	}

	@Column(name = VALID_TILL)
	public void setValidTill(long validTill) {
		this.validTill = validTill;
	}
	
	public String getActivationCode() {
		return activationCode;
	}
	
	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}
	
	public long getTotalUsages() {
		return totalUsages;
	}

	@Column(name = TOTAL_USAGE)
	public void setTotalUsages(long totalUsages) {
		this.totalUsages = totalUsages;
	}
	
	public int getTotalUsers() {
		return totalUsers;
	}
	
	@Column(name = TOTAL_USERS)
	public void setTotalUsers(int totalUsers) {
		this.totalUsers = totalUsers;
	}
	
	public String getServerName() {
		return serverName;
	}

	@Column(name = SERVER_NAME)
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	
	public String getOs() {
		return os;
	}

	@Column(name = OS)
	public void setOs(String os) {
		this.os = os;
	}
	
	/**
	 * Returns the stored flag text, which is "Y" unless a setter or load changed it.
	 */
	public String getIsActive() {
		return isActive;
	}
	
	@Column(name = IS_ACTIVE)
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	
	public String getTagLine() {
		return tagLine;
	}
	
	@Column(name = TAG_LINE)
	public void setTagLine(String tagLine) {
		this.tagLine = tagLine;
	}
	
	public long getPartnerId() {
		return partnerId;
	}

	public long getSoldBy() {
		return soldBy;
	}

	public long getConsultantId() {
		return consultantId;
	}

	public String getIsLicenced() {
		return isLicenced;
	}

	public long getLicencedDate() {
		return licencedDate;
	}

	@Column(name = PARTNER_ID)
	public void setPartnerId(long partnerId) {
		this.partnerId = partnerId;
	}

	@Column(name = SOLD_BY)
	public void setSoldBy(long soldBy) {
		this.soldBy = soldBy;
	}

	@Column(name = CONSULTANT_ID)
	public void setConsultantId(long consultantId) {
		this.consultantId = consultantId;
	}

	@Column(name = IS_LICENCED)
	public void setIsLicenced(String isLicenced) {
		this.isLicenced = isLicenced;
	}

	@Column(name = LICENCED_DATE)
	public void setLicencedDate(long licencedDate) {
		this.licencedDate = licencedDate;
	}

	public String getPanNo() {
		return panNo;
	}

	public String getTinNo() {
		return tinNo;
	}

	public String getCstNo() {
		return cstNo;
	}

	@Column(name = PAN_NO)
	public void setPanNo(String panNo) {
		this.panNo = panNo;
	}

	@Column(name = TIN_NO)
	public void setTinNo(String tinNo) {
		this.tinNo = tinNo;
	}

	@Column(name = CST_NO)
	public void setCstNo(String cstNo) {
		this.cstNo = cstNo;
	}

	public long getUserId() {
		return userId;
	}

	@Column(name = USER_ID)
	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getAppName() {
		return appName;
	}
	
	@Column(name = APP_NAME)
	public void setAppName(String appName) {
		this.appName = appName;
	}

	public long getPlanId() {
		return planId;
	}

    /**
     * Both timestamps are raw longs that stay 0 until their setters are called.
     */
    public long getLastBackup() {
        return lastBackup;
    }

    public long getLastActive() {
        return lastActive;
    }

    @Column(name = LAST_BACKUP)
    public void setLastBackup(long lastBackup) {
        this.lastBackup = lastBackup;
    }

    @Column(name = LAST_ACTIVE)
    public void setLastActive(long lastActive) {
        this.lastActive = lastActive;
    }

    /**
     * Pairs with the PLAN_ID field even though it sits after the LAST_* setters rather than in
     * field order.
     */
    @Column(name = PLAN_ID)
	public void setPlanId(long planId) {
		this.planId = planId;
	}
	
}
