package fxapp.utils.cmn;

import fxapp.conf.Application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Month;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DateTimes {

    SimpleDateFormat MMM_YYYY = new SimpleDateFormat("MMM, yyyy");
    SimpleDateFormat DD_MM_YYYY = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat DD_MM_YYYY_HH_MM = new SimpleDateFormat("dd-MM-yyyy HH:mm");
    SimpleDateFormat HH_MM_AMPM = new SimpleDateFormat("hh:mm a");
    
    public static final long ONE_HR_MILLIS = (60* 1000L) * 60;
    public static final long ONE_MIN_MILLIS = (60* 1000L);
    public static final long ONE_DAY_MILLIS = 86400000L;
    public static final long SEVEN_DAY_MILLIS = 604800000L;
    public static final long THIRTY_DAY_MILLIS = 2592000000L;
    
   /**
    * return a string representation of date from a given long date
    * @param longdate
    * @return 
    */
    public String getStrDate(long longdate) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(longdate);
        return new SimpleDateFormat(Application.DATE_FORMAT).format(Long.valueOf(cal.getTimeInMillis()));
    }
    
     /**
    * return a string date representation with given format from a given long date
    * @param longdate
    * @return 
    */
    public String getStrDate(long longdate, String format) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(longdate);
        return new SimpleDateFormat(format).format(Long.valueOf(cal.getTimeInMillis()));
    }
    
   /**
    * return a string representation of date and time  from a given date in long
    * @param longdate the time span between current time and January 1, 1970 UTC in milliseconds
    * @return 
    */
    public String getStrDateTime(long longdate) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+5:50"));
        cal.setTimeInMillis(longdate);
        return DD_MM_YYYY_HH_MM.format(Long.valueOf(cal.getTimeInMillis()));
    }
    
   /**
    * return a string representation of PM/AM time from a given long time
    * @param longTime the time span in milliseconds from midnight(12 am)
    * @return 
    */
    public String getStrTime(long longTime) {
        long millis = getFirstMillisToday() + longTime;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return HH_MM_AMPM.format(Long.valueOf(cal.getTimeInMillis()));
    }
    
   /**
    * return a string representation of time with given format from a given long time
    * @param longTime the time span in milliseconds from midnight(12 am)
    * @param format the format of time as a string
    * @return 
    */
    public String getStrTime(long longTime, String format){
        long millis = getFirstMillisToday() + longTime;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return new SimpleDateFormat(format).format(Long.valueOf(cal.getTimeInMillis()));
    }
    
   /**
    * return the the starting time in long of a string date
    * @param strDate as valid date with proper format 
    * @return 
    */
    public long getFirstMillis(String strDate){
        long millis = 0;
        LocalDate fDate = LocalDate.parse(strDate, DateTimeFormatter.ofPattern(Application.DATE_FORMAT));
        millis = fDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); //starting time of the date 
        return millis;
    }
    
   /**
    * return the last time in long of a string date
    * @param strDate as valid date with proper format 
    * @return 
    */
    public long getLastMillis(String strDate){
        long millis = 0;
        LocalDate fDate = LocalDate.parse(strDate, DateTimeFormatter.ofPattern(Application.DATE_FORMAT));
        millis = fDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); //starting time of the date 
        millis += this.ONE_DAY_MILLIS - 1;
        return millis;
    }
    
   /**
    * return the the starting time of current date
    * @return 
    */
    public long getFirstMillisToday(){
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
    
    /**
    * return the the Last time of current date
    * @return 
    */
    public long getLastMillisToday(){
        long firstMillis = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return (firstMillis + (this.ONE_DAY_MILLIS - 1));
    }
    
   /**
    * return longDate of a string date 
    * @param strDate string date must be in proper format
    * @return 
    */
    public long getLongDate(String strDate) {
        long longDate = 0;
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
            Date date = sdf.parse(strDate);
            cal.setTimeInMillis(date.getTime());
            longDate = cal.getTimeInMillis();
        } catch (ParseException ex) {
            Logger.getLogger(DateSetter.class.getName()).log(Level.SEVERE, null, ex);
            throw new IllegalArgumentException("Invalid date: " + strDate, ex);
        }
        return longDate;
    }
    
   /**
    * retrun first time in long of current finanacial year
    * @return 
    */
    public long getFirstMillisOfFY(){
        LocalDate localDate = LocalDate.now();
        int year = localDate.getYear();
        int month = localDate.getMonth().getValue();
        if(month < 4)
            --year;
        LocalDate date = LocalDate.of(year, Month.APRIL, 1);
        long firstMillis = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); //starting time of the date 
        return firstMillis;
    }
    
   /**
    * retun a array contains starting and ending time of today's month
    * @return [0,1]0 =starting time of the month, 1 = ending time of the month
    */
    public long[] getThisMonthDuration(){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        String month = MMM_YYYY.format(Long.valueOf(cal.getTimeInMillis()));
        
        System.out.println("Month: "+month);
        
        return getMonthDuration(month);
    }
    
   /**
    * retun a array contains starting and ending time of last month
    * @return [0,1]0 =starting time of the month, 1 = ending time of the month
    */
    public long[] getLastMonthDuration(){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.add(Calendar.MONTH, -1);
        String month = MMM_YYYY.format(Long.valueOf(cal.getTimeInMillis()));
        return getMonthDuration(month);
    }
    
   /**
    * retun a array contains starting and ending time of given month 
    * @return [0,1]0 =starting time of the month, 1 = ending time of the month
    */
    public long[] getMonthDuration(String strMonth){
        
        long first = 0;
        long last = 0;
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        try {
            
            Date firstD = this.MMM_YYYY.parse(strMonth);
            cal.setTime(firstD);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            first = cal.getTimeInMillis();

            Date lastD = this.MMM_YYYY.parse(strMonth);
            cal2.setTime(lastD);
            int year = cal2.get(Calendar.YEAR);
            int month = cal2.get(Calendar.MONTH);
            int day = getMonthVal(year, month);
            
            System.out.println("Month: " + month);
            System.out.println("Year: " + year);
            
            cal2.set(Calendar.DAY_OF_MONTH, day);
            cal2.set(Calendar.HOUR_OF_DAY, 23);
            cal2.set(Calendar.MINUTE, 59);
            cal2.set(Calendar.SECOND, 59);
            cal2.set(Calendar.MILLISECOND, 999);
            last = cal2.getTimeInMillis();

        } catch (ParseException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return new long[]{first, last};
    }
    
   /**
    * retun last day of the given month 
    * @param year
    * @param month
    * @return last day of the month
    */
    private int getMonthVal(int year, int month) {
        if (month == 0 || month == 2 || month == 4 || month == 6 || month == 7 || month == 9 || month == 11)
            return 31;
        if (month == 1) {
            if ((year % 4 == 0) || (year % 400 == 0))
                return 29;
            else 
                return 28;
        }
        return 30;
    }
}
