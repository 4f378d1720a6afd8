// Stands for the timetable kernel inside the HAFAS journey-planner SDK (de.hafas.jni, native, not
// served). Own code: reads a small timetable file (plan/timetable.json under the kernel's base
// directory, copied there by app.bravito.HafasSdkManager from the app's assets) and searches it.
package de.hafas.jni;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Timetable {

    static Timetable current;

    static final class Sta {
        long id; String name; long lat; long lon;
    }

    static final class Train {
        String name; String operator; int products; String days;
        final Map<String, String> attributes = new LinkedHashMap<>();
        final List<long[]> stops = new ArrayList<>(); // {stationId, arrival minute or -1, departure minute or -1}
    }

    /** One train on one date; minutes in its stops count from that date's midnight. */
    static final class Run {
        final Train train; final LocalDate date;
        Run(Train train, LocalDate date) { this.train = train; this.date = date; }
        long abs(int stop, int slot) { long m = train.stops.get(stop)[slot + 1]; return m < 0 ? -1 : date.toEpochDay() * 1440 + m; }
    }

    /** A ride on a run from one stop index to a later one. */
    static final class Leg {
        final Run run; final int from; final int to;
        Leg(Run run, int from, int to) { this.run = run; this.from = from; this.to = to; }
        long dep() { return run.abs(from, 1); }
        long arr() { return run.abs(to, 0); }
    }

    final Map<Long, Sta> stations = new LinkedHashMap<>();
    final List<Train> trains = new ArrayList<>();
    LocalDate validFrom; LocalDate validTo;

    static boolean load(String baseDir) {
        try {
            File file = new File(baseDir, "plan/timetable.json");
            JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Timetable t = new Timetable();
            t.validFrom = LocalDate.parse(root.getString("validFrom"));
            t.validTo = LocalDate.parse(root.getString("validTo"));
            JSONArray sts = root.getJSONArray("stations");
            for (int i = 0; i < sts.length(); i++) {
                JSONObject o = sts.getJSONObject(i);
                Sta s = new Sta();
                s.id = o.getLong("id"); s.name = o.getString("name");
                s.lat = Math.round(o.getDouble("lat") * 1E6); s.lon = Math.round(o.getDouble("lon") * 1E6);
                t.stations.put(s.id, s);
            }
            JSONArray trs = root.getJSONArray("trains");
            for (int i = 0; i < trs.length(); i++) {
                JSONObject o = trs.getJSONObject(i);
                Train tr = new Train();
                tr.name = o.getString("name"); tr.operator = o.getString("operator");
                tr.products = o.getInt("products"); tr.days = o.optString("days", "1234567");
                JSONObject attrs = o.optJSONObject("attributes");
                if (attrs != null) {
                    for (java.util.Iterator<String> it = attrs.keys(); it.hasNext(); ) {
                        String k = it.next();
                        tr.attributes.put(k, attrs.getString(k));
                    }
                }
                JSONArray stops = o.getJSONArray("stops");
                for (int j = 0; j < stops.length(); j++) {
                    JSONArray s = stops.getJSONArray(j);
                    tr.stops.add(new long[]{s.getLong(0), minutes(s.optString(1, "")), minutes(s.optString(2, ""))});
                }
                t.trains.add(tr);
            }
            current = t;
            return true;
        } catch (Exception e) {
            current = null;
            return false;
        }
    }

    /** "HH:MM" to minutes after midnight; hours may pass 23 for the next day. */
    private static long minutes(String hhmm) {
        if (hhmm == null || hhmm.isEmpty() || "null".equals(hhmm)) return -1;
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60L + Integer.parseInt(p[1]);
    }

    boolean isValid(LocalDate date) {
        return !date.isBefore(validFrom) && !date.isAfter(validTo);
    }

    private boolean runsOn(Train t, LocalDate date) {
        return isValid(date) && t.days.indexOf((char) ('0' + date.getDayOfWeek().getValue())) >= 0;
    }

    /** Runs that may call between the given days (a day before, for trains past midnight). */
    List<Run> runs(long fromAbs, long toAbs, int productMask, Set<String> excluded) {
        List<Run> result = new ArrayList<>();
        for (long day = Math.floorDiv(fromAbs, 1440) - 1; day <= Math.floorDiv(toAbs, 1440); day++) {
            LocalDate date = LocalDate.ofEpochDay(day);
            for (Train t : trains) {
                if ((t.products & productMask) == 0 || !runsOn(t, date)) continue;
                boolean skip = false;
                for (String code : excluded) skip |= t.attributes.containsKey(code);
                if (!skip) result.add(new Run(t, date));
            }
        }
        return result;
    }

    /**
     * Connections from origin to destination (through via when not 0) leaving in [fromAbs, toAbs],
     * with at most maxChanges changes of at least minChange minutes; dominated ones are dropped.
     */
    List<List<Leg>> connections(long origin, long destination, long via, long fromAbs, long toAbs,
                                int maxChanges, int minChange, int productMask, Set<String> excluded) {
        List<Run> runs = runs(fromAbs, toAbs + 1440, productMask, excluded);
        List<List<Leg>> found = new ArrayList<>();
        Set<Long> visited = new HashSet<>();
        visited.add(origin);
        extend(runs, new ArrayList<>(), origin, fromAbs, toAbs, destination, via, maxChanges, minChange, visited, found);
        List<List<Leg>> kept = new ArrayList<>();
        for (List<Leg> c : found) {
            boolean dominated = false;
            for (List<Leg> o : found) {
                if (o == c) continue;
                long cd = c.get(0).dep(), ca = c.get(c.size() - 1).arr(), od = o.get(0).dep(), oa = o.get(o.size() - 1).arr();
                boolean asGood = od >= cd && oa <= ca && o.size() <= c.size();
                boolean better = od > cd || oa < ca || o.size() < c.size();
                if (asGood && (better || found.indexOf(o) < found.indexOf(c))) dominated = true;
            }
            if (!dominated) kept.add(c);
        }
        kept.sort(Comparator.<List<Leg>>comparingLong(c -> c.get(0).dep()).thenComparingLong(c -> c.get(c.size() - 1).arr()));
        return kept;
    }

    private void extend(List<Run> runs, List<Leg> legs, long at, long earliest, long latestFirst, long destination, long via,
                        int changesLeft, int minChange, Set<Long> visited, List<List<Leg>> found) {
        for (Run run : runs) {
            List<long[]> stops = run.train.stops;
            for (int i = 0; i < stops.size(); i++) {
                long dep = run.abs(i, 1);
                if (stops.get(i)[0] != at || dep < earliest) continue;
                if (legs.isEmpty() ? dep > latestFirst : dep > earliest + 6 * 60) continue;
                for (int j = i + 1; j < stops.size(); j++) {
                    long station = stops.get(j)[0];
                    if (visited.contains(station)) break;
                    if (run.abs(j, 0) < 0) continue;
                    Leg leg = new Leg(run, i, j);
                    legs.add(leg);
                    if (station == destination) {
                        if (via == 0 || passes(legs, via)) found.add(new ArrayList<>(legs));
                    } else if (changesLeft > 0) {
                        visited.add(station);
                        extend(runs, legs, station, leg.arr() + minChange, latestFirst, destination, via, changesLeft - 1, minChange, visited, found);
                        visited.remove(station);
                    }
                    legs.remove(legs.size() - 1);
                }
            }
        }
    }

    private static boolean passes(List<Leg> legs, long via) {
        for (Leg l : legs) {
            for (int k = l.from; k <= l.to; k++) if (l.run.train.stops.get(k)[0] == via) return true;
        }
        return false;
    }

    /** Stations whose name holds every word of the query, names starting with it first. */
    List<Sta> byName(String query) {
        String q = query.toLowerCase(Locale.ROOT).trim();
        List<Sta> result = new ArrayList<>();
        for (Sta s : stations.values()) {
            if (!q.isEmpty() && s.name.toLowerCase(Locale.ROOT).contains(q)) result.add(s);
        }
        result.sort(Comparator.comparing((Sta s) -> !s.name.toLowerCase(Locale.ROOT).startsWith(q)));
        return result;
    }

    /** Stations within radius metres of the point, nearest first. */
    List<Sta> near(long lonMicros, long latMicros, int radius) {
        List<Sta> result = new ArrayList<>();
        for (Sta s : stations.values()) if (distance(s, lonMicros, latMicros) <= radius) result.add(s);
        result.sort(Comparator.comparingDouble(s -> distance(s, lonMicros, latMicros)));
        return result;
    }

    private static double distance(Sta s, long lonMicros, long latMicros) {
        double lat1 = Math.toRadians(s.lat / 1E6), lat2 = Math.toRadians(latMicros / 1E6);
        double dLat = lat2 - lat1, dLon = Math.toRadians((lonMicros - s.lon) / 1E6);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Trains calling at the station with a departure (or arrival) in [fromAbs, fromAbs + interval]. */
    List<Object[]> board(long station, long fromAbs, int interval, boolean departures, int productMask) {
        List<Object[]> result = new ArrayList<>();
        for (Run run : runs(fromAbs, fromAbs + interval, productMask, new HashSet<>())) {
            for (int i = 0; i < run.train.stops.size(); i++) {
                long t = run.abs(i, departures ? 1 : 0);
                if (run.train.stops.get(i)[0] == station && t >= fromAbs && t <= fromAbs + interval) result.add(new Object[]{run, i, t});
            }
        }
        result.sort(Comparator.comparingLong(e -> (Long) e[2]));
        return result;
    }
}
