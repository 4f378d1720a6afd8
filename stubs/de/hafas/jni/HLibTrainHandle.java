// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

/** One train on one date; its times count from baseDay. */
public class HLibTrainHandle {
    final Timetable.Run run;
    final long baseDay;

    HLibTrainHandle(Timetable.Run run, long baseDay) { this.run = run; this.baseDay = baseDay; }

    /** Releases the handle. */
    public void a() { }

    /** Whether the handle holds a train. */
    public boolean c() { return run != null; }
}
