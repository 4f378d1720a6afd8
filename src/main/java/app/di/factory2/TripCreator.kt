/*
 * Creates a new trip from a filled-in paper-pass form and stores it together with its linked
 * records. addTrip builds four linked objects, then saves them through four repositories one after
 * another and finally emits the new trip.
 */
package app.di.factory2

import io.reactivex.Single
import app.data.remote.DelegatingFavoriteRepository
import app.data.remote.DelegatingTicketRepository
import app.data.remote.PaperPassRepository
import app.data.remote.TravellerPassRepository
import app.model.booking.PassDetails
import app.model.booking.TicketGroup
import app.model.booking.TripPassInfo
import app.ui2.UuidGenerator
import nl.obrorex.eurail.data.source.models.PassRef
import org.threeten.bp.OffsetDateTime

class TripCreator(
        private val passRefRepository: DelegatingFavoriteRepository,
        private val tripRepository: DelegatingTicketRepository,
        private val paperPassRepository: PaperPassRepository,
        private val travellerPaperPassRepository: TravellerPassRepository) {


    fun addTrip(model: SavePaperPassModel): Single<TicketGroup> {
        val trip = TicketGroup.factory.create(model.tripName)
        val details = PassDetails(
                UuidGenerator.generateUuid(),
                model.passCoverNumber,
                trip.id,
                model.brand.dataName,
                model.productCode,
                model.countryCodes,
                model.travellingClass,
                model.validityPeriod,
                model.validityAmount,
                model.startDate,
                model.issuer)
        // The ref ties the trip id to the details id. The traveller info then points at the ref's
        // id and carries the trip id, so the objects must be built in this order.
        val passRef = PassRef.create(trip.id, details.id, OffsetDateTime.now(), 1)
        val travellerPassInfo = TripPassInfo(UuidGenerator.generateUuid(),
                model.travellerCategory,
                model.travellerCountryOfResidence,
                passRef.id,
                trip.id)
        // Each save is subscribed only after the previous one completes, and an error skips the
        // rest. ignoreElement drops the saved PassRef so the chain can continue as a Completable
        // and end by emitting the trip.
        return tripRepository.savePass(trip)
                .andThen(paperPassRepository.savePaperPass(details))
                .andThen(passRefRepository.updateFavourite(passRef))
                .ignoreElement()
                .andThen(travellerPaperPassRepository.loginWithProvider(travellerPassInfo))
                .andThen(Single.just(trip))
    }

}
