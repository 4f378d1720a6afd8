// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

import java.util.ArrayList;
import java.util.List;

/** The whole run of the train a handle holds. */
public class HLibTrain {
    private final HLibTrainHandle handle;

    public HLibTrain(HLibTrainHandle handle) { this.handle = handle; }

    private List<String> codes() { return new ArrayList<>(handle.run.train.attributes.keySet()); }

    /** Attribute code i. */
    public HLibString a(int i) { return new HLibString(codes().get(i), 2); }

    /** Attribute text i. */
    public HLibString b(int i) { return new HLibString(handle.run.train.attributes.get(codes().get(i)), 2); }

    /** The train's name. */
    public HLibString c(int section, int kind) { return new HLibString(handle.run.train.name, 2); }

    /** Number of attributes. */
    public int d() { return handle.run.train.attributes.size(); }

    /** Number of stops. */
    public int e() { return handle.run.train.stops.size(); }

    /** The operator's name. */
    public HLibString f(int section) { return new HLibString(handle.run.train.operator, 2); }

    /** Product bits. */
    public int g(int from, int to) { return handle.run.train.products; }

    /** The day its times count from. */
    public HLibDate h() { return HLibDate.of(java.time.LocalDate.ofEpochDay(handle.baseDay)); }

    /** Stop i. */
    public HLibBasicStop i(int i) { return new HLibBasicStop(handle, i); }

    /** Whether product bits are known. */
    public boolean j() { return true; }
}
