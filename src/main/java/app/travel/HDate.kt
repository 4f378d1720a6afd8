/*
 * Holds a date as separate day, month and year numbers and converts it to and from threeten
 * LocalDate, java.util.Calendar and an eight-digit day-month-year string. Comparison, equality and
 * toString work on the raw numbers, while date arithmetic goes through LocalDate, so fields that
 * form no real date, such as those of empty(), make nextDay() and toLocalDate() throw.
 */
package app.travel

import java.util.Calendar
import java.util.Locale
import java.util.Objects

import org.threeten.bp.LocalDate

class HDate(
    val day: Int,
    val month: Int,
    val year: Int
) : Comparable<HDate> {
    fun nextDay(): HDate {
        // Going through LocalDate handles month and year rollover, so day 31 of month 12 becomes
        // day 1 of month 1 in the following year.
        return fromLocalDate(toLocalDate().plusDays(1))
    }

    fun toLocalDate(): LocalDate {
        return LocalDate.of(year, month, day)
    }

    override fun compareTo(other: HDate): Int {
        // Orders by year, then month, then day, so the all-zero empty() sorts before any real
        // date.
        if (this.year == other.year) {
            if (this.month == other.month) {
                return this.day.compareTo(other.day)
            }
            return this.month.compareTo(other.month)
        }
        return this.year.compareTo(other.year)
    }

    fun toCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.DATE, day)
        // Calendar months are zero-based, so month 3 is stored as 2.
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.YEAR, year)
        return calendar
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val hDate = other as HDate
        return day == hDate.day && month == hDate.month && year == hDate.year
    }

    override fun hashCode(): Int {
        return Objects.hash(day, month, year)
    }

    override fun toString(): String {
        val d = String.format(Locale.US,"%02d", day)
        val m = String.format(Locale.US,"%02d",month)
        return "$d$m$year"
    }

    companion object {
        @JvmStatic
        fun fromLocalDate(localDate: LocalDate): HDate {
            return HDate(
                localDate.dayOfMonth,
                localDate.monthValue,
                localDate.year
            )
        }

        fun empty(): HDate {
            return HDate(0, 0, 0)
        }

        // Parses the "ddMMyyyy" form produced by toString(); falls back to empty() on failure
        @JvmStatic
        fun parse(string: String): HDate {
            try {
                return HDate(
                    string.substring(0, 2).toInt(),
                    string.substring(2, 4).toInt(),
                    string.substring(4, 8).toInt()
                )
            } catch (e: Exception) {
                return HDate.empty()
            }
        }
    }
}
