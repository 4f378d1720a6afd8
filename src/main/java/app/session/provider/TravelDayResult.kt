/*
 * Holds the outcome of the travel-day check: no day, or a target date.
 */
package app.session.provider

import org.threeten.bp.LocalDate

sealed class TravelDayResult {
    object NoTravelDay : TravelDayResult()

    data class TargetTravelDay(val date: LocalDate) : TravelDayResult()
}
