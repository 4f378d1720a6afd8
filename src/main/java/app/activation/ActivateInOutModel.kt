/*
 * Immutable value pairing a traveller name and product name with a travel date.
 */
package app.activation

import org.threeten.bp.LocalDate

data class ActivateInOutModel(
    val travellerName: String,
    val productName: String,
    val travelDate: LocalDate
)
