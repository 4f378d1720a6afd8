/*
 * Serializable pass snapshot that calendar state is built from; the first travel, start and end
 * dates may be null here.
 */
package travel.calendar

import app.pass.ValidityPeriod
import java.io.Serializable
import org.threeten.bp.LocalDate

/**
 * MultiPassCalendarState dereferences startDate and endDate with !!, so a pass with either one
 * null throws when that state is built.
 */
data class CalendarPass(
    val valididyPeriod: ValidityPeriod,
    val expirationDate: LocalDate,
    val firstPossibleTravelDate: LocalDate?,
    val startDate: LocalDate?,
    val endDate: LocalDate?
) : Serializable
