/*
 * Loads a ticket group for a trip id through the ticket repository's getTravelPass, reading only
 * from the cache unless the caller passes another response fetcher.
 */
package app.trips

import app.data.remote.DelegatingTicketRepository
import app.model.booking.TicketGroup
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher
import io.reactivex.Single

class TripFetcher(private val tripRepository: DelegatingTicketRepository) {

    fun getTrip(tripId: String, responseFetcher: ResponseFetcher = AppSyncResponseFetchers.CACHE_ONLY): Single<TicketGroup> {
        return tripRepository.getTravelPass(responseFetcher, tripId)
    }

}
