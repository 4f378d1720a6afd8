package pricing

import app.di.journeys.LocaleProvider
import app.model.booking.Trip
import app.trip.rules.LegUtils
import app.ui2.Resource
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Asks the reservation price of a travel and stores the result, or the failure, in the travel's
 * price state (Loading while the request runs).
 */
class PriceUseCase(private val journeyPriceUpdater: LocaleProvider) {

    fun loadPrice(travel: Trip): Completable = rxCompletable {
        val journey = LegUtils.toItinerary(travel)
        travel.ticketsCache = Resource.Loading()
        journeyPriceUpdater.updateJourneyPrice(journey)
        travel.ticketsCache = journey.reservationPrice
    }
}
