package app.ticket

import org.threeten.bp.LocalDate

/**
 * One image of one ticket still to be downloaded.
 */
data class TicketImageRequest(
    val type: ImageType,
    val passId: String,
    val ticketId: Int,
    val token: String,
    val version: String,
    val preActivated: Boolean,
    val isOnJourney: Boolean,
    val ticketDate: LocalDate?
)
