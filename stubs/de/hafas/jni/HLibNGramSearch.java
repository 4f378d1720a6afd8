// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

import java.util.ArrayList;
import java.util.List;

/** Station search by name. */
public class HLibNGramSearch {
    private static List<Timetable.Sta> hits = new ArrayList<>();

    /** Number of hits. */
    public static long a() { return hits.size(); }

    /** Hit i. */
    public static HLibLocation b(long i) { return new HLibLocation(hits.get((int) i).id); }

    /** Searches the names for the text. */
    public static void c(HLibString query, int flags) {
        hits = Timetable.current == null ? new ArrayList<>() : Timetable.current.byName(query.a(2));
    }
}
