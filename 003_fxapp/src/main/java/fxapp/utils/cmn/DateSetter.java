package fxapp.utils.cmn;

/**
 * Dates as the screens set them; DateTimes does the work.
 */
public class DateSetter extends DateTimes {

    public long getFirstMillisOfMonth() {
        return getThisMonthDuration()[0];
    }

    public long getFirstMillisOfLastMonth() {
        return getLastMonthDuration()[0];
    }

    public long getFirstMillisOfFiscalYear() {
        return getFirstMillisOfFY();
    }

    public long getFirstMillisOfYear() {
        return getFirstMillisOfFY();
    }
}
