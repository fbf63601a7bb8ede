/*
 * Builds the twelve month ranges of the current financial year, April to March, from
 * DateTimes.getFirstMillisOfFY. Each range is an FYDates holding the first and last millisecond in
 * the system time zone and a "MMM yyyy" label. getCurrentMonth formats today with the same pattern
 * so it can be matched against those labels.
 */
package fxapp.utils.cmn;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class FYMonths {
    
    public FYMonths(){
    }
    
    public List<FYDates> getMonths(){
        
        // The list is rebuilt on each call, so entries never pile up across calls.
        fyDate = new ArrayList<>();
        try{
            
            // For example, if today falls in February of year Y, start is April 1 of Y−1 and the
            // loop runs to March of Y.
            long start = new DateTimes().getFirstMillisOfFY();
            LocalDate fy = Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).toLocalDate();
            dtFormatter = DateTimeFormatter.ofPattern("MMM yyyy");
            
            for(int i = 0; i < 12; i++){

                LocalDate first = fy.plusMonths(i);

                int days = first.lengthOfMonth();

                long startMillis = first.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

                LocalDate last = first.withDayOfMonth(days);

                long lastMillis = last.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

                // Midnight of the last day plus one day less one millisecond gives that day's
                // final millisecond; for example, a midnight of 0 becomes 86,399,999.
                lastMillis += DateTimes.ONE_DAY_MILLIS - 1;

                String monthName = dtFormatter.format(first);

                FYDates fYDates = new FYDates();
                fYDates.setDatFrom(startMillis);
                fYDates.setDatTo(lastMillis);
                fYDates.setStrMonth(monthName);

                fyDate.add(fYDates);
            }
            
        }catch(Exception ex){
            // On any failure, the months added so far are still returned.
            System.err.println("Eror: " + ex.toString());
        }
        
        return fyDate;
    }
    
    public String getCurrentMonth(){
        dtFormatter = DateTimeFormatter.ofPattern("MMM yyyy");
        LocalDate today = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneId.systemDefault()).toLocalDate();
        String currMonth = dtFormatter.format(today);
        return currMonth;
    }
    
    List<FYDates> fyDate = new ArrayList<>();
    private DateTimeFormatter dtFormatter;
    
    /**
     * A non-static inner class, so creating one needs an FYMonths instance; its fields start at 0
     * and empty text.
     */
    public class FYDates{
        private long datFrom = 0;
        private long datTo = 0;
        private String strMonth = "";

        public FYDates() {
        }

        public long getDatFrom() {
            return datFrom;
        }

        public long getDatTo() {
            return datTo;
        }

        public String getStrMonth() {
            return strMonth;
        }

        public void setDatFrom(long datFrom) {
            this.datFrom = datFrom;
        }

        public void setDatTo(long datTo) {
            this.datTo = datTo;
        }

        public void setStrMonth(String strMonth) {
            this.strMonth = strMonth;
        }
        
    }
    
}
