package app.dates

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import java.util.Date

/** Turns a local date-time into a Date in the device's time zone, for screens that take one. */
object DateTimeConverter {
    fun convert(dateTime: LocalDateTime?): Date? =
        dateTime?.let { DateTimeUtils.toDate(it.atZone(ZoneId.systemDefault()).toInstant()) }
}
