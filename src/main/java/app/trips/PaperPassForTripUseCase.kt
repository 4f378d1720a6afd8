/*
 * Finds the cached paper pass that belongs to a trip.
 */
package app.trips

import io.reactivex.Maybe
import app.data.remote.PaperPassRepository
import app.model.booking.PassDetails
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers

class PaperPassForTripUseCase(private val paperPassRepository: PaperPassRepository) {

    /**
     * Emits the first pass in list order whose tripId matches; an empty or unmatched list
     * completes empty, and repository errors pass through.
     */
    fun getPaperPassForTrip(tripId: String): Maybe<PassDetails> =
        paperPassRepository.getPaperPasses(AppSyncResponseFetchers.CACHE_ONLY)
            .toObservable()
            .flatMapIterable { it }
            .filter { it.tripId == tripId }
            .firstElement()
}
