// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

import java.util.ArrayList;
import java.util.List;

/** The connections of the last search. */
public class HLibConnectionResult {
    final List<HLibConnection> connections = new ArrayList<>();

    /** Connection i. */
    public HLibConnection a(int i) { return connections.get(i); }

    /** Number of connections. */
    public int b() { return connections.size(); }
}
