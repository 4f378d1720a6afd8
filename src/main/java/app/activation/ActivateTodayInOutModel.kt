/*
 * Holds a travel date plus a manualActivation flag that defaults to false.
 */
package app.activation

import org.threeten.bp.LocalDate

data class ActivateTodayInOutModel(
    val travelDate: LocalDate,
    val manualActivation: Boolean = false
)
