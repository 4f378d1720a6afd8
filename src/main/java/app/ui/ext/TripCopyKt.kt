/*
 * Deep-copies a ticket group into a new one with fresh ids. copyTrip walks days, travels and legs,
 * copies each one with the new group's id and a new id of its own, and links every copied leg to
 * its copied travel.
 */
package app.ui.ext

import app.model.booking.JourneyLeg
import app.model.booking.Reservation
import app.model.booking.TicketGroup
import app.model.booking.Trip
import app.ui2.UuidGenerator

/**
 * The default id is generated on each call, so every copy gets a distinct id unless one is passed
 * in.
 */
fun Reservation.copyDay(newTripId: String, newDayId: String = UuidGenerator.randomUUID()) =
    Reservation(newDayId, date, newTripId)

fun JourneyLeg.copyLeg(newTripId: String, newTravelId: String, newLegId: String = UuidGenerator.randomUUID()) =
    JourneyLeg(newLegId, index, schedule, isActive, newTripId, newTravelId, order)

fun Trip.copyTravel(newTripId: String, newTravelId: String = UuidGenerator.randomUUID()) =
    Trip(newTravelId, newTripId, surname, firstName, passengerInfo, startDate, tripType, passengerCount)

fun TicketGroup.copyTrip(tripName: String, skipEmptyDays: Boolean): TicketGroup {
    val newTrip = TicketGroup.factory.create(tripName)
    // mapNotNull drops each day for which the lambda returns null.
    newTrip.items = items.mapNotNull { day ->

        val newDay = day.copyDay(newTrip.id)
        val newTrips = day.travels?.map { travel ->
            val newTravel = travel.copyTravel(newTrip.id)
            // A null list of legs or travels becomes an empty mutable list, so these copied lists
            // are never null.
            newTravel.legs = travel.legs?.map { leg ->
                leg.copyLeg(newTrip.id, newTravel.id)
            } ?: mutableListOf()

            return@map newTravel
        }
        newDay.travels = newTrips ?: mutableListOf()

        // With skipEmptyDays set, a day without travels, including one whose travels were null, is
        // left out of the copy.
        if(skipEmptyDays && newDay.travels.isEmpty()) {
            null
        } else {
            newDay
        }
    }
    return newTrip
}
