package app.di.journeys

import app.data.remote.ReservationPriceRepository
import app.travel.Journey
import app.ui2.Resource

/**
 * Fetches the reservation price of a journey and hands the result, or the failure, to the journey
 * and its legs. Callers mark the journey Loading first.
 */
class LocaleProvider(private val reservationPriceRepository: ReservationPriceRepository) {

    suspend fun updateJourneyPrice(journey: Journey) {
        val price = try {
            Resource.Success(reservationPriceRepository.getReservationPrices(journey))
        } catch (e: Exception) {
            Resource.Error(e.message, e)
        }
        journey.updateReservationPrice(price)
    }
}
