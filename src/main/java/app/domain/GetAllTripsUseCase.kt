/*
 * Fetches the user's trip groups as an RxJava Single by passing a chosen Apollo response fetcher
 * on to the repository.
 */
package app.domain

import app.data.remote.DelegatingTicketRepository
import app.model.booking.TicketGroup
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher
import io.reactivex.Single

/**
 * All trips of the user, without their travels (TripLoader adds those).
 */
class GetAllTripsUseCase(private val tripRepository: DelegatingTicketRepository) {

    /**
     * Default policy: try the network first and fall back to the cache.
     */
    fun execute(): Single<List<TicketGroup>> = loadTripsWith(AppSyncResponseFetchers.NETWORK_FIRST)

    fun loadTripsWith(fetcher: ResponseFetcher): Single<List<TicketGroup>> = tripRepository.getTravelPasses(fetcher)
}
