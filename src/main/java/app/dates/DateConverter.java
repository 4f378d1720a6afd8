package app.dates;

import app.travel.HDate;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/** Date conversions. */
public final class DateConverter {

    private DateConverter() {
    }

    public static HDate fromLocalDateToHDate(LocalDate date) {
        return HDate.fromLocalDate(date);
    }

    /** The start of that day in the device's time zone. */
    public static ZonedDateTime toZonedDateTime(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault());
    }
}
