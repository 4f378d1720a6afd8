/*
 * Common contract for single- and multi-pass calendar state: a mutable selected date, lower bounds
 * and a validity period, plus a shared default that resolves the selection through that period.
 */
package travel.calendar

import app.dates.dateWithinValidity
import app.pass.ValidityPeriod
import java.io.Serializable
import org.threeten.bp.LocalDate

interface CalendarSelection : Serializable {
    var selectedDate: LocalDate?
    val firstPossibleDate: LocalDate
    val minDate: LocalDate
    val validityPeriod: ValidityPeriod
    val resolvedDate: LocalDate?
    val displayDate: LocalDate?

    fun reset()

    object Defaults {
        // Both state classes use this for resolvedDate; it returns null when nothing is selected,
        // otherwise whatever dateWithinValidity yields for the period and selection.
        fun resolveSelectedDate(calendarState: CalendarSelection): LocalDate? {
            val selectedDate = calendarState.selectedDate
            return if (selectedDate != null) dateWithinValidity(calendarState.validityPeriod, selectedDate) else null
        }
    }
}
