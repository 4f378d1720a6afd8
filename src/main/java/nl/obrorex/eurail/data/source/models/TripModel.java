/*
 * Wraps a nested data object holding a trip group and returns it, or null when data is absent.
 */
package nl.obrorex.eurail.data.source.models;

import travel.TripGroup;

public class TripModel {

    private Data data;

    public TripGroup getTrip() {
        if (data != null) {
            return data.trip;
        }
        return null;
    }

    class Data {
        TripGroup trip;
    }

}
