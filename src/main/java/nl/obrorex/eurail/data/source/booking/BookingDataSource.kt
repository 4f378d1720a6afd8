/*
 * Suspending contract for loading one page of bookings from a cursor and the attachments of one
 * booking by id, each call taking an Apollo ResponseFetcher that chooses cache or network.
 */
package nl.obrorex.eurail.data.source.booking

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher

interface BookingDataSource {

    /**
     * Defaults differ: the booking list prefers the network while attachments prefer the cache,
     * and the list call may return null.
     */
    suspend fun getBookingList(
            nextFrom: String?,
            fetcher: ResponseFetcher = AppSyncResponseFetchers.NETWORK_FIRST
    ): BookingResult?

    suspend fun getAttachments(
            id: String,
            fetcher: ResponseFetcher = AppSyncResponseFetchers.CACHE_FIRST
    ): List<BookingAttachment>

}
