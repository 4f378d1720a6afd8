/*
 * Copies a stored trip under a new name and, for paper passes, stores the pass records with the
 * copy. loadTripWithPass loads and copies the trip, sets every leg's active flag, saves the
 * flattened travels, then adds the trip with an optional pass id. copyTripWithPaperPass runs that
 * path with no pass id and active legs. It then builds a pass bundle tied to the new trip's id and
 * saves its three parts in sequence before emitting the trip.
 */
package app.usecase

import io.reactivex.Completable
import io.reactivex.Single
import app.data.remote.DelegatingFavoriteRepository
import app.data.remote.DelegatingItemRepository
import app.data.remote.PaperPassRepository
import app.data.remote.TravellerPassRepository
import app.di.factory2.SavePaperPassModel
import app.model.booking.PassDetails
import app.model.booking.TicketGroup
import app.model.booking.Trip
import app.model.booking.TripPassInfo
import app.ticket.CreateTripUseCase
import app.trips.TripLoader
import app.ui.ext.copyTrip
import app.ui2.Logger
import app.ui2.UuidGenerator
import nl.obrorex.eurail.data.source.models.PassRef
import org.threeten.bp.OffsetDateTime

/**
 * This is a class to share some common part when a trip and a pass should be added together
 */
class TripPassUseCase(
        private val getFullTripUseCase : TripLoader,
        private val createTripUseCase: CreateTripUseCase,
        private val travelRepository: DelegatingItemRepository,
        private val passRefRepository: DelegatingFavoriteRepository,
        private val paperPassRepository: PaperPassRepository,
        private val travellerPaperPassRepository: TravellerPassRepository
) {

    /**
     * Saves synchronously: blockingAwait does the save when this method is called, inside the
     * caller's flatMap. The returned Completable is therefore already complete, and a save error
     * is thrown rather than emitted.
     */
    private fun saveTravels(travels : List<Trip>): Completable{
        val startTime = System.currentTimeMillis()
        travelRepository.saveStations(travels).blockingAwait()
        Logger.debug("SaveTravels , saved ${travels.size} travels in ${System.currentTimeMillis() - startTime} milli Seconds")
        return Completable.complete()
    }

    /**
     * Builds three linked records: the pass points at the trip id, the reference at both trip and
     * pass ids, and the traveller record at the reference id. Both UUIDs are new on each call.
     */
    private fun buildPaperPassBundle(model : SavePaperPassModel, trip: TicketGroup): InnerPaperPassModel{
        val pass = PassDetails(
                id = UuidGenerator.generateUuid(),
                passCoverNumber = model.passCoverNumber,
                tripId = trip.id,
                brand = model.brand.dataName,
                productType = model.productCode,
                countries = model.countryCodes,
                travellingClass = model.travellingClass,
                validityPeriod = model.validityPeriod,
                validityAmount = model.validityAmount,
                startDate = model.startDate,
                remark = model.issuer
        )

        val passRef = PassRef.create(trip.id, pass.id, OffsetDateTime.now(), 1)
        val paperPassTraveller = TripPassInfo(
                id = UuidGenerator.generateUuid(),
                category = model.travellerCategory,
                countryOfResidence = model.travellerCountryOfResidence,
                tripPassId = passRef.id,
                note = trip.id
        )
        return InnerPaperPassModel(pass, passRef, paperPassTraveller)
    }

    /**
     * Loads a trip, copies it under the given name, saves its travels and creates the trip with the given pass
     */
    fun loadTripWithPass( sourceTripId: String,  tripName: String,  passId: String?,  active: Boolean = false): Single<TicketGroup> =
            getFullTripUseCase.loadTrip(sourceTripId)
                    .map { trip -> trip.copyTrip(tripName, skipEmptyDays = true) }
                    .flatMap { trip ->
                        val travels = trip.items.flatMap{it.segments}
                        //Mark the legs of all travels with the given active state
                        travels.forEach { travel ->
                            travel.legs.forEach{leg -> leg.isActive = active}
                        }
                        // Continues with the copied trip only after its travels are saved, so
                        // addTrip receives the same instance whose legs were just updated.
                        saveTravels(travels).andThen(Single.just(trip)) }
                    .flatMap{trip -> createTripUseCase.addTrip(trip, passId)}


    /**
     * Create a trip and pass
     */
    fun copyTripWithPaperPass(sourceTripId: String, model: SavePaperPassModel): Single<TicketGroup>{
       // No pass id is passed here, because the paper pass is attached afterwards, and the copied
       // legs are marked active.
       return  loadTripWithPass(sourceTripId, model.tripName, null, true)
                .flatMap { trip ->
                    val paperPass = buildPaperPassBundle(model, trip)
                    // Saves run strictly in order: pass, then reference, then traveller record.
                    // ignoreElement drops the reference result so the chain stays a Completable,
                    // and any failure ends the chain before later records are written.
                    paperPassRepository.savePaperPass(paperPass.paperPass)
                            .andThen(passRefRepository.updateFavourite(paperPass.passRef))
                            .ignoreElement()
                            .andThen(travellerPaperPassRepository.loginWithProvider(paperPass.paperPassTraveller))
                            .andThen(Single.just(trip))
                }
    }
}
