package app.dates

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import java.util.Calendar

/** The calendar's instant as a local date-time in the device's time zone. */
fun toLocalDateTime(calendar: Calendar): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(calendar.timeInMillis), ZoneId.systemDefault())
