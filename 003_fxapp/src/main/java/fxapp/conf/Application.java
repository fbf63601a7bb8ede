package fxapp.conf;

/**
 * The running company's settings. The start sets them from the default COMPANY_DETAIL row (through
 * DB__CompanyConfig.setAppData) before any model is made; the defaults are CompanyDetail's.
 */
public class Application {

    public static long COMPANY_ID = 0;
    public static String FISCAL_YEAR = "2018-19";
    public static long DORDATIX_USER_ID = 0;
    public static String USERNAME = "";
    public static String DATE_FORMAT = "dd-MM-yyyy";
    public static long DEVICE_ID = 0;
    /** "ADMIN" or "USER"; with no login screen the one user is the owner. */
    public static String ACCESS = "ADMIN";
    public static String USE_LOGIN = "YES";
    public static String LOCAL_BACKUP_DIRECTORY = "D:/Backup";
    public static String HOST = "localhost";
    public static String DEFAULT_CURRENCY = "Rs";
    public static String DATA_LOCATION = "data/";
}
