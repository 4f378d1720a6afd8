/*
 * Forwards the search term unchanged to getSearchSuggestions and returns that Single of stations
 * as is.
 */
package app.inject.data

import io.reactivex.Single
import app.data.remote.JourneyRepository
import nl.obrorex.eurail.data.source.models.Station

class StationSearch(private val timetableRepository: JourneyRepository) {

    fun searchStations(searchTerm: String): Single<List<Station>> {
        return timetableRepository.getSearchSuggestions(searchTerm)

    }
}
