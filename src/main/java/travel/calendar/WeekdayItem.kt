/*
 * A weekday header entry; equality and the hash depend only on its name.
 */
package travel.calendar

class WeekdayItem(val weekDayName: String) : CalendarItem(1, 3) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeekdayItem) return false
        val that = other as WeekdayItem?
        return if (weekDayName != that!!.weekDayName) false else true
    }

    override fun hashCode(): Int {
        return weekDayName.hashCode()
    }

    override fun toString(): String {
        return "WeekdayData(weekDayName=$weekDayName)"
    }
}
