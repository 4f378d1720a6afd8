package app.durations;

import app.datetime.HafasTimes;
import app.travel.TimeOfDay;

/** Time between two times of day, their day offsets counted. */
public final class DurationCalculator {

    private DurationCalculator() {
    }

    public static TimeOfDay between(TimeOfDay start, TimeOfDay end) {
        return HafasTimes.durationBetween(start, end);
    }
}
