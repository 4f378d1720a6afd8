/*
 * Calendar state for a pass that hasn't started: the selection is free and starts at whatever the
 * caller passes; reset clears it to null.
 */
package travel.calendar

import app.pass.ValidityPeriod
import org.threeten.bp.LocalDate

class SinglePassCalendarState(pass: CalendarPass, override var selectedDate: LocalDate?) :
    CalendarSelection {
    val expirationDate: LocalDate
    override val firstPossibleDate: LocalDate
    private val validUntil: LocalDate
    override val validityPeriod: ValidityPeriod

    /**
     * Returns the pass's expiration date, not a date derived from the validity period.
     */
    override val minDate: LocalDate
        get() = validUntil

    override fun reset() {
        selectedDate = null
    }

    override val resolvedDate: LocalDate?
        get() = CalendarSelection.Defaults.resolveSelectedDate(this)

    /**
     * Shows the raw selection, not the value clamped by resolvedDate.
     */
    override val displayDate: LocalDate?
        get() = selectedDate

    init {
        val today = LocalDate.now()
        expirationDate = pass.expirationDate
        val firstPossible = pass.firstPossibleTravelDate ?: today
        // The first possible date never lies in the past: a first travel date before today becomes
        // today, and a missing one already defaults to today.
        firstPossibleDate = if (firstPossible.isBefore(today)) today else firstPossible

        validUntil = pass.expirationDate
        validityPeriod = pass.valididyPeriod
    }
}
