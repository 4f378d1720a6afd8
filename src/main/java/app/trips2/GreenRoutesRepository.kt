package app.trips2

import guide.GuideRoute

class GreenRoutesRepository(private val awsDataSource: TravelGuidesAwsDataSource) {

    /**
     * Passes the fetcher through unchanged. Paging and the IO dispatcher are handled by
     * TravelGuidesAwsDataSource.
     */
    suspend fun getGreenRoutes(responseFetcher: j3.a_2): List<GuideRoute> {
        return awsDataSource.getAllGreenRoutes(responseFetcher = responseFetcher)
    }
}
