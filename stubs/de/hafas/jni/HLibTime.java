// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

/** A time of day with a day offset. */
public class HLibTime {
    private final int hours, minutes, days;

    public HLibTime(int hours, int minutes, int days) { this.hours = hours; this.minutes = minutes; this.days = days; }

    /** From an absolute minute (days since 1970 * 1440 + minute) relative to a base day. */
    static HLibTime of(long abs, long baseDay) {
        long rel = abs - baseDay * 1440;
        return new HLibTime(Math.floorMod(rel, 1440) / 60, Math.floorMod(rel, 1440) % 60, (int) Math.floorDiv(rel, 1440));
    }

    int totalMinutes() { return days * 1440 + hours * 60 + minutes; }

    /** Releases the handle. */
    public void a() { }

    /** Hours. */
    public int c() { return hours; }

    /** Minutes. */
    public int d() { return minutes; }

    /** Day offset. */
    public int e() { return days; }
}
