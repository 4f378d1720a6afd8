package app.trips

import io.reactivex.Completable
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.isAssigned

/**
 * Use Case for checking out Travels except on Dates included in the associated Pass.
 */
class CheckOutExceptPassDatesUseCase(private val checkOutTravelsExceptForDatesUseCase: TravelDateRemover) {

    // Check out Travels EXCEPT for the dates of the assigned Tickets on this Pass within the Trip.
    fun checkOutExceptDates(tripId: String, pass: Pass): Completable {
        // Only assigned tickets count, and tickets with a null date are dropped. The list may be
        // empty or hold the same date more than once.
        val datesOnPass = pass.tickets
                .filter { it.isAssigned() }
                .mapNotNull { it.date }
        return checkOutTravelsExceptForDatesUseCase.deleteTravelsOn(tripId, datesOnPass)
    }

}
