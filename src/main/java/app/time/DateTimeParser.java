/*
 * Formats and parses OffsetDateTime with the ISO offset pattern, so the offset (such as +02:00) is
 * kept. decode and encode only delegate to parse and format.
 */
package app.time;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/** Reads and writes the API's date-times: ISO-8601 with an offset. */
public class DateTimeParser {

    public String format(OffsetDateTime dateTime) {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(dateTime);
    }

    public OffsetDateTime parse(String text) {
        // Text without an offset throws DateTimeParseException.
        return OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    public OffsetDateTime decode(String text) {
        return parse(text);
    }

    public String encode(OffsetDateTime dateTime) {
        return format(dateTime);
    }
}
