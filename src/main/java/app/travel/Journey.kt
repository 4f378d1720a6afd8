/*
 * Models one train connection on a given date as an ordered list of legs between a departure and
 * an arrival station, with an optional return station. When the journey is built, it gets an id
 * and each leg gets a past, today or planned label; the label comes from walking the legs and
 * moving the date forward when the times cross midnight. The getters take times and station names
 * from the first and last legs and fall back to the journey's own stations, or to midnight, when
 * there are no legs. Duration, transfer counting and text formatting go to helper objects. A
 * reservation price set here is passed on to every leg.
 */
package app.travel

import nl.obrorex.eurail.data.source.models.Reservation
import nl.obrorex.eurail.data.source.models.Station
import app.trip.rules.LegUtils
import app.ui2.Logger
import app.ui2.PassFormatter
import app.ui2.Resource
import app.ui2.UuidGenerator
import app.dates.DateConverter

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

import java.util.UUID

class Journey(
    val date: HDate,
    val departureStation: Station,
    val arrivalStation: Station,
    val returnStation: Station?,
    val journeyLegs: List<TrainJourney>,
    val type: Int // 0 = normal 1 = planned
) {
    /**
     * Filled in the first init block from UuidGenerator; it is separate from the value
     * generateUuid() returns.
     */
    val uuid: String

    @Transient
    var reservationPrice: Resource<Reservation> = Resource.Empty()
    private var selected: Boolean = false

    init {
        uuid = UuidGenerator.generateUuid()
    }

    /**
     * Walks the legs in order with a running date that starts at the journey date and compares
     * each leg's date with today. A leg that ends earlier in the day than it starts keeps the
     * running date and moves only the legs after it to the next day. A leg that starts before the
     * previous leg ended is itself moved to the next day. Legs with a missing start or end time
     * keep the running date.
     */
    private fun assignStatuses() {
        var lastDate = date
        val today = HDate.fromLocalDate(LocalDate.now())

        for ((index, l) in journeyLegs.withIndex()) {
            val endTime = l.endTime
            val startTime = l.startTime
            var nextLegDate = lastDate
            if (startTime != null && endTime != null) {
                // E.g. a leg from 23:10 to 00:40 is labelled with the current date, and the leg
                // after it with the next day.
                if (endTime < startTime) {
                    // definitely next day, from the following leg on
                    nextLegDate = lastDate.nextDay()
                } else {
                    // might be next day
                    val previousLeg = journeyLegs.getOrNull(index-1)
                    // E.g. a leg starting at 00:15 after one that ended at 23:30 is taken to run
                    // on the day after the previous leg.
                    if (previousLeg != null && startTime < previousLeg.endTime) {
                        lastDate = lastDate.nextDay()
                        nextLegDate = lastDate
                    }
                }
            }
            when {
                lastDate == today -> l.legDate = TrainJourney.LegDay.TODAY
                lastDate < today -> l.legDate = TrainJourney.LegDay.PAST
                else -> l.legDate = TrainJourney.LegDay.PLANNED
            }
            lastDate = nextLegDate
        }
    }

    private fun getDepartureDateTime(): LocalDateTime? {
        return try {
            // An invalid date such as empty(), or a time LocalTime rejects, throws here; the catch
            // logs it and returns null, so hasDeparted() then reports false.
            val ld = LocalDate.of(date.year, date.month, date.day)
            val departureTime = getDepartureTime()
            val lt = LocalTime.of(departureTime.hours, departureTime.minutes)
            LocalDateTime.of(ld, lt)
        } catch (e: Exception) {
            Logger.error("Departure date time is not available, for journey $uuid")
            null
        }
    }

    fun updateReservationPrice(reservationPriceResource: Resource<Reservation>) {
        reservationPrice = reservationPriceResource
        // Each leg gets the same resource object that is stored on the journey.
        journeyLegs.forEach { leg -> leg.updateReservationPrice(reservationPriceResource)}
    }

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelectedFlag(isSelected: Boolean) {
        selected = isSelected
    }

    fun getLastArrivalStationName(): String {
        return if (journeyLegs.isEmpty()) getArrivalStationName()
        else journeyLegs[journeyLegs.size - 1].destinationName
    }

    fun getFirstDepartureStationName(): String {
        return if (journeyLegs.isEmpty()) getDepartureStationName()
        else journeyLegs[0].originName
    }

    fun getArrivalStationName(): String {
        return arrivalStation.name
    }

    fun getArrivalTime(): TimeOfDay {
        val time = journeyLegs.lastOrNull()?.endTime
        return if (time != null) time else TimeOfDay.midnight()
    }

    fun getDepartureStationName(): String {
        return departureStation.name
    }

    fun getDepartureTime(): TimeOfDay {
        val time = journeyLegs.firstOrNull()?.startTime
        return if (time != null) time else TimeOfDay.midnight()
    }

    fun getTotalDuration(): TimeOfDay {
        return LegUtils.sumDurations(journeyLegs)
    }

    fun getFormattedDuration(): String {
        return PassFormatter.formatDuration(getTotalDuration())
    }

    fun getFormattedTime2(): String {
         return PassFormatter.formatTimeRange(
             getDepartureTime(),
             getArrivalTime()
        )
    }

    fun getFormattedTimeWithOptions(): String {
        return PassFormatter.formatOpenTimeRange(
            getDepartureTime(),
            getArrivalTime()
        )
    }

    fun getArrivalDate(): HDate {
        // Adds the last leg's end-time offset in days to the journey date, so an arrival carrying
        // offset 1 lands on the day after departure.
        return DateConverter.fromLocalDateToHDate(LocalDate.of(date.year, date.month, date.day).plusDays(getArrivalTime().offset.toLong()))
    }

    // Stable id derived from the date and the legs' trains and times
    fun generateUuid(): String {
        val s = StringBuilder().apply {
            append(date)
            journeyLegs.forEach { x ->
                append(x.trainName)
                append(x.startTime)
                append(x.endTime)
            }
        }
        // A name-based UUID, so the same date, train names and leg times always give the same
        // string across instances and runs.
        return UUID.nameUUIDFromBytes(s.toString().toByteArray()).toString()
    }

    fun getNumberOfChanges(): Int {
        return LegUtils.countTransfers(journeyLegs)
    }

    fun hasReturnStation(): Boolean {
        return returnStation != null
    }

    fun hasDeparted(): Boolean {
        return getDepartureDateTime()?.isBefore(LocalDateTime.now()) == true
    }


    companion object Factory {
        @JvmStatic
        fun newJourney(date: HDate,
                   departureStation: Station,
                   arrivalStation: Station,
                   returnStation: Station?,
                   journeyLegs: List<TrainJourney>): Journey {
            return Journey(date, departureStation, arrivalStation, returnStation, journeyLegs, 0)
        }

        fun newPlannedJourney(date: HDate,
                   departureStation: Station,
                   arrivalStation: Station,
                   returnStation: Station?,
                   journeyLegs: List<TrainJourney>): Journey {
            return Journey(date, departureStation, arrivalStation, returnStation, journeyLegs, 1)
        }
    }

    /**
     * Init blocks run in declaration order, so this block labels the legs only after the id and
     * the other fields are set; it changes the shared leg objects in place.
     */
    init {
        assignStatuses()
    }
}
