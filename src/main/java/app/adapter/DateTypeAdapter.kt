package app.adapter

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Reads the API's dates (AWSDate text, ISO yyyy-MM-dd, an offset allowed and ignored).
 */
class DateTypeAdapter {

    fun decode(value: String): LocalDate = LocalDate.parse(value, DateTimeFormatter.ISO_DATE)
}
