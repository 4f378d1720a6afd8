/*
 * Loads release-notes HTML for the current default language, account setting and app version
 * through AppSync, bridging the callback-based query into a suspend function. The caller picks the
 * response fetcher, so cache behaviour is chosen per call. Both lateinit fields must be set before
 * fetchReleaseNotes is called.
 */
package app.trips2

import app.graphql.GetReleaseNotesQuery
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import app.locale.CountryNames
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import login.config.AppConfig
import app.exception.NotFoundException

class ReleaseNotesRepository {

    lateinit var awsAppSyncClient: AWSAppSyncClient

    lateinit var variantConfigs: AppConfig

    /**
     * suspendCoroutine suspends until the callback resumes it. The version sent is the text before
     * the first '-', so "5.12.0" stays "5.12.0" and "5.12.0-beta" would become "5.12.0".
     */
    suspend fun fetchReleaseNotes(responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher): String =
        suspendCoroutine { continuation ->
            val query = GetReleaseNotesQuery
                .newBuilder()
                .language(CountryNames.defaultLanguage)
                .deu(variantConfigs.isAccountEnabled)
                .platform("android")
                // version without any suffix after '-'
                .version("5.12.0".substringBefore('-'))
                .build()
            val callback = ReleaseNotesCallback(continuation)
            awsAppSyncClient.query(query)
                .responseFetcher(responseFetcher)
                .enqueue(callback)
        }

    companion object {

        /**
         * Resumes the waiting coroutine once per query, either with the HTML or with an exception.
         */
        private class ReleaseNotesCallback(
            val continuation: Continuation<String>
        ) : com.apollographql.apollo.GraphQLCall.Callback<GetReleaseNotesQuery.Data>() {

            /**
             * Network or parsing failures from Apollo are rethrown to the caller of
             * fetchReleaseNotes.
             */
            override fun onFailure(e: com.apollographql.apollo.exception.ApolloException) { continuation.resumeWithException(e) }

            override fun onResponse(response: com.apollographql.apollo.api.Response<GetReleaseNotesQuery.Data>) {
                val html = response.data()?.releaseNotes2?.html
                // Both a null chain (no data or no releaseNotes2) and an empty string end in
                // NotFoundException, so callers never receive blank notes.
                if (html.isNullOrEmpty()) {
                    continuation.resumeWithException(
                        NotFoundException("No release notes data found")
                    )
                } else {
                    continuation.resume(html)
                }
            }
        }
    }
}
