package common;

import org.threeten.bp.LocalTime;

/**
 * Times the journey screens fall back on.
 */
public final class Controller {

    private Controller() {
    }

    /** The time a date without a time of its own stands for: the start of that day. */
    public static LocalTime defaultTime() {
        return LocalTime.MIN;
    }
}
