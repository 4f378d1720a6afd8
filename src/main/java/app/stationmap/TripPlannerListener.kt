/*
 * Callbacks for trip-planner rows: reordering, selecting or acting on a journey, and scheduling a
 * departure.
 */
package app.stationmap

import app.travel.TrainJourney
import nl.obrorex.eurail.data.source.models.Station
import org.threeten.bp.LocalDateTime

interface TripPlannerListener {
    fun onItemPositionChanged(id: String, newPosition: Int)
    fun onItemSelected(id: TrainJourney)
    fun onItemAction(id: String, newPosition: TrainJourney)
    fun onDepartureScheduled(station: Station, departureTime: LocalDateTime)
}
