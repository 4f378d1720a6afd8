/*
 * Pairs a date with its display status so that lists of travel days can be compared, hashed and
 * serialized by value; both fields take part in equality and the hash.
 */
package travel.calendar

import app.calendar.CalendarAdapter.DayStatus
import java.io.Serializable
import org.threeten.bp.LocalDate

class CalendarTravelDay(
    val date: LocalDate,
    val selectionModeTravelDay: DayStatus
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarTravelDay) return false
        val that = other as CalendarTravelDay?
        if (this.date != that!!.date) return false
        // The statuses are enum constants, so the identity check `!==` gives the same result as
        // comparing with `!=`.
        return if (this.selectionModeTravelDay !== that.selectionModeTravelDay) false else true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        // The standard 31-multiplier combination: two days that share a date but differ in status
        // usually land in different hash buckets.
        result = 31 * result + selectionModeTravelDay.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalendarTravelDay(date=$date, selectionModeTravelDay=$selectionModeTravelDay)"
    }
}
