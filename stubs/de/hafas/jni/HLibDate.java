// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

import java.time.LocalDate;

/** A calendar date. */
public class HLibDate {
    private final int day, month, year;

    public HLibDate(int day, int month, int year) { this.day = day; this.month = month; this.year = year; }

    static HLibDate of(LocalDate d) { return new HLibDate(d.getDayOfMonth(), d.getMonthValue(), d.getYear()); }

    LocalDate toLocalDate() { return LocalDate.of(year, month, day); }

    /** Day of month. */
    public int b() { return day; }

    /** Month, 1 to 12. */
    public int c() { return month; }

    /** Year. */
    public int d() { return year; }

    /** Whether this is a real date. */
    public boolean e() {
        try { toLocalDate(); return true; } catch (RuntimeException e) { return false; }
    }
}
