/*
 * Passes the station to the delegate's updateHistory and returns the resulting Single of stations
 * unchanged.
 */
package app.inject.data

import io.reactivex.Single
import app.data.remote.PassRepositoryDelegate
import nl.obrorex.eurail.data.source.models.Station

class RemoveFavouriteStation(private val stationRepository: PassRepositoryDelegate) {

    fun removeFromFavourites(station: Station): Single<List<Station>> {
        return stationRepository.updateHistory(station)
    }
}
