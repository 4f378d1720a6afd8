/*
 * Exposes release notes as a plain string by passing the caller's Apollo ResponseFetcher through
 * to ReleaseNotesRepository.
 */
package app.data.remote

import app.trips2.ReleaseNotesRepository
import com.apollographql.apollo.fetcher.ResponseFetcher

class AwsStringRepository(
    private val awsDataSource: ReleaseNotesRepository
) {
    suspend fun fetchStringValue(responseFetcher: ResponseFetcher): String =
        awsDataSource.fetchReleaseNotes(responseFetcher)
}
