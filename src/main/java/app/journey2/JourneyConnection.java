/*
 * Holds one journey connection: a via station, a date, departure and arrival times, and an integer
 * version. All are set once in the constructor, and only the via station can be read back.
 */
package app.journey2;

import nl.obrorex.eurail.data.source.models.Station;

import app.travel.HDate;
import app.travel.TimeOfDay;

public class JourneyConnection {

    private int bravitoVersion;
    private TimeOfDay departureTime;
    private TimeOfDay arrivalTime;
    private HDate date;
    private Station via;

    public JourneyConnection(int bravitoVersion, Station via, HDate date, TimeOfDay departureTime, TimeOfDay arrivalTime) {
        this.bravitoVersion = bravitoVersion;
        this.via = via;
        this.date = date;
        this.departureTime = departureTime;
        this.arrivalTime = arrivalTime;
    }

    public Station getVia() {
        return via;
    }

}
