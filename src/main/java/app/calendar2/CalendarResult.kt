/*
 * Serializable so it can be put in a Bundle; selectedDate may be null, startDate may not.
 */
package app.calendar2

import java.io.Serializable

import org.threeten.bp.LocalDate

data class CalendarResult(val startDate: LocalDate, val selectedDate: LocalDate?) : Serializable
