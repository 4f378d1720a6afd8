package app.ticket

import app.domain.GetAllTripsUseCase
import app.model.booking.TicketGroup
import app.trips.PassRefChecker
import io.reactivex.Single

/**
 * The user's trips, each paired with whether a pass is already connected to it.
 */
class TripPassRefLoader(
    private val getAllTripsUseCase: GetAllTripsUseCase,
    private val hasConnectedPassUseCase: PassRefChecker
) {

    fun observeTripsWithPasses(): Single<List<Pair<TicketGroup, Boolean>>> =
        getAllTripsUseCase.execute()
            .flattenAsObservable { it }
            .concatMapSingle { trip -> hasConnectedPassUseCase.hasPassRefForTrip(trip.id).map { Pair(trip, it) } }
            .toList()
}
