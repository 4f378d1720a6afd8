/*
 * Immutable latitude/longitude pair in degrees that converts to and from the Maps LatLng type and
 * to and from integer microdegrees.
 */
package app.travel;

import com.google.android.gms.maps.model.LatLng;

public class GeoPoint {

    private final double latitude;
    private final double longitude;


    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }


    public static GeoPoint fromLatLng(LatLng latLng) {
        return new GeoPoint(latLng.latitude, latLng.longitude);
    }


    /**
     * Takes longitude first, then latitude; e.g. (4900000, 52370000) gives latitude 52.37 and
     * longitude 4.9.
     */
    public static GeoPoint fromMicros(long longitude, long latitude) {
        return new GeoPoint(latitude / 1000000.0, longitude / 1000000.0);
    }


    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }


    public double getLatitude() {
        return latitude;
    }


    public double getLongitude() {
        return longitude;
    }


    /**
     * The cast truncates toward zero, so 4.9999999 degrees gives 4999999.
     */
    public long getLongitudeMicros() {
        return (long) (longitude * 1E6);
    }


    public long getLatitudeMicros() {
        return (long) (latitude * 1E6);
    }
}
