package app.ticket

import io.reactivex.Completable
import app.analytics.AnalyticsTracker
import app.factory2.PassRepository
import app.fixtures.hasTicketNumber
import app.trips.TripFetcher
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassRef
import nl.obrorex.eurail.data.source.models.hasAssignedTickets
import app.cache.CachePolicy

/**
 * Loads the [Pass] of a [PassRef] by its pass id and makes sure the trip
 * referenced by the [PassRef] exists, recreating it when needed.
 */
class ValidatePassRefUseCase(
    private val passRepository: PassRepository,
    private val createTripUseCase: CreateTripUseCase,
    private val getTripUseCase: TripFetcher,
    private val analyticsService: AnalyticsTracker
) {

    /**
     * Any failure, from loading the pass to recreating the trip, is swallowed here, so the
     * returned Completable always completes.
     */
    fun validate(
        passRef: PassRef,
        dataFetcher: CachePolicy = CachePolicy.CACHE_FIRST
    ): Completable =
        passRepository.getProductForLocale(
            passRef.passId,
            dataFetcher
        ).flatMapCompletable { pass ->
            validatePass(pass, passRef)
        }.onErrorComplete()

    private fun validatePass(
        pass: Pass,
        passRef: PassRef
    ): Completable =
        if (pass.isTorteVia) {
            // A Discover EU pass only has its trip fetched; a missing trip is never recreated on
            // this path.
            getTripUseCase.getTrip(passRef.tripId, AppSyncResponseFetchers.CACHE_FIRST).ignoreElement()
        } else if (passRef.hasTicketNumber()) {
            // Get the trip and verify it exists locally
            // If trip does not exists, recreate the trip using passref
            getTripUseCase.getTrip(passRef.tripId)
                .flatMapCompletable { Completable.complete() }
                .onErrorResumeNext { createTrip(pass, passRef) }
        } else if (pass.hasAssignedTickets()) {
            // With assigned tickets but no ticket number, the trip is recreated without first
            // checking whether it still exists.
            createTrip(pass, passRef)
        } else {
            Completable.complete()
        }

    private fun createTrip(
        pass: Pass,
        passRef: PassRef
    ): Completable {
        // Tracked when the recreation is built, before it runs, so the event is counted even if
        // creation later fails.
        analyticsService.trackEvent("Trip_Recreation")

        return Completable.fromSingle(
            createTripUseCase.createTrip(
                "My trip",
                pass.passId,
                passRef
            )
        )
    }
}
