package app.ticket.state

/**
 * Told when the user asks to retry a failed download (DownloadImageStateView's retry button).
 */
fun interface RetryListener {
    fun retry()
}
