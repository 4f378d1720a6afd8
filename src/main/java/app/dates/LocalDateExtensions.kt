package app.dates

import android.util.Range
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import java.util.Calendar

// Day comparisons on LocalDate; every bound is inclusive.

/** False when other is null. */
fun LocalDate.isOnOrBefore(other: LocalDate?): Boolean = other != null && !isAfter(other)

fun LocalDate.isOnOrAfter(other: LocalDate): Boolean = !isBefore(other)

fun LocalDate.isInRange(start: LocalDate, end: LocalDate): Boolean = !isBefore(start) && !isAfter(end)

@JvmName("isDateInRange") fun isInRange(date: LocalDate, start: LocalDate, end: LocalDate): Boolean = date.isInRange(start, end)

fun inRange(date: LocalDate, range: Range<LocalDate>): Boolean = range.contains(date)

fun LocalDate.isBeforeDate(other: LocalDate): Boolean = isBefore(other)

fun isAfter(date: LocalDate, other: LocalDate): Boolean = date.isAfter(other)

fun LocalDate.isSameDate(other: LocalDate): Boolean = isEqual(other)

fun LocalDate.matchesDate(other: LocalDate): Boolean = isEqual(other)

fun LocalDate.isBeforeToday(today: LocalDate): Boolean = isBefore(today)

fun LocalDate.startOfDay(): LocalDateTime = atStartOfDay()

/** The start of the day in the device's time zone, as a Calendar. */
fun toCalendar(date: LocalDate): Calendar = Calendar.getInstance().apply {
    timeInMillis = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
