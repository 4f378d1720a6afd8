package notification

import io.reactivex.Observable
import io.reactivex.Single
import app.fixtures.PassDayCalculator
import app.model.booking.TicketGroup
import app.pelsavio.DayPeriod
import app.pelsavio.NeededStepsState
import app.pelsavio.TravelDay
import app.trips.PassForTripUseCase
import app.trips.TripLoader
import nl.obrorex.eurail.data.source.models.hasMatchingValidity
import org.threeten.bp.LocalDate
import app.cache.CachePolicy

class MissingJourneyUseCase(
    private val getFullTripUseCase: TripLoader,
    private val getPassByTripUseCase: PassForTripUseCase
) {

    /**
     * Equality and hashCode use only the date and the flag, and ignore journeyIds.
     */
    class MissingJourneyTrip(val tripDate: LocalDate, var isMissingFutureJourney: Boolean) {
        val journeyIds = ArrayList<String>()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MissingJourneyTrip) return false

            if (tripDate != other.tripDate) return false
            if (isMissingFutureJourney != other.isMissingFutureJourney) return false

            return true
        }

        override fun hashCode(): Int {
            var result = tripDate.hashCode()
            result = 31 * result + (if (isMissingFutureJourney) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "JourneyMissingNotification(tripDate=$tripDate, isMissingFutureJourny=$isMissingFutureJourney)"
        }
    }

    /**
     *  Loads the pass of the trip and keeps its future days,
     *  with or without a journey
     */
    private fun loadTripJourneys(trip: TicketGroup): Observable<List<TravelDay>> {

        // A cached pass is used when one is available.
        return getPassByTripUseCase.getPassForTripWithPolicy(tripId = trip.id, dataFetcher = CachePolicy.CACHE_FIRST)
            .map { pass ->

                val passDays = PassDayCalculator.buildPassDays(
                    reservations = trip.items,
                    pass = pass,
                    tripId = trip.id
                )

                // A day is kept only if it lies in the future and the trip's pass has no
                // matching validity. Days with and without a journey are both kept, so grouping
                // also sees dates that no longer miss one. The validity check is per pass, so it gives the
                // same answer for every day.
                passDays.filter {

                    val hasMatchingValidity = pass.hasMatchingValidity()

                    val notHasMatchingValidity = !hasMatchingValidity

                    val dayPeriod = it.state.dayPeriodState == DayPeriod.FUTURE

                    return@filter (
                            dayPeriod && notHasMatchingValidity
                            )
                }
            }
            .toObservable()
    }

    /**
     * Merges days from all trips into one entry per date. A date with any future missing-journey
     * day is flagged and collects the trip ids of those days.
     */
    private fun groupByTrip(
        listOfTrips: List<List<TravelDay>>
    ): Single<List<MissingJourneyTrip>> {

        val trips = mutableListOf<MissingJourneyTrip>()

        listOfTrips.forEach { tripWithJourneys ->

            tripWithJourneys.forEach { journey ->

                val index = trips.indexOfFirst {
                    journey.date == it.tripDate
                }

                // When no entry exists, the index is -1, so this yields null.
                val localTrip = trips.getOrNull(index)

                if (journey.state.dayPeriodState == DayPeriod.FUTURE &&
                    journey.state.neededStepsState == NeededStepsState.MISSING_JOURNEY
                ) {

                    if (localTrip != null) {
                        localTrip.isMissingFutureJourney = true
                        localTrip.journeyIds.add(journey.tripId)

                        trips[index] = localTrip
                    } else {

                        val missingJourneyTrip =
                            MissingJourneyTrip(journey.date, true)

                        missingJourneyTrip.journeyIds.add(journey.tripId)

                        trips.add(missingJourneyTrip)
                    }
                } else {

                    // A day without a missing journey only creates a new unflagged entry. It never
                    // clears a flag already set on that date.
                    if (localTrip == null) {
                        trips.add(
                            MissingJourneyTrip(journey.date, false)
                        )
                    }
                }

            }
        }

        val result = trips.distinct().filter {
            // Uses the system clock and the default time zone.
            !it.tripDate.isBefore(LocalDate.now())
        }

        return Single.just(result)

    }

    /**
     *  This will load all trips,
     *  map them to their future days
     *  and group them by date
     */
    val missingJourneys: Single<List<MissingJourneyTrip>>
        get() =
            // load all trips
            getFullTripUseCase.loadAllTrips()
                .flattenAsObservable { it }
                .flatMap { loadTripJourneys(it) }
                .toList()
                .flatMap {
                    // Receives one list of filtered days per trip, in the order the trips loaded.
                    groupByTrip(it)
                }

}
