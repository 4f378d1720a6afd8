package app.trips

import io.reactivex.Maybe
import app.data.remote.RenvaTiaRepository
import app.model.booking.PassDetails
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers

class RenvaTiaForTripUseCase(private val renvaTiaRepository: RenvaTiaRepository) {

    /**
     * Reads cached paper passes only, keeping the one whose tripId equals the given tripId.
     */
    fun getRenvaTiaForTrip(tripId: String): Maybe<PassDetails> =
        renvaTiaRepository.getPaperPasses(AppSyncResponseFetchers.CACHE_ONLY)
            .toObservable()
            .flatMapIterable { it }
            .filter { it.tripId == tripId }
            .firstElement()
}
