/*
 * Rewrites the stored records of an existing trip after its paper pass is edited. updateTrip2 runs
 * one ordered Completable chain: it optionally passes a copied ticket group to saveTrip, hands
 * each fetched trip with inactive legs to deleteStation, stores fresh pass details, swaps the pass
 * reference and adds traveller info for the new reference. Every lookup uses CACHE_ONLY, so it
 * reads only what the local AppSync cache holds.
 */
package app.di.factory2

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import app.data.remote.DelegatingFavoriteRepository
import app.data.remote.DelegatingItemRepository
import app.data.remote.DelegatingTicketRepository
import app.data.remote.PaperPassRepository
import app.data.remote.TravellerPassRepository
import app.model.booking.PassDetails
import app.model.booking.TicketGroup
import app.model.booking.Trip
import app.model.booking.TripPassInfo
import app.ui2.UuidGenerator
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import nl.obrorex.eurail.data.source.models.PassRef
import org.threeten.bp.OffsetDateTime

class TripUpdater(
        private val passRefRepository: DelegatingFavoriteRepository,
        private val tripRepository: DelegatingTicketRepository,
        private val paperPassRepository: PaperPassRepository,
        private val travelRepository: DelegatingItemRepository,
        private val travellerPaperPassRepository: TravellerPassRepository) {

    // Replaces the trip id with a placeholder so the pass reference no longer points to a trip
    private fun clearPassRefId(ref: PassRef) = ref.copy(tripId = "--")

    private fun savePassRef(ref: PassRef) = passRefRepository.replaceFavourite(ref)

    /**
     * Looks up the old reference, clears its trip id and writes it back through replaceFavourite.
     * The saved result is dropped so callers get a Completable.
     */
    private fun detachPassRef(passRefId: String) =
            passRefRepository.findFavourite(AppSyncResponseFetchers.CACHE_ONLY, passRefId)
                    .map { clearPassRefId(it) }
                    .flatMap { savePassRef(it) }
                    .ignoreElement()


    /**
     * Sets active to false on every leg, then hands the trip to deleteStation; inside forEach, it
     * is the leg, outside it is the trip.
     */
    private fun markLegsRemoved(it: Trip): ObservableSource<Trip> {
        it.legs.forEach { it.isActive = false }
        // The trip is emitted only after deleteStation completes, and it carries the legs already
        // set inactive above.
        return travelRepository.deleteStation(it)
                .andThen(Observable.just(it))
    }

    /**
     * An empty list completes at once. flatMap merges the per-trip steps without keeping their
     * order, toList waits for all of them, and any error ends the whole step.
     */
    private fun clearTravelLegs(tripId: String) =
            travelRepository.getStations(AppSyncResponseFetchers.CACHE_ONLY, tripId)
                    .toObservable()
                    .flatMapIterable { it }
                    .flatMap { markLegsRemoved(it) }
                    .toList()
                    .ignoreElement()

    private fun saveTrip(trip: TicketGroup) = tripRepository.deletePass(trip)

    /**
     * Keeps id, date and amount, and puts newTripId in the second constructor slot.
     */
    private fun withTripId(newTripId: String, it: TicketGroup) =
            TicketGroup(it.id,
                    newTripId,
                    it.date,
                    it.amount)

    /**
     * A null newTripId skips the lookup and completes at once, leaving the ticket group untouched.
     */
    private fun updateTripId(tripId: String, newTripId: String?) =
            newTripId?.let { tripRepository.getTravelPass(AppSyncResponseFetchers.CACHE_ONLY, tripId)
                    .map { withTripId(newTripId, it) }
                    .flatMapCompletable { saveTrip(it) }
            } ?: Completable.complete()

    private fun addTravellerPass(model: SavePaperPassModel, refId: String, tripId: String) =
            travellerPaperPassRepository.loginWithProvider(TripPassInfo(UuidGenerator.generateUuid(),
                    category = model.travellerCategory,
                    countryOfResidence = model.travellerCountryOfResidence,
                    tripPassId = refId,
                    note = tripId))


    private fun addPassRef(passId: String, tripId: String): Single<PassRef> {
        return passRefRepository.updateFavourite(
                PassRef.create(tripId = tripId, passId = passId, passValidTo = OffsetDateTime.now(), 1)
        )
    }

    /**
     * With no earlier reference, the new one is simply added. Otherwise the old one has its trip
     * id cleared before the new one for the same trip is written.
     */
    private fun replacePassRef(tripId: String, oldPassRefId: String?, passId: String): Single<PassRef> {
        return if (oldPassRefId == null) {
            addPassRef(passId, tripId)
        } else {
            detachPassRef(oldPassRefId)
                    .andThen(addPassRef(passId, tripId))
        }
    }

    private fun addTravellerPassForRef(model: SavePaperPassModel, tripId: String, it: PassRef) =
            addTravellerPass(model, it.id, tripId)


    fun updateTrip2(tripId: String,
                    newTripId: String?,
                    model: SavePaperPassModel,
                    oldPassRefId: String?): Completable {
        // The details get a new UUID on each call and are keyed on tripId, as are the later steps.
        // newTripId reaches only the copied ticket group.
        val newDetails = PassDetails(
                UuidGenerator.generateUuid(),
                model.passCoverNumber,
                tripId,
                model.brand.dataName,
                model.productCode,
                model.countryCodes,
                model.travellingClass,
                model.validityPeriod,
                model.validityAmount,
                model.startDate,
                model.issuer)

        // The steps run strictly in this order, and an error skips the rest. The traveller info
        // uses the PassRef that replacePassRef emits, so it points at the new reference.
        return updateTripId(tripId, newTripId)
                .andThen(clearTravelLegs(tripId))
                .andThen(paperPassRepository.savePaperPass(newDetails))
                .andThen(replacePassRef(tripId, oldPassRefId, newDetails.id)
                        .flatMapCompletable { addTravellerPassForRef(model, tripId, it) }
                )
    }


}
