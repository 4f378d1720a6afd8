package app.dates

import app.pass.PeriodUnit
import app.pass.ValidityPeriod
import org.threeten.bp.LocalDate

// Date arithmetic on a pass's validity period. A validity window counts both its first and its
// last day: 5 days from the 1st run to the 5th, one month from 10 May to 9 June.

fun ValidityPeriod.plusPeriod(date: LocalDate): LocalDate = when (unit) {
    PeriodUnit.day -> date.plusDays(amount.toLong())
    PeriodUnit.month -> date.plusMonths(amount.toLong())
}

fun ValidityPeriod.minusPeriod(date: LocalDate): LocalDate = when (unit) {
    PeriodUnit.day -> date.minusDays(amount.toLong())
    PeriodUnit.month -> date.minusMonths(amount.toLong())
}

/** The last day of the window that starts on startDate. */
fun calculateEndDate(validityPeriod: ValidityPeriod, startDate: LocalDate): LocalDate =
    validityPeriod.plusPeriod(startDate).minusDays(1)

/** The first day of the window that ends on endDate. */
fun calculateStartDate(validityPeriod: ValidityPeriod, endDate: LocalDate): LocalDate =
    validityPeriod.minusPeriod(endDate).plusDays(1)

/** The last day a window starting on date can reach. */
fun calculateLastDate(validityPeriod: ValidityPeriod, date: LocalDate): LocalDate =
    calculateEndDate(validityPeriod, date)

/**
 * The upper bound a window touching date can reach: its callers name the result an upper bound
 * (the calendar's minDate, the top of the multi-pass available range).
 */
fun minDateFor(validityPeriod: ValidityPeriod, date: LocalDate): LocalDate = calculateEndDate(validityPeriod, date)

/** The lower bound a window touching date can reach. */
fun maxDateFor(validityPeriod: ValidityPeriod, date: LocalDate): LocalDate = calculateStartDate(validityPeriod, date)

/** The last day of the window that starts on the selected date. */
fun dateWithinValidity(validityPeriod: ValidityPeriod, selectedDate: LocalDate): LocalDate =
    calculateEndDate(validityPeriod, selectedDate)

/** A pass whose validity has begun (start today or earlier) can no longer move its window. */
fun isRestrictedStart(startDate: LocalDate, today: LocalDate): Boolean = !startDate.isAfter(today)
