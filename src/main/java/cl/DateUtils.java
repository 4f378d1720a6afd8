package cl;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

/** Date conversions. */
public final class DateUtils {

    private DateUtils() {
    }

    /** The start of the day in UTC; null for a null date. */
    public static OffsetDateTime toOffsetDateTime(LocalDate date) {
        return date == null ? null : date.atStartOfDay().atOffset(ZoneOffset.UTC);
    }
}
