package il;

import app.travel.HDate;

import org.threeten.bp.LocalDate;

/**
 * Reads a date string (ISO yyyy-MM-dd) into the planner's HDate.
 */
public final class HDateConverter {

    private HDateConverter() {
    }

    public static HDate fromString(String date) {
        return HDate.fromLocalDate(LocalDate.parse(date));
    }
}
