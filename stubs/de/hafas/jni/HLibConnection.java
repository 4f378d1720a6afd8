// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

import java.util.List;

/** A connection: its train sections, with times counted from the day of its first departure. */
public class HLibConnection {
    private final List<Timetable.Leg> legs;
    private final long baseDay;

    HLibConnection(List<Timetable.Leg> legs) { this.legs = legs; this.baseDay = Math.floorDiv(legs.get(0).dep(), 1440); }

    long departure() { return legs.get(0).dep(); }

    /** Section i. */
    public HLibConSection a(int i) { return new HLibConSection(legs.get(i), baseDay); }

    /** The day of travel. */
    public HLibDate b() { return HLibDate.of(java.time.LocalDate.ofEpochDay(baseDay)); }

    /** Number of sections. */
    public int c() { return legs.size(); }
}
