/*
 * Builds StationViewModel instances for ViewModelProvider, handing each one the seven data use
 * cases, the analytics tracker and a scheduler provider held by the factory. A request for any
 * class that is neither StationViewModel nor one of its supertypes makes create throw.
 */
package app.stationmap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.inject.data.AddFavouriteStation
import app.inject.data.AddRecentStation
import app.inject.data.FavouriteStations
import app.inject.data.NearbyStations
import app.inject.data.RecentStations
import app.inject.data.RemoveFavouriteStation
import app.inject.data.StationSearch
import app.scheduler.AppSchedulerProvider

/**
 * Needed because the created object is cast to the generic T.
 */
@Suppress("UNCHECKED_CAST")
class StationsViewModelFactory(
    private val favouriteUseCase: FavouriteStations,
    private val recentUseCase: RecentStations,
    private val searchStationByNameUseCase: StationSearch,
    private val addRecentStationUseCase: AddRecentStation,
    private val getNearStationsUseCase: NearbyStations,
    private val addStationToFavouriteUseCase: AddFavouriteStation,
    private val removeStationFromFavouriteUseCase: RemoveFavouriteStation,
    private val analyticsService: AnalyticsTracker
) : ViewModelProvider.Factory {
    /**
     * Fetched once when the factory is constructed and shared by every view model it creates.
     */
    private val schedulerProvider: AppSchedulerProvider = AppSchedulerProvider.getInstance()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for StationViewModel or any supertype of it, such as ViewModel itself.
        return if (modelClass.isAssignableFrom(StationViewModel::class.java)) {
            StationViewModel(
                favouriteUseCase,
                recentUseCase,
                searchStationByNameUseCase,
                addRecentStationUseCase,
                getNearStationsUseCase,
                addStationToFavouriteUseCase,
                removeStationFromFavouriteUseCase,
                analyticsService,
                schedulerProvider
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
