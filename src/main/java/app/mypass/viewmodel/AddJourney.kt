/*
 * Pairs a trip id with a date that may be null.
 */
package app.mypass.viewmodel

import org.threeten.bp.LocalDate

data class AddJourney(val tripId: String, val date: LocalDate?)
