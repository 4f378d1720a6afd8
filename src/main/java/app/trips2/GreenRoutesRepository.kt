/*
 * Hands green route requests straight to the AWS data source, passing on the caller's response
 * fetcher unchanged.
 */
package app.trips2

import guide.GuideRoute

class GreenRoutesRepository(private val awsDataSource: TravelGuidesAwsDataSource) {

    suspend fun getGreenRoutes(responseFetcher: com.apollographql.apollo.fetcher.ResponseFetcher): List<GuideRoute> {
        return awsDataSource.getAllGreenRoutes(responseFetcher = responseFetcher)
    }
}
