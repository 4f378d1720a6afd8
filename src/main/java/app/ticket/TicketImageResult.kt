package app.ticket

/**
 * How the download of one ticket image ended.
 */
enum class TicketImageResult {
    Success,
    NetworkError,
    UnknownError
}
