/*
 * Loads the current Cognito user's reservations and reservation attachments through AppSync
 * GraphQL queries. Each query runs on the IO dispatcher, and the caller's response fetcher decides
 * the cache or network behaviour. The user id comes from the Cognito username. The generated query
 * data is wrapped in Booking and BookingAttachment models.
 */
package app.trips2

import app.auth.CognitoAuthProvider
import app.graphql.GetMyAccountUserReservationAttachmentsQuery
import app.graphql.GetMyAccountUserReservationsQuery
import app.network.graphql.toDeferred
import app.providers.DispatcherProvider
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.fetcher.ResponseFetcher
import nl.obrorex.eurail.data.source.booking.Booking
import nl.obrorex.eurail.data.source.booking.BookingAttachment
import nl.obrorex.eurail.data.source.booking.BookingDataSource
import nl.obrorex.eurail.data.source.booking.BookingResult
import kotlinx.coroutines.withContext

class BookingAwsDataSource(
        private val dispatcherProvider: DispatcherProvider,
        private val cognitoAuthenticator: CognitoAuthProvider,
        private val awsAppSyncClient: AWSAppSyncClient
) : BookingDataSource {

    override suspend fun getAttachments(id: String, fetcher: ResponseFetcher): List<BookingAttachment> {
        return withContext(dispatcherProvider.io) {
            val builder = GetMyAccountUserReservationAttachmentsQuery.builder()
            // A null username is sent as an empty user id rather than failing.
            val query = builder.setUserId(cognitoAuthenticator.myAccountCognito.username ?: "")
                    .setAttachmentId(id)
                    .build()
            val response = awsAppSyncClient.query(query)
                    .responseFetcher(fetcher)
            val data = response.toDeferred().data()
            // Missing data or a null attachment list gives an empty list.
            data?.reservationAttachments?.map { BookingAttachment(it) }.orEmpty()
        }
    }

    override suspend fun getBookingList(nextFrom: String?, fetcher: ResponseFetcher): BookingResult? {
        return withContext(dispatcherProvider.io) {
            val builder = GetMyAccountUserReservationsQuery.builder()
            val query = builder.userId(cognitoAuthenticator.myAccountCognito.username ?: "")
                    .nextFrom(nextFrom)
                    .build()
            val response = awsAppSyncClient.query(query)
                    .responseFetcher(fetcher)
            val data = response.toDeferred().data()
            // Missing data or a missing reservations object gives null, while a null reservation
            // list inside it gives an empty BookingResult; nextFrom is passed through unchanged,
            // null included.
            data?.getMyAccountUserReservations()?.let {
                BookingResult(it.reservations()?.map { Booking(it) }.orEmpty())
            }
        }
    }
}
