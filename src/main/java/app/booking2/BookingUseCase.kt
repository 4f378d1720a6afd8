/*
 * Wraps a booking data source so that callers get either data or one of two failures. Any error
 * while loading is sorted by checking connectivity after the error: OfflineError when
 * disconnected, ServerError otherwise. Bookings are fetched page by page, and attachments in one
 * call.
 */
package app.booking2

import app.error.ApiException
import app.network.graphql.NetworkUtils
import nl.obrorex.eurail.data.source.booking.AwsBookingDataSource
import nl.obrorex.eurail.data.source.booking.Booking
import nl.obrorex.eurail.data.source.booking.BookingAttachment

class BookingUseCase(
    private val bookingRepository: AwsBookingDataSource,
    private val networkUtils: NetworkUtils,
) {
    /**
     * Both failure kinds are singleton objects, so callers can match them directly with when.
     */
    sealed class Failure : Exception() {
        object ServerError : Failure()
        object OfflineError : Failure()
    }

    /**
     * Load all bookings, following the pagination until no next page is left
     */
    @Throws(Failure.ServerError::class, Failure.OfflineError::class)
    suspend fun loadAllBookings(): List<Booking> {
        val bookings = mutableListOf<Booking>()
        try {
            // A null cursor requests the first page, and each result's nextFrom feeds the next
            // call. For example, cursors "A" and then "" give two calls.
            var nextFrom: String? = null
            do {
                val bookingsResult = bookingRepository.getBookingList(nextFrom)
                // A null result adds nothing, and its null cursor ends the loop.
                bookingsResult?.bookings?.let {
                    bookings.addAll(it)
                }
                nextFrom = bookingsResult?.nextFrom
            } while (!nextFrom.isNullOrEmpty())
        } catch (e: ApiException) {
            when {
                // Any failure discards pages already collected.
                !networkUtils.isConnected() -> throw Failure.OfflineError
                else -> throw Failure.ServerError
            }
        } catch (e: Exception) {
            when {
                !networkUtils.isConnected() -> throw Failure.OfflineError
                else -> throw Failure.ServerError
            }
        }
        return bookings
    }

    /**
     * Try to load attachments.
     */
    @Throws(Failure.ServerError::class, Failure.OfflineError::class)
    suspend fun loadAttachments(
        bookingId: String,
    ): List<BookingAttachment> {
        return try {
            val list = bookingRepository.getAttachments(bookingId)
            list
        } catch (e: Exception) {
            when {
                !networkUtils.isConnected() -> throw Failure.OfflineError
                else -> throw Failure.ServerError
            }
        }
    }
}
