// Stands for the HAFAS journey-planner SDK (de.hafas.jni, native, not served): only the members the
// app calls, under the names it calls them; own code over the stub timetable (see Timetable).
package de.hafas.jni;

/** A station of the timetable, by its id. */
public class HLibLocation {
    private final long id;

    public HLibLocation(long stationId) { this.id = stationId; }

    private Timetable.Sta sta() { return Timetable.current == null ? null : Timetable.current.stations.get(id); }

    /** Releases the handle. */
    public void a() { }

    /** The station's name, "NAME (COUNTRY)". */
    public HLibString c() { Timetable.Sta s = sta(); return new HLibString(s == null ? "" : s.name, 2); }

    /** The station id. */
    public long d() { return id; }

    /** Longitude in millionths of a degree. */
    public long e() { Timetable.Sta s = sta(); return s == null ? 0 : s.lon; }

    /** Latitude in millionths of a degree. */
    public long f() { Timetable.Sta s = sta(); return s == null ? 0 : s.lat; }

    /** Whether the id names a station of the timetable. */
    public boolean g() { return sta() != null; }
}
