// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

import java.util.ArrayList;
import java.util.List;

/** Station search around a point. */
public class HLibNearSearch {
    private static List<Timetable.Sta> hits = new ArrayList<>();

    /** Clears the hits. */
    public static void a() { hits = new ArrayList<>(); }

    /** Number of hits. */
    public static long b() { return hits.size(); }

    /** Hit i. */
    public static HLibLocation c(long i) { return new HLibLocation(hits.get((int) i).id); }

    /** Searches around longitude and latitude (millionths of a degree) within radius metres. */
    public static void d(long lon, long lat, int radius) {
        hits = Timetable.current == null ? new ArrayList<>() : Timetable.current.near(lon, lat, radius);
    }
}
