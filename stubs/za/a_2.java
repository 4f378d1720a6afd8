// Stands for the HAFAS SDK's log-listener interface (not served; the app names it by this stand-in
// name): the one member the app implements.
package za;

public interface a_2 {
    /** A log message of a type. */
    void a(String msgType, String msg);
}
