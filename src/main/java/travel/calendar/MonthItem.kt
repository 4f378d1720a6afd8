/*
 * A month header entry identified by its year and month name; the label joins them, so equality
 * can skip it.
 */
package travel.calendar

class MonthItem(val year: Int, val monthName: String) : CalendarItem(7, 1) {
    /**
     * The month name and year are joined by a single space, month first.
     */
    val label: String = "$monthName $year"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthItem) return false
        val that = other as MonthItem?
        if (year != that!!.year) return false
        return if (monthName != that.monthName) false else true
    }

    override fun hashCode(): Int {
        var result = year
        result = 31 * result + monthName.hashCode()
        return result
    }

    override fun toString(): String {
        return "MonthData(year=$year, monthName=$monthName)"
    }
}
