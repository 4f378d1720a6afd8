/*
 * Records a travel date, an inboundOutbound flag, and old and new start dates.
 */
package app.activation

import org.threeten.bp.LocalDate

data class ValidityChangeModel(
    val travelDate: LocalDate,
    val inboundOutbound: Boolean,
    val oldStartDate: LocalDate,
    val newStartDate: LocalDate
)
