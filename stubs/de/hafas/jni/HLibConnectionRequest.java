// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

import java.util.HashSet;
import java.util.Set;

/** The kernel's connection request: slot 0 origin, 1 destination, 2 via. */
public class HLibConnectionRequest {
    final HLibLocation[] locations = new HLibLocation[3];
    int mode;
    int minChange;
    int maxChanges = 3;
    boolean directOnly;
    int productMask;
    final Set<String> excluded = new HashSet<>();
    HLibTime time = new HLibTime(0, 0, 0);
    HLibDate date;
    int daysAhead;

    /** The location in a slot; an unset slot gives one that fails g(). */
    public HLibLocation a(int slot) { return locations[slot] == null ? new HLibLocation(0) : locations[slot]; }

    /** Clears the locations. */
    public void b() { locations[0] = null; locations[1] = null; locations[2] = null; }

    /** Clears the options. */
    public void c() { minChange = 0; maxChanges = 3; directOnly = false; excluded.clear(); daysAhead = 0; }

    /** Clears the product bits. */
    public void d() { productMask = 0; }

    /** Sets the location of a slot. */
    public void e(int slot, HLibLocation location) { locations[slot] = location; }

    /** Most changes allowed. */
    public void f(int changes) { maxChanges = changes; }

    /** Days after the start date the search may run into. */
    public void g(int days) { daysAhead = days; }

    /** Least minutes for a change. */
    public void h(int minutes) { minChange = minutes; }

    /** A train-kind option of a section; kind 0 asks for direct trains only. */
    public void i(int section, int kind, boolean on) { if (kind == 0 && section == 0) directOnly = on; }

    /** Product bit of a section: trains with any enabled bit may be used. */
    public void j(int section, int bit, boolean on) {
        if (section != 0) return;
        productMask = on ? productMask | (1 << bit) : productMask & ~(1 << bit);
    }

    /** Sets the date; false when the timetable does not cover it. */
    public boolean k(HLibDate date) {
        this.date = date;
        return date.e() && Timetable.current != null && Timetable.current.isValid(date.toLocalDate());
    }

    /** Sets the departure time. */
    public void l(HLibTime time) { this.time = time; }

    /** An attribute code; with -1 trains carrying it are left out. */
    public void m(HLibString code, int weight) { if (weight < 0) excluded.add(code.a(2)); }

    /** Search mode. */
    public void n(int mode) { this.mode = mode; }
}
