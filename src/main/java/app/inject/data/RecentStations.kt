/*
 * Returns the delegate's getRecentHistory stream of stations as is, adding no mapping or error
 * handling.
 */
package app.inject.data

import io.reactivex.Single
import app.data.remote.PassRepositoryDelegate
import nl.obrorex.eurail.data.source.models.Station

class RecentStations(private val stationRepository: PassRepositoryDelegate) {

    fun getRecentStations(): Single<List<Station>> {
        return stationRepository.getRecentHistory()
    }
}
