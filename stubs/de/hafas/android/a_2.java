// Stands for the HAFAS SDK's Android set-up class (de.hafas.android, not served; the app names it
// by this stand-in name): only the members the app calls. Own code.
package de.hafas.android;

public class a_2 {
    private static za.a_2 listener;

    /** Loads the native library; nothing to load here. */
    public static void b() { }

    /** Sets the listener the kernel reports its log messages to. */
    public static void c(za.a_2 logListener) { listener = logListener; }
}
