/*
 * Picks the one trip to display and turns it into a snapshot of what the traveller is doing now or
 * next. loadWidgetTrips first revalidates the stored pass references. It then loads every trip and
 * attaches its digital pass or, failing that, a paper pass, and findBestTripInfo ranks the
 * results. The chosen trip becomes a WidgetTrip, whose constructor reads the clock to pick the
 * current day and build a now, future or no-travel state. That state carries updateAfterMillis,
 * the delay after which the snapshot is out of date and a new WidgetTrip has to be built.
 */
package app.inject.widget

import android.content.Context
import app.cache.CachePolicy
import app.data.remote.DelegatingFavoriteRepository
import app.factory2.PassRepository.InvalidPassDateException
import app.model.booking.PassDetails
import app.model.booking.Reservation
import app.model.booking.TicketGroup
import app.model.booking.Trip
import app.model.booking.JourneyLeg
import app.preferences.GeneralPreferences
import app.ticket.GetPassesUseCase
import app.ticket.ValidatePassRefUseCase
import app.trips.PaperPassForTripUseCase
import app.trips.PassForTripUseCase
import app.trips.PassRefChecker
import app.trips.TripLoader
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import eu.interrail.tortevia.R
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable
import java.util.Locale
import nl.obrorex.eurail.data.source.models.Pass
import nl.obrorex.eurail.data.source.models.PassRef
import nl.obrorex.eurail.data.source.models.PassStatus
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoUnit

/**
 * All collaborators are passed in and the class holds no mutable state, so each loadWidgetTrips
 * call repeats the whole load.
 */
class WidgetTripLoader(
    private val getFullTripUseCase: TripLoader,
    private val getPassByTripUseCase: PassForTripUseCase,
    private val hasConnectedPassUseCase: PassRefChecker,
    private val getPassesUseCase: GetPassesUseCase,
    private val passRefRepository: DelegatingFavoriteRepository,
    private val validatePassRefUseCase: ValidatePassRefUseCase,
    private val getPaperPassByTripUseCase: PaperPassForTripUseCase,
    private val generalPreferencesManager: GeneralPreferences
) {

    /**
     * Trips are resolved one by one and gathered with toList, so the ranking sees all of them at
     * once. Failures in loadAllPasses never reach this chain, but an InvalidPassDateException for
     * any single trip fails the whole Maybe. An empty Maybe results when there are no trips or
     * when no trip lands in a ranking group.
     */
    fun loadWidgetTrips(): Maybe<WidgetTrip> {
        return loadAllPasses()
            .andThen(getFullTripUseCase.loadAllTrips())
            .toObservable()
            .flatMapIterable { it }
            .flatMap { loadTrip(it) }
            .flatMapSingle { selectPassForTrip(it) }
            .toList()
            .flatMapMaybe { findBestTrip(it) }
    }

    /**
     * The digital pass is read cache-first. An empty result becomes an error at toSingle and, like
     * any lookup failure, goes to handleError, so each trip yields exactly one holder or an error.
     */
    private fun loadTrip(trip: TicketGroup): Observable<TripInfoHolder> {
        return getPassByTripUseCase.getPassForTripWithPolicy(trip.id, CachePolicy.CACHE_FIRST)
            .map { TripInfoHolder(trip, it) }
            .toSingle()
            .onErrorResumeNext { e -> handleError(trip, e) }
            .toObservable()
    }

    /**
     * Only InvalidPassDateException is passed on. Any other failure is replaced by a pass-ref
     * check whose returned value is ignored: its success alone yields a holder with no pass, while
     * its own error propagates.
     */
    private fun handleError(trip: TicketGroup, e: Throwable): Single<TripInfoHolder> {
        if (e is InvalidPassDateException) {
            return Single.error(e)
        }
        return hasConnectedPassUseCase.hasPassRefForTrip(trip.id)
            .map { TripInfoHolder(trip, null, null) }
    }

    /**
     * Paper passes are looked up only for trips without a digital pass, so a holder never carries
     * both. An empty or failed paper lookup returns the holder unchanged instead of failing the
     * stream.
     */
    private fun selectPassForTrip(tripInfo: TripInfoHolder): Single<TripInfoHolder> {
        if (tripInfo.pass == null) {
            return getPaperPassByTripUseCase.getPaperPassForTrip(tripInfo.trip.id)
                .map { tripInfo.copy(paperPass = it) }
                .toSingle()
                .onErrorReturnItem(tripInfo)
        }
        return Single.just(tripInfo)
    }

    /**
     * A trip whose pass is in a state other than ACTIVATED or REDEEMED falls into none of the four
     * groups and can be picked only when pinned. Example: activated passes starting on the 1st and
     * the 3rd beat a paper-pass trip, and the one starting on the 1st wins. Paper tickets keep
     * their incoming order because that list is not sorted.
     */
    private fun findBestTripInfo(selected: List<TripInfoHolder>): TripInfoHolder? {
        val activatedPasses = selected.filter { it.pass != null && it.pass.state == PassStatus.ACTIVATED }
            .sortedWith(FallbackComparator(PassActivationDateComparator()))

        val paperTickets = selected.filter { it.paperPass != null }

        // Redeemed passes sort by end date, with ties broken by the lowercased trip name, so the
        // pass that ended first is preferred.
        val redeemedPasses = selected.filter { it.pass != null && it.pass.state == PassStatus.REDEEMED }
            .sortedWith(
                compareBy<TripInfoHolder>(
                    { it.pass!!.endDate },
                    { it.trip.name.lowercase(Locale.getDefault()) }
                )
            )

        // Holds trips for which neither lookup found a pass, ordered by name without regard to
        // case.
        val noPassTrips = selected.filter { it.pass == null && it.paperPass == null }
            .sortedWith(TripNameComparator())

        // The stored trip wins, then activated passes, paper passes, redeemed passes and trips without a pass
        val currentUserId = generalPreferencesManager.pinnedTripId
        // The pinned id is matched against the full unsorted list, so a pinned trip wins whatever
        // its pass state.
        return (selected.firstOrNull { it.trip.id == currentUserId })
            ?: activatedPasses.firstOrNull()
            ?: paperTickets.firstOrNull()
            ?: redeemedPasses.firstOrNull()
            ?: noPassTrips.firstOrNull()
    }

    /**
     * Only the digital pass is carried into WidgetTrip, and trip.items become its days. A paper
     * pass affects the ranking but does not appear in the result.
     */
    private fun findBestTrip(selected: List<TripInfoHolder>): Maybe<WidgetTrip> {
        return findBestTripInfo(selected)?.run {
            Maybe.just(WidgetTrip(trip.id, trip.name, trip.items, pass))
        } ?: Maybe.empty()
    }

    /**
     * The refs are read from the cache only, after the passes have been fetched, and each ref is
     * validated. onErrorComplete turns any failure, in fetching or in validating, into completion,
     * so trip loading still runs. The first failure also ends the remaining validations.
     */
    private fun loadAllPasses(): Completable {
        return getPassesUseCase.execute()
            .flatMap { passRefRepository.getAllFavourites(AppSyncResponseFetchers.CACHE_ONLY) }
            .toObservable()
            .flatMapIterable { it }
            .flatMapCompletable { validate(it) }
            .onErrorComplete()
    }

    private fun validate(pass: PassRef): Completable {
        return validatePassRefUseCase.validate(pass)
    }

    /**
     * The day and state fields are derived once in the constructor from LocalDate.now and
     * LocalDateTime.now. An instance is therefore a frozen snapshot, and callers build a new one
     * to refresh it.
     */
    data class WidgetTrip(
        val tripId: String,
        val tripName: String,
        val days: List<Reservation>, //trip days
        val pass: Pass?
    ) : Serializable {
        val passId = pass?.passId
        /**
         * The current day is the earliest reservation dated today or later that still has a
         * journey ending after now. Example: at 20:00, a today whose last journey ended at 18:00
         * is skipped in favour of tomorrow. compareValues sorts null dates first.
         */
        private val currentDay = days.sortedWith(TripDayDateComparator())
            .firstOrNull {
                !it.date.isBefore(LocalDate.now()) && it.travels.any { it.endDateTime.isAfter(LocalDateTime.now()) }
            }
        val state: WidgetTripState
        /**
         * isToday and isTomorrow must stay declared above init, because property initialisers run
         * in declaration order and init reads isToday. With no current day, both are false.
         */
        private val isToday = currentDay?.date == LocalDate.now()
        private val isTomorrow = currentDay?.date == LocalDate.now().plusDays(1)
        val isFuture: Boolean
        val isNow: Boolean
        val isNoTravel: Boolean

        init {
            // Only the current day's journeys that have not yet ended are kept, ordered by start,
            // and the first of them is the candidate.
            val myJourneys = (currentDay?.travels ?: emptyList())
                .sortedWith(JourneyStartComparator())
                .filter { it.endDateTime.isAfter(LocalDateTime.now()) }
            val currentLeg = myJourneys.firstOrNull()
            // Travelling now needs today's date, a start before now and an end after now, and a
            // missing start or end yields false. Example: at 10:00 a journey from 09:30 to 11:00
            // gives the now state, while one from 12:00 to 13:00 gives the future state.
            val travellingNow = isToday && currentLeg?.run {
                startDateTime?.let {
                    endDateTime?.let { legEndTime ->
                        if (it.isBefore(LocalDateTime.now()) && legEndTime.isAfter(LocalDateTime.now())) {
                            true
                        } else {
                            null
                        }
                    }
                }
            } ?: false
            // Even when travellingNow is true, the result is still NoTravelState if buildNowState
            // finds no leg left.
            state = when {
                travellingNow -> buildNowState(currentLeg!!)
                currentLeg != null -> buildFutureState(currentLeg, myJourneys.getOrNull(1), myJourneys.size)

                else -> WidgetTripState.NoTravelState
            }
            // The three flags mirror the state type, so exactly one of them is true.
            isFuture = (state is WidgetTripState.FutureTravelObject)
            isNow = (state is WidgetTripState.NowTravelObject)
            isNoTravel = (state is WidgetTripState.NoTravelState)
        }

        private fun buildNowState(currentLeg: Trip): WidgetTripState {
            // Legs are ordered by their departure on today's date and past ones are dropped, and
            // the first remaining leg is the one shown.
            val segments = (currentLeg.legs ?: emptyList())
                .sortedWith(LegDepartureComparator())
                .filter { !it.schedule.isPast }

            val current = segments.firstOrNull() ?: return WidgetTripState.NoTravelState
            val journeyLeg = current.schedule
            val followingLeg = segments.getOrNull(1)?.schedule
            val nextLeg = followingLeg?.let { it.firstStop.name + " - " + it.lastStop.name }

            val stops = journeyLeg?.stopExtraInfo ?: emptyList()
            val stations = journeyLeg?.trainStopStations ?: emptyList()
            // Marks the intermediate stops that are still to be departed from
            val upcomingStops = stops.map { stop ->
                stop.departureTime?.let {
                    // A stop departing at the leg's start time is excluded, so the origin is never
                    // reported as the next stop.
                    it.toLocalDateTime(LocalDate.now()).isAfter(LocalDateTime.now()) && it != current.schedule.startTime
                } ?: false
            }

            var nextBetweenStation: String? = null
            var nextBetweenStationTime: String? = null
            var updateAfterMillis: Long? = null
            // Stops and stations are read at the same index. The first upcoming stop gives the
            // station name, its arrival time and the refresh delay. Example: at 10:00, an arrival
            // at 10:25 gives 1,500,000 ms.
            if (upcomingStops.count { it } > 0) {
                val index = upcomingStops.indexOfFirst { it }
                nextBetweenStation = stations.getOrNull(index)?.name
                val arrivalTime = stops.getOrNull(index)?.arrivalTime
                if (arrivalTime != null) {
                    nextBetweenStationTime = arrivalTime.toString()
                    updateAfterMillis = ChronoUnit.MILLIS.between(LocalDateTime.now(), arrivalTime.toLocalDateTime(LocalDate.now()))
                }
            }
            // Without an upcoming intermediate stop that has an arrival time, the refresh falls
            // due when the whole journey ends.
            if (updateAfterMillis == null) {
                updateAfterMillis = ChronoUnit.MILLIS.between(LocalDateTime.now(), currentLeg.endDateTime)
            }

            // A ticket id is shown only for a fully checked-in journey, and it is taken from the
            // first pass ticket dated today.
            val fullyCheckedIn = currentLeg.checkInStatus == Trip.CheckInStatus.FULLY_CHECKED_IN
            val ticket = (pass?.tickets ?: emptyList()).firstOrNull {
                fullyCheckedIn && it.date?.isEqual(LocalDate.now()) == true
            }

            return WidgetTripState.NowTravelObject(
                currentDeparture = journeyLeg.originName,
                currentDepartureTime = journeyLeg.startTime.toString(),
                currentArrival = journeyLeg.destinationName,
                currentArrivalTime = journeyLeg.endTime.toString(),
                updateAfterMillis = updateAfterMillis,
                ticketId = ticket?.ticketId,
                nextBetweenStation = nextBetweenStation,
                nextBetweenStationTime = nextBetweenStationTime,
                nextLeg = nextLeg,
                currentJourney = currentLeg
            )
        }

        /**
         * remainingNumberOfJourneys subtracts the two journeys already shown from the day's
         * unfinished journeys, so four give 2. The refresh falls due at the upcoming journey's
         * start.
         */
        private fun buildFutureState(currentLeg: Trip, followingLeg: Trip?, remainingJourneys: Int): WidgetTripState.FutureTravelObject {
            return WidgetTripState.FutureTravelObject(
                upcommingDeparture = WidgetStationTravel(currentLeg.firstLegTicket.name, currentLeg.startDateTime.toLocalTime().toString()),
                upcommingArrival = WidgetStationTravel(currentLeg.lastLeg.name, currentLeg.endDateTime.toLocalTime().toString()),
                followingDeparture = followingLeg?.let { WidgetStationTravel(it.firstLegTicket.name, it.startDateTime.toLocalTime().toString()) },
                followingArrival = followingLeg?.let { WidgetStationTravel(it.lastLeg.name, it.endDateTime.toLocalTime().toString()) },
                updateAfterMillis = ChronoUnit.MILLIS.between(LocalDateTime.now(), currentLeg.startDateTime!!),
                remainingNumberOfJourneys = remainingJourneys - 2,
                upcommingJourney = currentLeg
            )
        }

        /**
         * Today and tomorrow get their string resources. Other days use a fixed US-English
         * pattern, such as FRI 3 MAY after uppercasing, and no current day gives an empty label.
         * isToday and isTomorrow were fixed at construction, so the label does not change at
         * midnight by itself.
         */
        fun getDayLabel(context: Context): String {
            val label = when {
                isToday -> context.getString(R.string.widgets_trips_futurestate_today)
                isTomorrow -> context.getString(R.string.widgets_trips_futurestate_tomorrow)
                else -> {
                    val formatter = DateTimeFormatterBuilder().appendPattern("EEE d MMM").toFormatter(Locale.US)
                    currentDay?.date?.format(formatter) ?: ""
                }
            }
            return label.uppercase(Locale.getDefault())
        }

        /**
         * state holds exactly one of these. Both non-empty variants carry the delay after which
         * the snapshot should be rebuilt.
         */
        sealed class WidgetTripState {
            object NoTravelState : WidgetTripState()

            data class NowTravelObject(
                val currentDeparture: String,
                val currentDepartureTime: String,
                val currentArrival: String,
                val currentArrivalTime: String,
                val updateAfterMillis: Long,
                val ticketId: Int?,
                val nextBetweenStation: String?,
                val nextBetweenStationTime: String?,
                val nextLeg: String?,
                val currentJourney: Trip
            ) : WidgetTripState()

            data class FutureTravelObject(
                val upcommingDeparture: WidgetStationTravel,
                val upcommingArrival: WidgetStationTravel,
                val followingDeparture: WidgetStationTravel?,
                val followingArrival: WidgetStationTravel?,
                val updateAfterMillis: Long,
                val remainingNumberOfJourneys: Int,
                val upcommingJourney: Trip
            ) : WidgetTripState()
        }

        data class WidgetStationTravel(val stationName: String, val time: String)

        /**
         * Equality and hashing use only the four constructor values. Snapshots of the same trip
         * taken at different times are therefore equal even when their states differ.
         */
        override fun equals(other: Any?): Boolean {
            val that = other as? WidgetTrip ?: return false
            return this.tripId == that.tripId &&
                this.tripName == that.tripName &&
                this.days == that.days &&
                this.pass == that.pass
        }

        override fun hashCode(): Int {
            var result = tripId.hashCode()
            result = 31 * result + tripName.hashCode()
            result = 31 * result + days.hashCode()
            result = 31 * result + (pass?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "WidgetTrip(tripId=$tripId, tripName=$tripName, days=$days, pass=$pass)"
        }
    }

    /**
     * paperPass is filled only by selectPassForTrip, and only when pass is null.
     */
    data class TripInfoHolder(val trip: TicketGroup, val pass: Pass?, val paperPass: PassDetails? = null)

    /**
     * The pass is dereferenced without a check, so this may be used only on holders known to have
     * a pass, as on the activated list.
     */
    class PassActivationDateComparator : Comparator<TripInfoHolder> {
        override fun compare(o1: TripInfoHolder, o2: TripInfoHolder): Int {
            return compareValues(o1.pass!!.startDate, o2.pass!!.startDate)
        }
    }

    class TripNameComparator : Comparator<TripInfoHolder> {
        override fun compare(o1: TripInfoHolder, o2: TripInfoHolder): Int {
            return compareValues(
                o1.trip.name.lowercase(Locale.getDefault()),
                o2.trip.name.lowercase(Locale.getDefault())
            )
        }
    }

    class TripDayDateComparator : Comparator<Reservation> {
        override fun compare(o1: Reservation, o2: Reservation): Int {
            return compareValues(o1.date, o2.date)
        }
    }

    /**
     * Departures are resolved against today's date, so this order fits the current day only.
     */
    class LegDepartureComparator : Comparator<JourneyLeg> {
        override fun compare(o1: JourneyLeg, o2: JourneyLeg): Int {
            return compareValues(o1.schedule.departureDateTime(LocalDate.now()), o2.schedule.departureDateTime(LocalDate.now()))
        }
    }

    class JourneyStartComparator : Comparator<Trip> {
        override fun compare(o1: Trip, o2: Trip): Int {
            // compareValues places journeys with no start time before all others.
            return compareValues(o1.startDateTime, o2.startDateTime)
        }
    }

    /**
     * First compare with the main comparator, if it returns zero use the trip name to ensure ordering
     */
    class FallbackComparator(private val comparator: Comparator<TripInfoHolder>) : Comparator<TripInfoHolder> {
        /**
         * Unlike TripNameComparator, the name tie-break here is case-sensitive.
         */
        override fun compare(o1: TripInfoHolder, o2: TripInfoHolder): Int {
            val c = comparator.compare(o1, o2)
            if (c != 0) {
                return c
            }
            return compareValues(o1.trip.name, o2.trip.name)
        }
    }
}
