package gd;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Writes a pass start date as the API's ISO yyyy-MM-dd text (PaperPassRepository's paper pass
 * inputs), the form the paper pass mapper reads back.
 */
public class DateFormatter {

    public String format(LocalDate date) {
        return DateTimeFormatter.ISO_LOCAL_DATE.format(date);
    }
}
