/*
 * Converts domain travel days into calendar travel days, with a status chosen from whether the day
 * is used, how its date compares to today, and which step is still needed.
 */
package travel.calendar

import app.calendar.CalendarAdapter.DayStatus
import app.pelsavio.NeededStepsState
import app.pelsavio.TravelDay
import org.threeten.bp.LocalDate

fun TravelDay.toCalendarTravelDay(): CalendarTravelDay {
    val today = LocalDate.now()
    // Checks run in order: an unused day is UNUSED whatever its date; otherwise the date's
    // position relative to today picks the branch.
    val status = when {
        state.isUnused -> DayStatus.UNUSED
        // For past days only a missing journey is told apart; a missing check-in counts as
        // PAST_DEFAULT.
        date.isBefore(today) -> when (state.neededStepsState) {
            NeededStepsState.MISSING_JOURNEY -> DayStatus.PAST_INCOMPLETE_TRAVEL
            else -> DayStatus.PAST_DEFAULT
        }
        date == today -> when (state.neededStepsState) {
            NeededStepsState.MISSING_JOURNEY -> DayStatus.TODAY_INCOMPLETE_TRAVEL
            NeededStepsState.MISSING_CHECKED_IN -> DayStatus.TODAY_INCOMPLETE_CHECKIN
            else -> DayStatus.TODAY_COMPLETE
        }
        // The tomorrow distinction, based on the domain's isTomorrow, applies only to a missing
        // journey.
        date.isAfter(today) -> when (state.neededStepsState) {
            NeededStepsState.MISSING_JOURNEY -> if (this.isTomorrow) DayStatus.TOMORROW_INCOMPLETE_TRAVEL else DayStatus.FUTURE_INCOMPLETE_TRAVEL
            NeededStepsState.MISSING_CHECKED_IN -> DayStatus.FUTURE_INCOMPLETE_CHECKIN
            else -> DayStatus.FUTURE_COMPLETE
        }
        else -> DayStatus.UNUSED
    }

    return CalendarTravelDay(date, status)
}

/**
 * Converts each day in list order; "today" is read again for each element.
 */
fun List<TravelDay>.toCalendarTravelDays(): List<CalendarTravelDay> = map { it.toCalendarTravelDay() }
