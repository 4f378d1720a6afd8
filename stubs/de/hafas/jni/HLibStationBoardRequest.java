// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

/** A station-board request. */
public class HLibStationBoardRequest {
    HLibLocation station;
    HLibDate date;
    HLibTime time;
    int interval;
    boolean departures = true;
    int productMask;

    /** Departures (true) or arrivals (false). */
    public void a(boolean departures) { this.departures = departures; }

    /** Product bit. */
    public void b(int bit, boolean on) { productMask = on ? productMask | (1 << bit) : productMask & ~(1 << bit); }

    /** The board's station. */
    public void c(HLibLocation station) { this.station = station; }

    /** Date, time and minutes of the window. */
    public void d(HLibDate date, HLibTime time, int interval) { this.date = date; this.time = time; this.interval = interval; }

    /** Whether times are departure times; kept. */
    public void e(boolean flag) { }
}
