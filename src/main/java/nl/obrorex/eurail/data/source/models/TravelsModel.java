/*
 * Wraps a nested data object holding a trip list and returns that list, or null when data is
 * absent.
 */
package nl.obrorex.eurail.data.source.models;

import java.util.List;

import travel.Trip;

public class TravelsModel {

    private Data data;

    public List<Trip> getTravels() {
        if (data != null) {
            return data.travels;
        }
        return null;
    }

    class Data {
        private List<Trip> travels;
    }

}
