package nl.obrorex.eurail.data.source.booking

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import j3.a_2

/**
 * By default, getBookingList fetches network-first and getAttachments cache-first. getBookingList
 * may return null.
 */
interface BookingDataSource {

    suspend fun getBookingList(
            nextFrom: String?,
            fetcher: a_2 = AppSyncResponseFetchers.NETWORK_FIRST
    ): BookingResult?

    suspend fun getAttachments(
            id: String,
            fetcher: a_2 = AppSyncResponseFetchers.CACHE_FIRST
    ): List<BookingAttachment>

}
