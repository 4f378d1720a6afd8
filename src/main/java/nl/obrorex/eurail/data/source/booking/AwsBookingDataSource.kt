package nl.obrorex.eurail.data.source.booking

import app.trips2.BookingAwsDataSource
import j3.a_2

/**
 * Passes both calls straight to awsDataSource, along with the fetcher the caller chose.
 */
class AwsBookingDataSource(
        private val awsDataSource: BookingAwsDataSource
) : BookingDataSource {

    override suspend fun getBookingList(nextFrom: String?, fetcher: a_2)
            = awsDataSource.getBookingList(nextFrom, fetcher)

    override suspend fun getAttachments(id: String, fetcher: a_2)
            = awsDataSource.getAttachments(id, fetcher)

}
