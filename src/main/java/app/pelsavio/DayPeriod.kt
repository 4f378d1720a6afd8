/*
 * Places a day relative to the current date: before, on or after it.
 */
package app.pelsavio

enum class DayPeriod { PAST, TODAY, FUTURE }
