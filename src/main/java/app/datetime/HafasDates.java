package app.datetime;

import app.travel.HDate;

import de.hafas.jni.HLibDate;

import java.util.Calendar;

import org.threeten.bp.LocalDate;

/**
 * Converts between the planner kernel's HLibDate and the app's dates; HLibDate holds day, month
 * (1 to 12) and year.
 */
public final class HafasDates {

    private HafasDates() {
    }

    public static HLibDate hLibDateOf(Calendar calendar) {
        return new HLibDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
    }

    public static HLibDate toHLibDate(LocalDate date) {
        return new HLibDate(date.getDayOfMonth(), date.getMonthValue(), date.getYear());
    }

    public static LocalDate toLocalDate(HLibDate date) {
        return LocalDate.of(date.d(), date.c(), date.b());
    }

    public static HDate toHDate(LocalDate date) {
        return HDate.fromLocalDate(date);
    }
}
