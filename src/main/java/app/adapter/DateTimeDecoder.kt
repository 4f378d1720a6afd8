package app.adapter

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/** Reads the API's date text (ISO yyyy-MM-dd, as LocalDate.toString writes it) into a LocalDate. */
class DateTimeDecoder {

    fun decode(value: String): LocalDate = LocalDate.parse(value, DateTimeFormatter.ISO_LOCAL_DATE)
}
