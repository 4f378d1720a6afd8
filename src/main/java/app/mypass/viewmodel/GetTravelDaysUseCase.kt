/*
 * Turns a pass and its trip into a list of travel days and marks which days have both stored
 * images. execute suspends until the trip loads, then hands the trip's reservations to
 * buildTravelDays.
 */
package app.mypass.viewmodel

import app.di.factories.BarcodeImageStore
import app.di.factories.SecurityImageStore
import app.fixtures.PassDayCalculator
import app.model.booking.Reservation
import app.pelsavio.TravelDay
import app.trips.TripLoader
import kotlinx.coroutines.rx2.await
import nl.obrorex.eurail.data.source.models.Pass

class GetTravelDaysUseCase(
        private val securityImageStorage: SecurityImageStore,
        private val barcodeImageStorage: BarcodeImageStore,
        private val getFullTripUseCase: TripLoader
) {

    suspend fun execute(pass: Pass, tripId: String): List<TravelDay> {
        val passTrip = getFullTripUseCase.loadTrip(tripId).await()
        return buildTravelDays(passTrip.items, pass, tripId)
    }

    fun buildTravelDays(days: List<Reservation>, pass: Pass, tripId: String): List<TravelDay> {
        val passDays = PassDayCalculator.buildPassDays(days, pass, tripId)

        // A day is marked selected only when its ticket has both image infos and both images are
        // stored for that pass, ticket and version. Days without a ticket or without either info
        // keep the calculator's value. The same list is returned, changed in place.
        passDays.forEach { day ->
            val ticket = day.ticket
            if (ticket != null) {
                val sii = ticket.securityImageInfo
                val bii = ticket.barcodeImageInfo
                if (sii != null && bii != null) {
                    val imageAvailable = securityImageStorage.containsKey(pass.passId, ticket.ticketId, sii.version)
                    val barCodeImageAvailable = barcodeImageStorage.containsKey(pass.passId, ticket.ticketId, bii.version)
                    day.isSelected = imageAvailable && barCodeImageAvailable
                }
            }
        }
        return passDays
    }

}
