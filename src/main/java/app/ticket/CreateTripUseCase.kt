/*
 * Saves a ticket group and points a pass ref at it. Both public methods chain three steps with
 * andThen: saving the group, a deleteStationByCode call for the group id, and a pass ref rewrite.
 * Each step starts only after the previous one completes, any error ends the chain, and the group
 * is emitted last.
 */
package app.ticket

import io.reactivex.Completable
import io.reactivex.Single
import app.data.remote.DelegatingFavoriteRepository
import app.data.remote.DelegatingItemRepository
import app.data.remote.DelegatingTicketRepository
import app.model.booking.TicketGroup
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import nl.obrorex.eurail.data.source.models.PassRef

class CreateTripUseCase(
    private val tripRepository: DelegatingTicketRepository,
    private val passRefRepository: DelegatingFavoriteRepository,
    private val travelRepository: DelegatingItemRepository
) {

    fun createTrip(
        tripName: String,
        passId: String?,
        passRef: PassRef? = null
    ): Single<TicketGroup> {
        val ticketGroup = TicketGroup.factory.create(tripName)

        // Example: createTrip("Rome", "P1") saves a new group, then sets the cached ref for P1 to
        // that group's id through updatePassRef.
        return tripRepository.savePass(ticketGroup)
            .andThen(travelRepository.deleteStationByCode(ticketGroup.id))
            .andThen(updatePassRef(ticketGroup.id, passId, passRef))
            .andThen(Single.just(ticketGroup))
    }

    fun addTrip(trip: TicketGroup, passId: String?): Single<TicketGroup> =
        tripRepository.savePass(trip)
            .andThen(travelCompletable(trip))
            .andThen(updatePassRef(trip.id, passId, null))
            .andThen(Single.just(trip))

    /**
     * Groups with labels skip deleteStationByCode; all other groups run it with their own id.
     */
    private fun travelCompletable(group: TicketGroup) =
        if (group.hasLabels) {
            Completable.complete()
        } else {
            travelRepository.deleteStationByCode(group.id)
        }

    /**
     * With no passId, nothing is written. With no passRef, the cached ref for passId is loaded and
     * rewritten. Otherwise a new ref is built from the given ref's id, validity and type, plus the
     * passed passId.
     */
    private fun updatePassRef(
        tripId: String,
        passId: String?,
        passRef: PassRef?
    ): Completable =
        if (passId == null) {
            Completable.complete()
        } else if (passRef == null) {
            // Load the stored pass ref and point it to the new trip
            passRefRepository.findFavourite(AppSyncResponseFetchers.CACHE_ONLY, passId)
                .map { it.copy(tripId = tripId) }
                .flatMap { passRefRepository.replaceFavourite(it) }
                .ignoreElement()
        } else {
            passRefRepository.replaceFavourite(
                PassRef(
                    id = passRef.id,
                    tripId = tripId,
                    passId = passId,
                    passValidTo = passRef.passValidTo,
                    type = passRef.type
                )
            ).ignoreElement()
        }
}
