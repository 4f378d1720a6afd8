/*
 * Estimates the distance between two geographic points as the straight chord through a sphere of
 * radius 6371 km, not the arc along the surface. Each point becomes 3D Cartesian kilometres in
 * Point3D, the Euclidean gap is scaled to whole metres, and distance either keeps metres or
 * divides by 1000. For two points on the equator one degree of longitude apart, the chord is 2 ×
 * 6371 × sin(0.5°) ≈ 111.1956 km, which gives 111195 m or 111.195 km.
 */
package app.bravito;

import com.google.android.gms.maps.model.LatLng;

import app.travel.GeoPoint;

public class GeoDistance {

    public enum DistanceUnit {
        METER, KILOMETER
    }

    public static float distance(LatLng a, LatLng b, DistanceUnit unit) {
        if (unit == DistanceUnit.KILOMETER)
            return euclideanDistanceMeters(GeoPoint.fromLatLng(a), GeoPoint.fromLatLng(b)) / 1000.0f;
        return euclideanDistanceMeters(GeoPoint.fromLatLng(a), GeoPoint.fromLatLng(b));
    }

    public static float distanceBetweenPoints(GeoPoint a, GeoPoint b, DistanceUnit unit) {
        return distance(a.toLatLng(), b.toLatLng(), unit);
    }

    // Straight-line (chord) distance through the earth, in meters
    private static long euclideanDistanceMeters(GeoPoint a, GeoPoint b) {
        Point3D pointA = new Point3D(a);
        Point3D pointB = new Point3D(b);
        // The coordinates are in kilometres, so the root is multiplied by 1000 for metres, and the
        // cast drops any fractional metre.
        return (long) (Math.sqrt(Math.pow((pointA.x - pointB.x), 2.0) +
          Math.pow((pointA.y - pointB.y), 2.0) +
          Math.pow((pointA.z - pointB.z), 2.0)) * 1000.0);
    }

    // Cartesian coordinates in kilometers, earth radius 6371 km
    static class Point3D {
        final double x;
        final double y;
        final double z;

        public Point3D(GeoPoint point) {
            double lat = Math.toRadians(point.getLatitude());
            double lng = Math.toRadians(point.getLongitude());
            // Latitude 0 and longitude 0 map to (6371, 0, 0), and the north pole maps to (0, 0,
            // 6371).
            x = 6371 * Math.cos(lat) * Math.cos(lng);
            y = 6371 * Math.cos(lat) * Math.sin(lng);
            z = 6371 * Math.sin(lat);
        }
    }

}
