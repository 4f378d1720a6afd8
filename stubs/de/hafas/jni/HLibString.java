// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

/** A kernel string; the int argument (the encoding) is ignored here. */
public class HLibString {
    private final String value;

    public HLibString(String value, int encoding) { this.value = value == null ? "" : value; }

    /** The text. */
    public String a(int encoding) { return value; }
}
