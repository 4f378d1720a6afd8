// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

/** The kernel's station board. */
public class HLibKernelStationBoard {
    private static HLibStationBoardRequest request = new HLibStationBoardRequest();
    private static HLibStationBoardResult result = HLibStationBoardResult.empty();

    /** Clears the result. */
    public static void a() { result = HLibStationBoardResult.empty(); }

    /** Runs the current request. */
    public static void b() {
        Timetable t = Timetable.current;
        if (t == null || request.station == null || request.date == null) { a(); return; }
        long from = request.date.toLocalDate().toEpochDay() * 1440 + request.time.totalMinutes();
        result = new HLibStationBoardResult(request.station, request.departures,
                t.board(request.station.d(), from, request.interval, request.departures, request.productMask));
    }

    /** The current request. */
    public static HLibStationBoardRequest c() { return request; }

    /** The current result. */
    public static HLibStationBoardResult d() { return result; }

    /** Starts a new request. */
    public static void e() { request = new HLibStationBoardRequest(); }
}
