/*
 * Builds ticket groups whose items are per-day reservations holding that day's travels. loadTrip
 * zips the cached group with the trip's travels, which are read cache-first and become empty on
 * error. It makes one day per distinct start date and files each travel under its day.
 * loadAllTrips does this for every trip id.
 */
package app.trips

import io.reactivex.Single
import app.data.remote.DelegatingItemRepository
import app.data.remote.DelegatingTicketRepository
import app.domain.GetAllTripsUseCase
import app.model.booking.Reservation
import app.model.booking.TicketGroup
import app.model.booking.Trip
import app.trip.rules.LegUtils
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers

class TripLoader(
    private val tripRepository: DelegatingTicketRepository,
    private val travelRepository: DelegatingItemRepository,
    private val getAllTripsUseCase: GetAllTripsUseCase
) {
    
    // Assigns each travel of the trip to the day with the same date
    private fun groupTravelsByDay(
        tripGroup: TicketGroup,
        days: List<Reservation>,
        travels: List<Trip>
    ): TicketGroup {
        // toMap keeps the order of the days. Segments are reset in place, so each day ends up
        // holding only the travels added below.
        val dayResById = days.map { it.date to it }.toMap()
        dayResById.forEach { it.value.segments = mutableListOf() }
        
        travels.forEach { travel ->
            val date = travel.startDate
            // A travel is kept only when its date has a day and its bookingReference equals the
            // group id.
            if (dayResById.containsKey(date) && travel.bookingReference == tripGroup.id) {
                dayResById[date]?.segments?.add(travel)
            }
        }
        
        tripGroup.items = dayResById.map { it.value }
        return tripGroup
    }
    
    private fun createDays(travels: List<Trip>): List<Reservation> {
        // The first travel of each start date is summarised into that date's day.
        return travels.distinctBy { it.startDate }.map { LegUtils.toJourneySummary(it) }
    }
    
    fun loadAllTrips(): Single<List<TicketGroup>> {
        return getAllTripsUseCase.execute()
            .toObservable()
            .flatMapIterable { it }
            .flatMap { loadTrip(it.id).toObservable() }
            .toList()
            .onErrorReturnItem(emptyList())
    }
    
    fun loadTrip(tripId: String): Single<TicketGroup> {
        return Single.zip(
            tripRepository.getTravelPass(AppSyncResponseFetchers.CACHE_ONLY, tripId),
            travelRepository.getStations(AppSyncResponseFetchers.CACHE_FIRST, tripId).onErrorReturnItem(emptyList()),
            { tripGroup: TicketGroup, travels: List<Trip> -> groupTravelsByDay(tripGroup, createDays(travels), travels) }
        )
    }
}
