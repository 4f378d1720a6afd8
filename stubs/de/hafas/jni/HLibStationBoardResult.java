// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

import java.util.ArrayList;
import java.util.List;

/** A station board: the trains calling in the window, in time order. */
public class HLibStationBoardResult {
    final HLibLocation station;
    final boolean departures;
    final List<Object[]> entries;

    HLibStationBoardResult(HLibLocation station, boolean departures, List<Object[]> entries) {
        this.station = station; this.departures = departures; this.entries = entries;
    }

    private Timetable.Run run(int i) { return (Timetable.Run) entries.get(i)[0]; }

    /** The board's station. */
    public HLibLocation a() { return station; }

    /** Number of entries. */
    public int b() { return entries.size(); }

    /** Where entry i calls at the board's station. */
    public HLibLocation c(int i) { return new HLibLocation(run(i).train.stops.get((Integer) entries.get(i)[1])[0]); }

    /** The time of entry i there, counted from its train's day. */
    public HLibTime d(int i) { return HLibTime.of((Long) entries.get(i)[2], run(i).date.toEpochDay()); }

    /** Entry i's train. */
    public HLibTrainHandle e(int i) { return new HLibTrainHandle(run(i), run(i).date.toEpochDay()); }

    /** Whether this is a departure board. */
    public boolean f() { return departures; }

    static HLibStationBoardResult empty() { return new HLibStationBoardResult(new HLibLocation(0), true, new ArrayList<>()); }
}
