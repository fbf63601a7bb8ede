/*
 * Binds a JavaFX DatePicker to dd-MM-yyyy text and offers presets for today, month edges and a
 * fiscal-year start. DateSetter presets arrive as millis and are mapped to a day in the system
 * zone, while the getters read the picked day back as a UTC day.
 */
package fxapp.ui.style;

import fxapp.conf.Application;
import fxapp.utils.cmn.DateSetter;
import fxapp.utils.cmn.DateTimes;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.TimeZone;

import javafx.scene.control.DatePicker;
import javafx.util.StringConverter;

public class DatePickers {

    private DateTimeFormatter dtFormatter;
    private DatePicker picker;

    public DatePickers(DatePicker picker) {
        this.picker = picker;
        this.dtFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        // dtFormatter is assigned first because the converter reads it whenever it formats.
        this.picker.setConverter(new FormatDat());
    }

    public void setToday() {
        picker.setValue(LocalDate.now());
    }

    public void setFirstMillisOfMonth() {
        LocalDate start = YearMonth.now().atDay(1);
        picker.setValue(start);
    }

    public void setLastMillisOfMonth() {
        LocalDate start = YearMonth.now().atEndOfMonth();
        picker.setValue(start);
    }

    public void setFirstMillisOfLastMonth() {
        long start = new DateSetter().getFirstMillisOfLastMonth();
        setDate(start);
    }

    public void setLastMillisOfLastMonth() {
        long start = new DateSetter().getFirstMillisOfMonth();
        // Steps back one millisecond from DateSetter's start-of-month value, landing on the day
        // before it.
        setDate(start - 1);
    }

    public void setFirstMillisOfYear() {
        long firstMillis = new DateSetter().getFirstMillisOfFiscalYear();
        setDate(firstMillis);

    }

    public void setDate(long millis) {
        LocalDate ld = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
        picker.setValue(ld);
    }

    public long getFirstMillis() {
        // Requires a picked value; a null from getValue() throws NullPointerException here.
        long first = picker.getValue().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        return first;
    }

    public long getLastMillis() {
        long first = picker.getValue().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // Covers the picked UTC day inclusively: with ONE_DAY_MILLIS at 86,400,000 the result is
        // the start plus 86,399,999.
        long last = first + DateTimes.ONE_DAY_MILLIS - 1;
        return last;
    }

    public String getStrDate() {
        SimpleDateFormat fmt;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getFirstMillis());
        fmt = new SimpleDateFormat(Application.DATE_FORMAT);
        // Formatting in UTC matches the UTC midnight from getFirstMillis, so the picked day prints
        // the same in any host zone.
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        return (fmt.format(cal.getTimeInMillis()));
    }

    class FormatDat extends StringConverter<LocalDate> {

        public FormatDat() {
        }

        @Override
        public String toString(LocalDate date) {
            String text = null;
            if (date != null) {
                text = dtFormatter.format(date);
            }
            return text;
        }

        @Override
        public LocalDate fromString(String text) {
            LocalDate date = null;
            // Blank or null text clears the value; text not in dd-MM-yyyy form throws
            // DateTimeParseException from LocalDate.parse.
            if (text != null && !text.trim().isEmpty()) {
                date = LocalDate.parse(text, dtFormatter);
            }
            return date;
        }
    }

}
