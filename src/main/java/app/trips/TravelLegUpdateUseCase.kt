package app.trips

import io.reactivex.Completable
import app.data.remote.DelegatingItemRepository
import app.model.booking.JourneyLeg
import app.model.booking.Trip

class TravelLegUpdateUseCase(
    private val travelRepository: DelegatingItemRepository,
    private val widgetUpdater: WidgetUpdater
) {

    /**
     * Builds a new Trip without the given legs, matched by id. Other fields are copied over.
     */
    private fun withoutLegs(travel: Trip, legsToRemove: List<JourneyLeg>): Trip {

        fun shouldRemove(leg: JourneyLeg) = legsToRemove.any { it.id == leg.id }

        // Needs non-empty old legs; first() on an empty list throws
        // NoSuchElementException. With no remaining legs the old names are kept.
        fun replaceStartAndEndWithCodesForLegs(oldTravel: Trip, remainingLegs: MutableList<JourneyLeg>): Trip {
            val removedFirstLeg = shouldRemove(oldTravel.legs.first())
            var firstName = oldTravel.firstName
            var surname = oldTravel.surname
            // Either the start moves to the first remaining leg, or the end is taken from the last remaining leg
            if (removedFirstLeg) {
                firstName = remainingLegs.firstOrNull()?.schedule?.firstStop?.name ?: firstName
            } else {
                surname = remainingLegs.lastOrNull()?.schedule?.lastStop?.name ?: surname
            }
            return Trip(
                oldTravel.id,
                oldTravel.bookingReference,
                firstName,
                surname,
                oldTravel.passengerInfo,
                oldTravel.startDate,
                oldTravel.tripType,
                oldTravel.passengerCount
            )
        }

        val remainingLegs = travel.legs
            .filter { !shouldRemove(it) }
            .toMutableList()
        // legs is set after construction because the Trip constructor takes no legs.
        return replaceStartAndEndWithCodesForLegs(travel, remainingLegs).also { it.legs = remainingLegs }
    }


    /**
     * A check-in leg at either end goes too when the chosen leg is second or second-to-last.
     * Example: legs A, B, C, D with A needing check-in; choosing B returns A and B.
     */
    private fun legsAffectedBy(travel: Trip, leg: JourneyLeg): List<JourneyLeg> {
        // With null or empty legs, legs[0] below throws IndexOutOfBoundsException.
        val legs = travel.legs ?: emptyList()
        val legsAffectedByDeletion = mutableListOf<JourneyLeg>()
        // A leg that is not part of the travel falls back to the first one
        val indexOfSelectedLeg = legs.indexOfFirst { it.id == leg.id }.coerceAtLeast(0)
        if (indexOfSelectedLeg == 1 && legs.first().schedule.hasSpecialType()) {
            legsAffectedByDeletion.add(legs.first())
        }
        legsAffectedByDeletion.add(legs[indexOfSelectedLeg])
        if (indexOfSelectedLeg == legs.size - 2 && legs.last().schedule.hasSpecialType()) {
            legsAffectedByDeletion.add(legs.last())
        }
        return legsAffectedByDeletion
    }

    /**
     * Saves the trip without the affected legs through deleteStation, chaining the widget update.
     */
    fun removeLegFromTravel(travel: Trip, leg: JourneyLeg): Completable {
        val updatedTravel = withoutLegs(travel, legsAffectedBy(travel, leg))
        return travelRepository.deleteStation(updatedTravel)
            .andThen(widgetUpdater.completable())
    }
}
