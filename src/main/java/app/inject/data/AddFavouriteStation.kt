/*
 * Calls removeHistory for the station and discards its emitted value, so callers see only
 * completion or the error.
 */
package app.inject.data

import io.reactivex.Completable
import app.data.remote.PassRepositoryDelegate
import nl.obrorex.eurail.data.source.models.Station

class AddFavouriteStation(private val stationRepository: PassRepositoryDelegate) {

    fun addToFavourites(station: Station): Completable {
        return stationRepository.removeHistory(station).ignoreElement()
    }
}
