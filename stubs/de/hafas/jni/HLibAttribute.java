// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

/** An attribute of a section: code and text. */
public class HLibAttribute {
    private final String code, text;

    HLibAttribute(String code, String text) { this.code = code; this.text = text; }

    /** The code. */
    public HLibString a() { return new HLibString(code, 2); }

    /** The text. */
    public HLibString b() { return new HLibString(text, 2); }
}
