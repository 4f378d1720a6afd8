/*
 * A calendar cell for one date; equality and the hash use only the date and isDisabledOld, so two
 * items that differ only in isPast are still equal.
 */
package travel.calendar

import org.threeten.bp.LocalDate

class DateItem(val date: LocalDate, val isDisabledOld: Boolean) : CalendarItem(1, 0) {
    /**
     * Fixed when the object is built, so an item created before midnight keeps its old value after
     * the date changes.
     */
    val isPast: Boolean

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateItem) return false
        val that = other as DateItem?
        if (date != that!!.date) return false
        return if (isDisabledOld != that.isDisabledOld) false else true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + if (isDisabledOld) 1 else 0
        return result
    }

    override fun toString(): String {
        return "DateType(date=$date, isDisabledOld=$isDisabledOld)"
    }

    init {
        // Only dates strictly before the device's current date count as past; today gives false.
        isPast = date.isBefore(LocalDate.now())
    }
}
