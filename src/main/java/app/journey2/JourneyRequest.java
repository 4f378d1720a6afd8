/*
 * Collects the inputs for a journey search: endpoints, transfer time, a departure flag, a date
 * value and transport-option bits. The constructor sets only those six, so the boolean preferences
 * start false and via starts null.
 */
package app.journey2;

import nl.obrorex.eurail.data.source.models.Station;

import app.travel.TimeOfDay;

public class JourneyRequest {

    private Station departure;
    private Station arrival;

    private boolean bikeCarriageNeeded;
    private boolean directConnectionsNeeded;
    private boolean noReservationNeeded;
    private boolean onlyIncludedInPass;
    private TimeOfDay transferTime;
    private boolean isDeparture;
    private long dateSince1970;
    private int transportationOptions;
    private Station via;

    public JourneyRequest(Station departure, Station arrival, int transferTime,
                   boolean isDeparture, long dateSince1970, int transportationOptions) {
        this.departure = departure;
        this.arrival = arrival;
        // The transfer time arrives in minutes and is kept as a TimeOfDay, so 90 becomes whatever
        // TimeOfDay.fromMinutes builds for 90 minutes.
        this.transferTime = TimeOfDay.fromMinutes(transferTime);
        this.isDeparture = isDeparture;
        this.dateSince1970 = dateSince1970;
        this.transportationOptions = transportationOptions;
    }

    public static JourneyRequest empty() {
        // Placeholder request with unknown stations, a transfer time of zero, the flag false, and
        // a zero date and options value.
        return new JourneyRequest(Station.unknown(), Station.unknown(), 0, false, 0, 0);
    }

}
