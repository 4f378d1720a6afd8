package util;

import app.travel.TimeOfDay;

/**
 * Time arithmetic on journey times.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The time from start to end, day offsets counted: 23:10 to 00:20 (+1) gives 1:10.
     */
    public static TimeOfDay durationBetween(TimeOfDay start, TimeOfDay end) {
        return TimeOfDay.fromMinutes(end.toTotalMinutes() - start.toTotalMinutes());
    }
}
