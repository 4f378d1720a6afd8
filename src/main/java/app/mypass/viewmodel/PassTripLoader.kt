/*
 * Finds the cached favourite for a pass and loads its full trip only when the favourite has a
 * ticket number, otherwise completing empty. Errors from the lookup or the trip load pass through
 * unchanged.
 */
package app.mypass.viewmodel

import io.reactivex.Maybe
import app.data.remote.DelegatingFavoriteRepository
import app.fixtures.hasTicketNumber
import app.model.booking.TicketGroup
import app.trips.TripLoader
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers

class PassTripLoader(
        private val passRefRepository: DelegatingFavoriteRepository,
        private val getFullTripUseCase: TripLoader
) {

    fun getPassTrip(passId: String): Maybe<TicketGroup> {
        // CACHE_ONLY limits the lookup to the locally stored favourite, with no network fetch.
        return passRefRepository.findFavourite(AppSyncResponseFetchers.CACHE_ONLY, passId).flatMapMaybe { passRef ->
            if (passRef.hasTicketNumber()) {
                getFullTripUseCase.loadTrip(passRef.tripId).toMaybe()
            } else {
                Maybe.empty<TicketGroup>()
            }
        }
    }
}
