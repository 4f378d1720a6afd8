// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

/** A train's call at a station; slot 0 is the arrival, slot 1 the departure. */
public class HLibBasicStop {
    private final HLibTrainHandle handle;
    private final int index;

    HLibBasicStop(HLibTrainHandle handle, int index) { this.handle = handle; this.index = index; }

    /** Whether the slot has a time. */
    public boolean a(int slot) { return handle.run.abs(index, slot) >= 0; }

    /** The station. */
    public HLibLocation b() { return new HLibLocation(handle.run.train.stops.get(index)[0]); }

    /** The slot's time (00:00 when there is none). */
    public HLibTime c(int slot) { long t = handle.run.abs(index, slot); return t < 0 ? new HLibTime(0, 0, 0) : HLibTime.of(t, handle.baseDay); }
}
