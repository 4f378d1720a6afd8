package app.datetime;

import app.travel.TimeOfDay;

import de.hafas.jni.HLibTime;

import java.util.Calendar;

import org.threeten.bp.LocalTime;

/**
 * Converts between the planner kernel's HLibTime (hours, minutes, day offset) and the app's times.
 */
public final class HafasTimes {

    private HafasTimes() {
    }

    public static HLibTime hLibTimeOf(Calendar calendar) {
        return new HLibTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);
    }

    public static HLibTime toHLibTime(LocalTime time) {
        return new HLibTime(time.getHour(), time.getMinute(), 0);
    }

    /** Same hours, minutes and day offset. */
    public static boolean isSameTime(HLibTime a, HLibTime b) {
        return a.c() == b.c() && a.d() == b.d() && a.e() == b.e();
    }

    /** The time from start to end, offsets counted, as hours and minutes. */
    public static TimeOfDay durationBetween(TimeOfDay start, TimeOfDay end) {
        return TimeOfDay.fromMinutes(end.toTotalMinutes() - start.toTotalMinutes());
    }
}
