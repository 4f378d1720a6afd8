// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

/** One entry of a section's attribute list. */
public class HLibAttributeEntry {
    private final HLibAttribute attribute;

    HLibAttributeEntry(HLibAttribute attribute) { this.attribute = attribute; }

    /** The attribute. */
    public HLibAttribute a() { return attribute; }
}
