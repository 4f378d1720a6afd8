/*
 * Callback receiving a chosen origin, a destination and a LocalDateTime, which carries no time
 * zone.
 */
package app.routes;

import nl.obrorex.eurail.data.source.models.Station;

import org.threeten.bp.LocalDateTime;

public interface TripSelectionListener {
    void onTripSelected(Station origin, Station destination, LocalDateTime dateTime);
}
