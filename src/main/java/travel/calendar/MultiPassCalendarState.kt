/*
 * Calendar state for a pass that is already active. It derives the first possible date, an
 * optional restriction to the pass's start–end window, and the bounds a user may pick from. Travel
 * days marked UNUSED are dropped on construction. The result feeds isMarked and
 * isInAvailableRange. The available range is computed lazily, once, and never refreshed; a new
 * instance is needed if the travel days change.
 */
package travel.calendar

import android.util.Range
import app.calendar.CalendarAdapter.DayStatus
import app.dates.inRange
import app.dates.isRestrictedStart
import app.dates.maxDateFor
import app.dates.minDateFor
import app.pass.ValidityPeriod
import org.threeten.bp.LocalDate

class MultiPassCalendarState(
    pass: CalendarPass,
    _currentTravelDays: List<CalendarTravelDay>,
    focusedDate: LocalDate? = null
) : CalendarSelection {

    override val validityPeriod: ValidityPeriod
    /**
     * Only changed by callers or reset; it is what displayDate shows.
     */
    var focusedDate: LocalDate?

    val travelDays: List<CalendarTravelDay>
    override var selectedDate: LocalDate?
    override val minDate: LocalDate
    override val firstPossibleDate: LocalDate
    /**
     * Set from isRestrictedStart; when true, dates outside start–end are disabled and the
     * available range is exactly start–end.
     */
    private val restricted: Boolean
    val startDate: LocalDate
    val endDate: LocalDate
    /**
     * This initializer runs before the init block, but the lambda runs only on first access, after
     * every field it reads has been assigned.
     */
    private val availableRangeLazy: Lazy<Pair<LocalDate, LocalDate>> = lazy {
        when {
            restricted -> {
                Pair(startDate, endDate)
            }
            // With no travel days the range is open-ended, from today to LocalDate.MAX.
            travelDays.isEmpty() -> {
                Pair(LocalDate.now(), LocalDate.MAX)
            }
            else -> {
                // Travel days are sorted by date, and the bounds come from minDateFor of the
                // earliest day and maxDateFor of the latest.
                val (upperBound, lowerBound) = travelDays.sortedWith(TravelDayDateComparator()).let {
                    minDateFor(validityPeriod, it.first().date) to maxDateFor(
                        validityPeriod,
                        it.last().date
                    )
                }
                Pair(lowerBound, upperBound)
            }
        }
    }

    /**
     * Drops the focus but, unlike the single-pass state, puts the selection back on the pass start
     * date rather than null.
     */
    override fun reset() {
        focusedDate = null
        selectedDate = startDate
    }

    /**
     * A date is marked if any of the three checks holds; the cheap focus check runs first.
     */
    fun isMarked(selectedDate: LocalDate): Boolean =
        isFocused(selectedDate) || isDisabledDate(selectedDate) || isTravelDay(selectedDate)


    /**
     * A date before today is rejected whatever the range says; otherwise it is checked against the
     * cached bounds.
     */
    fun isInAvailableRange(selectedDate: LocalDate): Boolean {
        if (selectedDate.isBefore(LocalDate.now())) return false
        return inRange(selectedDate, Range(availableRange.first, availableRange.second))
    }

    private fun isTravelDay(date: LocalDate): Boolean {
        return travelDays.any { it.date == date }
    }

    private fun isDisabledDate(date: LocalDate): Boolean {
        // Never true for an unrestricted pass, so in that case only focus and travel days can mark
        // a date.
        return restricted && !inRange(date, Range(startDate, endDate))
    }

    private fun isFocused(date: LocalDate): Boolean {
        return focusedDate == date
    }

    override val resolvedDate: LocalDate?
        get() = CalendarSelection.Defaults.resolveSelectedDate(this)

    override val displayDate: LocalDate?
        get() = focusedDate

    init {
        validityPeriod = pass.valididyPeriod
        // The expiration date goes through minDateFor with the validity period.
        minDate = minDateFor(validityPeriod, pass.expirationDate)
        val today = LocalDate.now()
        // A missing first travel date counts as today.
        val firstPossible = pass.firstPossibleTravelDate ?: today
        val startDateBeforeToday = pass.startDate!!.isBefore(today)
        // A past first travel date is moved forward: to the start date if the pass started before
        // today, otherwise to today. A future or current one is kept as it is.
        firstPossibleDate = when {
            firstPossible.isBefore(today) -> {
                when {
                    startDateBeforeToday -> pass.startDate
                    else -> today
                }
            }
            else -> firstPossible
        }

        restricted = isRestrictedStart(pass.startDate!!, today)
        startDate = pass.startDate!!
        endDate = pass.endDate!!
        selectedDate = startDate ?: throw InternalError("Active pass should have a start date")
        // Only days whose status isn't UNUSED count as travel days for marking and for the range.
        this.travelDays = _currentTravelDays.filter { it.selectionModeTravelDay != DayStatus.UNUSED }
        this.focusedDate = focusedDate
    }

    private val availableRange: Pair<LocalDate, LocalDate>
        get() = availableRangeLazy.value

    /**
     * Orders travel days by date, ascending.
     */
    private class TravelDayDateComparator : Comparator<CalendarTravelDay> {
        override fun compare(o1: CalendarTravelDay, o2: CalendarTravelDay) =
            compareValues(o1.date, o2.date)
    }
}
