/*
 * Unlinks a trip from its pass and refreshes stored trip and widget state. deleteTrip takes either
 * the paper pass path or the pass ref path, and both end with the widget updater's Completable
 * after the trip work completes. The pass ref path sets the ref's tripId to the no-trip marker,
 * then reloads the trip from cache and passes it to updatePass.
 */
package app.ticket

import io.reactivex.Completable
import io.reactivex.Single
import app.data.remote.DelegatingFavoriteRepository
import app.data.remote.DelegatingTicketRepository
import app.data.remote.PaperPassRepository
import app.data.remote.TravellerPassRepository
import app.trips.WidgetUpdater
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import nl.obrorex.eurail.data.source.models.PassRef

class DeleteTripUseCase(
        private val passRefRepository: DelegatingFavoriteRepository,
        private val paperPassRepository: PaperPassRepository,
        private val travellerPaperPassRepository: TravellerPassRepository,
        private val tripRepository: DelegatingTicketRepository,
        private val widgetUpdater: WidgetUpdater
) {

    /**
     * Steps chained with andThen run in order, so if the pass ref update fails, the trip refresh
     * and widget update never run.
     */
    fun deleteTrip(
            tripId: String,
            passId: String?,
            isPaperPass: Boolean
    ): Completable =
            if (isPaperPass) {
                executePaperPass(tripId, passId).andThen(widgetUpdater.completable())
            } else deleteTripFromPassRef(passId)
                .andThen(
                        tripRepository.getTravelPass(AppSyncResponseFetchers.CACHE_ONLY, tripId).flatMapCompletable {
                            tripRepository.updatePass(it)
                        }
                )
                .andThen(widgetUpdater.completable())

    private fun deleteTripFromPassRef(passId: String?): Completable =
            if (passId == null) {
                Completable.complete()
            } else {
                getPassRef(passId)
                        .flatMapCompletable { passRef ->
                            if (passRef.isDeu) {
                                // A throw inside flatMapCompletable becomes the error of the
                                // returned Completable, so DEU pass refs are left unchanged.
                                throw IllegalStateException("Trip can not be deleted from DEU pass, should not occur in UI")
                            }

                            // "--" marks a pass ref without a trip
                            passRefRepository.replaceFavourite(
                                    passRef.copy(tripId = "--")
                            ).ignoreElement()
                        }
            }

    /**
     * Uses the CACHE_ONLY fetcher, so no network fetch is requested for the ref.
     */
    private fun getPassRef(passId: String): Single<PassRef> =
            passRefRepository.findFavourite(AppSyncResponseFetchers.CACHE_ONLY, passId)

    /**
     * Looks up the cached ref for passId, then builds four tasks: deletePaperPass, addFavourite
     * with that ref, loginWithEmail with the ref's id, and a cached trip reload passed to
     * updatePass. A null passId completes at once.
     */
    fun executePaperPass(tripId: String, passId: String?): Completable =
            if (passId == null) {
                Completable.complete()
            } else {
                passRefRepository.findFavourite(AppSyncResponseFetchers.CACHE_ONLY, passId)
                        .flatMapCompletable { passRef ->
                            val paperDelete = paperPassRepository.deletePaperPass(passId)
                            val passRefAdd = passRefRepository.addFavourite(passRef)
                            val travellerLogin =
                                    travellerPaperPassRepository.loginWithEmail(passRef.id)
                            val tripRefreshCompletable =
                                    tripRepository.getTravelPass(AppSyncResponseFetchers.CACHE_ONLY, tripId)
                                            .flatMapCompletable {
                                                tripRepository.updatePass(it)
                                            }

                            // mergeArray subscribes to all four tasks at once, with no order
                            // between them. It completes when all of them complete, and it fails
                            // on the first error, disposing the rest.
                            Completable.mergeArray(
                                    paperDelete,
                                    passRefAdd,
                                    travellerLogin,
                                    tripRefreshCompletable
                            )
                        }
            }
}
