package app.ticket

/**
 * The outcome of one [TicketImageRequest].
 */
data class TicketImageResponse(
    val request: TicketImageRequest,
    val responseResult: TicketImageResult
)
