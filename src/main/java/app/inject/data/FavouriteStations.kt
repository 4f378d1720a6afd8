/*
 * Returns the delegate's getHistory stream of stations unchanged, with no filtering, mapping or
 * error handling.
 */
package app.inject.data

import io.reactivex.Single
import app.data.remote.PassRepositoryDelegate
import nl.obrorex.eurail.data.source.models.Station

class FavouriteStations(private val stationRepository: PassRepositoryDelegate) {

    fun getFavouriteStations(): Single<List<Station>> {
        return stationRepository.getHistory()
    }
}
