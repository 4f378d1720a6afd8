/*
 * Passes the coordinate to the JourneyRepository's getSearchHistory and returns its Single of
 * stations unchanged.
 */
package app.inject.data

import io.reactivex.Single
import app.data.remote.JourneyRepository
import app.travel.GeoPoint
import nl.obrorex.eurail.data.source.models.Station

class NearbyStations(private val timetableRepository: JourneyRepository) {

    fun getStationsCloseTo(coordinate: GeoPoint): Single<List<Station>> {
        return timetableRepository.getSearchHistory(coordinate)
    }
}
