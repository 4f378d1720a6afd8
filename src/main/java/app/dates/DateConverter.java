package app.dates;

import app.travel.HDate;

import org.threeten.bp.LocalDate;

/** Date conversions. */
public final class DateConverter {

    private DateConverter() {
    }

    public static HDate fromLocalDateToHDate(LocalDate date) {
        return HDate.fromLocalDate(date);
    }
}
