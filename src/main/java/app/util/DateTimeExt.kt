package app.util

import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime

/** The date-time as the server wrote it, without its offset. */
fun OffsetDateTime.toDateTime(): LocalDateTime = toLocalDateTime()
