/*
 * Dagger factory that assembles a StationsViewModelFactory from eight injected values. Each get()
 * pulls one value from every provider and builds a new StationsViewModelFactory, so whether those
 * values are shared between calls depends only on how the providers are scoped. create is the
 * static entry point that wraps the providers, and newStationsPresenter builds directly from
 * values already resolved.
 */
package app.stationmap;

import app.analytics.AnalyticsTracker;
import app.inject.data.AddFavouriteStation;
import app.inject.data.AddRecentStation;
import app.inject.data.FavouriteStations;
import app.inject.data.NearbyStations;
import app.inject.data.RecentStations;
import app.inject.data.RemoveFavouriteStation;
import app.inject.data.StationSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationsPresenterFactory implements Factory<StationsViewModelFactory> {
    /**
     * One provider per constructor argument of StationsViewModelFactory, left unresolved until
     * get() so each call obtains whatever the provider hands out at that time.
     */
    private final Provider<FavouriteStations> favouriteStationsProvider;
    private final Provider<RecentStations> recentStationsProvider;
    private final Provider<StationSearch> stationSearchProvider;
    private final Provider<AddRecentStation> addRecentStationProvider;
    private final Provider<NearbyStations> nearbyStationsProvider;
    private final Provider<AddFavouriteStation> addFavouriteStationProvider;
    private final Provider<RemoveFavouriteStation> removeFavouriteStationProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Stores the providers without calling them, so building this factory creates no dependencies.
     */
    public StationsPresenterFactory(Provider<FavouriteStations> favouriteStationsProvider, Provider<RecentStations> recentStationsProvider, Provider<StationSearch> stationSearchProvider, Provider<AddRecentStation> addRecentStationProvider, Provider<NearbyStations> nearbyStationsProvider, Provider<AddFavouriteStation> addFavouriteStationProvider, Provider<RemoveFavouriteStation> removeFavouriteStationProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.favouriteStationsProvider = favouriteStationsProvider;
        this.recentStationsProvider = recentStationsProvider;
        this.stationSearchProvider = stationSearchProvider;
        this.addRecentStationProvider = addRecentStationProvider;
        this.nearbyStationsProvider = nearbyStationsProvider;
        this.addFavouriteStationProvider = addFavouriteStationProvider;
        this.removeFavouriteStationProvider = removeFavouriteStationProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public StationsViewModelFactory get() {
        // Providers are called in parameter order; since all eight types differ, a swapped
        // argument fails to compile rather than injecting the wrong value.
        return newStationsPresenter(favouriteStationsProvider.get(), recentStationsProvider.get(), stationSearchProvider.get(), addRecentStationProvider.get(), nearbyStationsProvider.get(), addFavouriteStationProvider.get(), removeFavouriteStationProvider.get(), analyticsTrackerProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the providers in the same order.
     */
    public static StationsPresenterFactory create(Provider<FavouriteStations> favouriteStationsProvider, Provider<RecentStations> recentStationsProvider, Provider<StationSearch> stationSearchProvider, Provider<AddRecentStation> addRecentStationProvider, Provider<NearbyStations> nearbyStationsProvider, Provider<AddFavouriteStation> addFavouriteStationProvider, Provider<RemoveFavouriteStation> removeFavouriteStationProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new StationsPresenterFactory(favouriteStationsProvider, recentStationsProvider, stationSearchProvider, addRecentStationProvider, nearbyStationsProvider, addFavouriteStationProvider, removeFavouriteStationProvider, analyticsTrackerProvider);
    }

    /**
     * Builds one StationsViewModelFactory from resolved values, bypassing the providers; get()
     * delegates here so both paths build it the same way.
     */
    public static StationsViewModelFactory newStationsPresenter(FavouriteStations favouriteUseCase, RecentStations recentUseCase, StationSearch searchStationByNameUseCase, AddRecentStation addRecentStationUseCase, NearbyStations getNearStationsUseCase, AddFavouriteStation addStationToFavouriteUseCase, RemoveFavouriteStation removeStationFromFavouriteUseCase, AnalyticsTracker analyticsService) {
        return new StationsViewModelFactory(favouriteUseCase, recentUseCase, searchStationByNameUseCase, addRecentStationUseCase, getNearStationsUseCase, addStationToFavouriteUseCase, removeStationFromFavouriteUseCase, analyticsService);
    }
}
