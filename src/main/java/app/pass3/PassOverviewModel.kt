/*
 * Holds one pass's overview data and derives display values from it: passenger initials, the
 * traveller name, and whether the pass has a trip and a complete date range.
 */
package app.pass3

import app.text.StringUtils
import app.ticket.state.HeaderData
import app.ui2.PassFormatter
import nl.obrorex.eurail.data.source.models.PassStatus
import org.threeten.bp.LocalDate

data class PassOverviewModel(
    val passId: String,
    val tripId: String,
    val passName: String,
    val isDeuPass: Boolean,
    val passengerFirstName: String,
    val passengerLastName: String,
    val passStartDate: LocalDate?,
    val passEndDate: LocalDate?,
    val passState: PassStatus,
    val passExpirationDate: LocalDate,
    val hasActiveTickets: Boolean,
    val color: HeaderData,
) {

    /**
     * Concatenates StringUtils.firstChar of the first name and then of the last name, with no
     * separator between them.
     */
    fun getPassengerInitials(): String =
        "${StringUtils.firstChar(passengerFirstName)}${StringUtils.firstChar(passengerLastName)}"

    // "--" is used as the trip id of a pass without a trip
    fun hasTrip() = "--" != tripId

    /**
     * True only when both ends of the range are set; a single date does not count.
     */
    fun hasDates() = passStartDate != null && passEndDate != null

    fun getTravellerName(): String = PassFormatter.joinWithSpace(passengerFirstName, passengerLastName)
}
