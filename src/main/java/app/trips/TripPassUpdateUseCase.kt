/*
 * Applies an edit of a trip's name and its assigned pass as one Completable, with the name step
 * first and the pass step second. Pass references are read from the cache only, copied with a new
 * tripId and written back through replaceFavourite. When a pass is added or replaced, all travels
 * of the trip are checked out and then the trip's board-without-pass preference is removed. Each
 * step starts only after the previous one completes, and any error stops the rest of the chain.
 */
package app.trips

import app.data.remote.DelegatingFavoriteRepository
import app.data.remote.DelegatingTicketRepository
import app.preferences.GeneralPreferences
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import io.reactivex.Completable
import nl.obrorex.eurail.data.source.models.PassRef

class TripPassUpdateUseCase(private val checkOutAllTravelsUseCase: CheckOutAllTravelsUseCase,
                            private val tripRepository: DelegatingTicketRepository,
                            private val passRefRepository: DelegatingFavoriteRepository,
                            private val generalPreferencesManager: GeneralPreferences) {



    private fun setTripId(tripId: String, passRef: PassRef) = passRef.copy(tripId = tripId)

    /**
     * Unlinking writes the literal "--" as tripId rather than null, and both adding and removing
     * use the same replaceFavourite write.
     */
    private fun clearTripId(passRef: PassRef) = passRef.copy(tripId = "--")

    private fun addPassRef(passRef: PassRef) = passRefRepository.replaceFavourite(passRef)

    private fun removePassRef(passRef: PassRef) = passRefRepository.replaceFavourite(passRef)

    private fun addTripToPass(passId: String, tripId: String): Completable {
        return passRefRepository.findFavourite(AppSyncResponseFetchers.CACHE_ONLY, passId)
                .map { ref -> setTripId(tripId, ref) }
                .flatMap { ref -> addPassRef(ref) }
                .ignoreElement()
    }

    private fun removePassFromTrip(passId: String): Completable {
        return passRefRepository.findFavourite(AppSyncResponseFetchers.CACHE_ONLY, passId)
                .map { ref -> clearTripId(ref) }
                .flatMap { ref -> removePassRef(ref) }
                .ignoreElement()
    }

    private fun clearPreferences(tripId: String) {
        generalPreferencesManager.removeBoardWithoutPassOnTrips(tripId)
    }

    private fun removeBoardWithoutPassPreference(tripId: String): Completable {
        return Completable.fromAction { clearPreferences(tripId) }
    }

    /**
     * Equal ids, including both being null, complete at once. Otherwise the when picks a branch.
     * Reaching the first branch means newPassId is not null, because the both-null case already
     * returned above, so the !! holds.
     */
    private fun updatePassForTrip(tripId: String, oldPassId: String?, newPassId: String?): Completable {
        if (oldPassId == newPassId) {
            // Nothing changed.
            return Completable.complete()
        }

        return when {
            oldPassId == null -> {
                // Add Pass to Trip
                addTripToPass(newPassId!!, tripId)
                        .andThen(checkOutAllTravelsUseCase.checkOutAllTravels(tripId))
                        .andThen(removeBoardWithoutPassPreference(tripId))
            }
            // Removing a pass only unlinks it; no check-out or preference change follows.
            newPassId == null -> {
                // Remove Pass from Trip
                removePassFromTrip(oldPassId)
            }
            else -> {
                // Replace Pass in Trip
                removePassFromTrip(oldPassId)
                        .andThen(addTripToPass(newPassId, tripId))
                        .andThen(checkOutAllTravelsUseCase.checkOutAllTravels(tripId))
                        .andThen(removeBoardWithoutPassPreference(tripId))
            }
        }
    }

    /**
     * A null name leaves the trip untouched; otherwise the cached ticket group is copied with the
     * new title and passed to deletePass.
     */
    private fun updateTrip(tripId: String, newName: String?): Completable {
        return when {
            (newName == null) -> {
                // No name change
                Completable.complete()
            }
            else -> {
                // Replace name on Trip
                tripRepository.getTravelPass(AppSyncResponseFetchers.CACHE_ONLY, tripId)
                    .map { trip -> trip.copy(title = newName) }
                    .flatMapCompletable { trip -> tripRepository.deletePass(trip) }
            }
        }
    }

    fun updateTripAndPasses(tripId: String, newName : String?, oldPassId: String?, newPassId: String?): Completable{
        return updateTrip(tripId = tripId, newName = newName)
                .andThen(updatePassForTrip(tripId = tripId, oldPassId = oldPassId, newPassId = newPassId))
    }

}
