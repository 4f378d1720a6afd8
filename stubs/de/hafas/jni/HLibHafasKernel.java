// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

import java.util.List;

/** The kernel: its base directory, the current connection request and result. */
public class HLibHafasKernel {
    private static String baseDir;
    private static final HLibConnectionRequest request = new HLibConnectionRequest();
    private static HLibConnectionResult result = new HLibConnectionResult();
    private static final int COUNT = 5;

    private static long requested() {
        return request.date.toLocalDate().toEpochDay() * 1440 + request.time.totalMinutes();
    }

    private static List<List<Timetable.Leg>> search(long from, long to) {
        return Timetable.current.connections(request.a(0).d(), request.a(1).d(), request.a(2).g() ? request.a(2).d() : 0, from, to,
                request.directOnly ? 0 : request.maxChanges, request.minChange, request.productMask, request.excluded);
    }

    private static void fill(List<List<Timetable.Leg>> found, int from, int to) {
        result = new HLibConnectionResult();
        for (int i = Math.max(0, from); i < Math.min(found.size(), to); i++) result.connections.add(new HLibConnection(found.get(i)));
    }

    /** Runs the current request: the first connections leaving at or after its time. */
    public static void a() {
        if (Timetable.current == null || request.date == null) { result = new HLibConnectionResult(); return; }
        long t = requested();
        fill(search(t, t + 1440L * Math.max(1, request.daysAhead)), 0, COUNT);
    }

    /** Scrolls the current result: earlier connections when true, later ones when false. */
    public static void b(boolean earlier) {
        if (Timetable.current == null || result.connections.isEmpty()) return;
        long first = result.connections.get(0).departure();
        long last = result.connections.get(result.connections.size() - 1).departure();
        if (earlier) {
            List<List<Timetable.Leg>> found = search(first - 1440, first - 1);
            fill(found, found.size() - COUNT, found.size());
        } else {
            fill(search(last + 1, last + 1440), 0, COUNT);
        }
    }

    /** The kernel's version. */
    public static HLibString c() { return new HLibString("stub-timetable-1", 2); }

    /** The current connection request. */
    public static HLibConnectionRequest d() { return request; }

    /** The current connection result. */
    public static HLibConnectionResult e() { return result; }

    /** Starts the kernel: loads the timetable from the base directory. */
    public static boolean f(int mode, boolean flag) { return baseDir != null && Timetable.load(baseDir); }

    /** Sets the base directory. */
    public static void g(String dir) { baseDir = dir; }
}
