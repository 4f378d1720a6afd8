// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One train section of a connection, from one stop of the run to a later one. */
public class HLibConSection {
    private final Timetable.Leg leg;
    private final HLibTrainHandle handle;

    HLibConSection(Timetable.Leg leg, long baseDay) { this.leg = leg; this.handle = new HLibTrainHandle(leg.run, baseDay); }

    /** The arrival stop. */
    public HLibBasicStop a() { return new HLibBasicStop(handle, leg.to); }

    /** The departure stop. */
    public HLibBasicStop b() { return new HLibBasicStop(handle, leg.from); }

    /** The time from departure to arrival. */
    public HLibTime c() { long d = leg.arr() - leg.dep(); return new HLibTime((int) (d % 1440) / 60, (int) (d % 60), (int) (d / 1440)); }

    /** Attribute i of list 0. */
    public HLibAttributeEntry d(int list, int i) {
        Map.Entry<String, String> e = new ArrayList<>(leg.run.train.attributes.entrySet()).get(i);
        return new HLibAttributeEntry(new HLibAttribute(e.getKey(), e.getValue()));
    }

    /** Number of attributes of list 0. */
    public int e(int list) { return leg.run.train.attributes.size(); }

    /** Number of stops passed, both ends included. */
    public int f() { return leg.to - leg.from + 1; }

    /** Passed stop i, counted from the departure. */
    public HLibBasicStop g(int i) { return new HLibBasicStop(handle, leg.from + i); }

    /** The train. */
    public HLibTrainHandle h() { return handle; }

    /** Section type; 2 is a train. */
    public int i() { return 2; }
}
