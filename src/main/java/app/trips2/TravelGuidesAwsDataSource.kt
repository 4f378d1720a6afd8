/*
 * Fetches every green route page by page through AppSync on the IO dispatcher and turns each
 * returned entry into a GuideRoute. getAllGreenRoutes drives the loop, starting at offset 0 and
 * feeding each page's nextFrom back into getGreenRoutes until paging ends.
 */
package app.trips2

import app.graphql.GetAllDeuGreenRoutesQuery
import app.locale.CountryNames
import app.network.graphql.toDeferred
import app.providers.DispatcherProvider
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import guide.GuideRoute
import kotlinx.coroutines.withContext

class TravelGuidesAwsDataSource(
    private val dispatcherProvider: DispatcherProvider,
    private val awsAppSyncClient: AWSAppSyncClient
) {

    suspend fun getAllGreenRoutes(responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher): List<GuideRoute> {
        return withContext(dispatcherProvider.io) {
            val collectedData = mutableListOf<GuideRoute>()
            // Example: pages answering nextFrom 100 and then 0 give two requests, at offsets 0 and
            // 100, with their routes kept in that order.
            var getGreenRoutesQuery = getGreenRoutes(0, responseFetcher)
            // Keep fetching pages until the server reports no further page.
            while (getGreenRoutesQuery != null) {
                // A page whose greenRoutes is null adds nothing, but paging still continues from
                // its nextFrom.
                getGreenRoutesQuery.greenRoutes?.map { GuideRoute(it) }?.let { collectedData.addAll(it) }
                // A nextFrom of 0 or null ends paging, and so does a null page result.
                if (getGreenRoutesQuery.nextFrom == null || getGreenRoutesQuery.nextFrom == 0) {
                    break
                }
                getGreenRoutesQuery = getGreenRoutes(getGreenRoutesQuery.nextFrom ?: 0, responseFetcher)
            }

            collectedData
        }
    }

    /**
     * Requests one page of up to 100 routes in the default language. A null data payload gives
     * null, which ends the loop in getAllGreenRoutes.
     */
    private suspend fun getGreenRoutes(
        nextFrom: Int,
        responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher
    ) : GetAllDeuGreenRoutesQuery.GetAllDeuGreenRoutes? {
        val requestWrapper =
            awsAppSyncClient.query(
                GetAllDeuGreenRoutesQuery.builder()
                    .setLimit(100)
                    .setNextFrom(nextFrom)
                    .setRequestLanguage(CountryNames.defaultLanguage)
                    .build()
            ).responseFetcher(responseFetcher)


        val response = requestWrapper.toDeferred()
        val data = response.data()
        return data?.allDeuGreenRoutes
    }

    companion object {
    }
}
