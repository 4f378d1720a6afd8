/*
 * Records one travel entry of a pass, either a day or a trip, with an optional date, activation
 * time and version.
 */
package app.pass

import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

data class PassStorageTravel(
    val id: Int,
    val type: TravelType,
    val date: LocalDate?,
    val activatedOn: OffsetDateTime?,
    val countries: List<String>,
    val travellingClass: TravelClass,
    val special: Boolean,
    val travelVersion: TravelVersion?
)
