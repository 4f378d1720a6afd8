package app.calendar;

import java.util.Calendar;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

/** A LocalDateTime as a Calendar in the device's time zone. */
public final class CalendarConverter {

    private CalendarConverter() {
    }

    public static Calendar toCalendar(LocalDateTime dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return calendar;
    }
}
