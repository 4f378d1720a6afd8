/*
 * Implements BookingDataSource by passing each call, with its cursor or id and its fetcher,
 * straight to the injected BookingAwsDataSource, adding no mapping or caching of its own.
 */
package nl.obrorex.eurail.data.source.booking

import app.trips2.BookingAwsDataSource
import com.apollographql.apollo.fetcher.ResponseFetcher

class AwsBookingDataSource(
        private val awsDataSource: BookingAwsDataSource
) : BookingDataSource {

    override suspend fun getBookingList(nextFrom: String?, fetcher: ResponseFetcher)
            = awsDataSource.getBookingList(nextFrom, fetcher)

    override suspend fun getAttachments(id: String, fetcher: ResponseFetcher)
            = awsDataSource.getAttachments(id, fetcher)

}
