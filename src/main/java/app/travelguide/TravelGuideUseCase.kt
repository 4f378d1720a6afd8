/*
 * Loads green routes and travel tip pages from two repositories using AppSync's cache-first
 * fetcher. Any exception from either load becomes one of two LoadFailure objects, chosen by
 * whether the device is connected when the failure is caught.
 */
package app.travelguide

import app.data.JourneyRepository
import app.network.graphql.NetworkUtils
import app.trips2.GreenRoutesRepository
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import guide.GuideRoute
import guide.GuideTip
import kotlinx.coroutines.rx2.await

class TravelGuideUseCase(private val repository: GreenRoutesRepository,
                         private val pagesRepository: JourneyRepository,
                         private val networkUtils: NetworkUtils) {

    suspend fun loadGreenRoutes() :List<GuideRoute> {
        return try {
            repository.getGreenRoutes(AppSyncResponseFetchers.CACHE_FIRST)
        }
        catch (e:Exception) {
            // The original exception is dropped; only connectivity at this moment decides which
            // failure the caller sees.
            if (networkUtils.isConnected()){ throw LoadFailure.ServerFailure } else { throw LoadFailure.NoInternet }
        }
    }

    suspend fun loadTravelTips(): List<GuideTip> {
        return try {
             // await suspends until the Rx source emits its pages, and each page is wrapped in a
             // GuideTip.
             pagesRepository.getGuideTipPages(AppSyncResponseFetchers.CACHE_FIRST).await().map { GuideTip(it) }
        }
        catch (e:Exception) {
            if (networkUtils.isConnected()) throw LoadFailure.ServerFailure  else throw LoadFailure.NoInternet
        }
    }

    /**
     * These are singleton objects, so callers can match them with when or compare them by
     * identity.
     */
    sealed class LoadFailure : Exception() {
        object ServerFailure : TravelGuideUseCase.LoadFailure()
        object NoInternet : TravelGuideUseCase.LoadFailure()
    }
}
