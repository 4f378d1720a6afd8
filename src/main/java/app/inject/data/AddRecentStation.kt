/*
 * Passes the station to the delegate's addHistory and returns the resulting Single of stations
 * unchanged.
 */
package app.inject.data

import io.reactivex.Single
import app.data.remote.PassRepositoryDelegate
import nl.obrorex.eurail.data.source.models.Station

class AddRecentStation(private val stationRepository: PassRepositoryDelegate) {

    fun addRecentStation(station: Station): Single<List<Station>> {
        return stationRepository.addHistory(station)
    }
}
