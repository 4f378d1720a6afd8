/*
 * Static setters, each writing its one argument into one HomeActivity field with no check, so a
 * null argument leaves that field null. The setters touch separate fields and share no state, so
 * the order they are called in does not matter. The field a setter fills is given by its
 * assignment and argument type, not by the method or parameter name.
 */
package app.home.ui;

import app.analytics.AnalyticsTracker;
import app.data.remote.JourneyRepository;
import app.di.factory.NorraLioFragment;
import app.di.journeys.JourneyDeleter;
import app.home2.HomeViewModel;
import app.items.di.TripOverviewFragment;
import app.menu.MoreFragment;
import app.network.graphql.NetworkUtils;
import app.networkchange.NetworkChangeViewModelFactory;
import app.preferences.GeneralPreferences;
import app.search.results.StationBoardFragment;
import app.timezone.SyncThrottle;
import app.pelravan.PelraVanFragment;

import nl.obrorex.eurail.ui.home.HomeActivity;

import travel.TripManager;

import dagger.Lazy;

public final class HomeActivityInjector {
    public static void setNavigator(HomeActivity activity, AnalyticsTracker analyticsViewModel) {
        activity.analyticsTracker = analyticsViewModel;
    }

    public static void setTripPresenter(HomeActivity activity, NetworkChangeViewModelFactory viewModelFactory) {
        activity.networkChangeViewModelFactory = viewModelFactory;
    }

    public static void setTabListener(HomeActivity activity, HomeViewModel.HomeViewModelFactory factory) {
        activity.homeViewModelFactory = factory;
    }

    /**
     * The SyncThrottle argument ends up in syncThrottle, although its parameter is called
     * viewModelFactory.
     */
    public static void setDialogHelper(HomeActivity activity, SyncThrottle viewModelFactory) {
        activity.syncThrottle = viewModelFactory;
    }

    /**
     * Stores the MoreFragment instance itself in moreFragment, so the activity receives a ready
     * object rather than a Lazy like norraLioFragmentLazy.
     */
    public static void setAnalytics(HomeActivity activity, MoreFragment component) {
        activity.moreFragment = component;
    }

    /**
     * Stores the Lazy wrapper itself, not a NorraLioFragment instance, so the field type must
     * stay Lazy<NorraLioFragment>.
     */
    public static void setUserProvider(HomeActivity activity, Lazy<NorraLioFragment> listViewModelFactory) {
        activity.norraLioFragmentLazy = listViewModelFactory;
    }

    public static void setItemList(HomeActivity activity, TripOverviewFragment component) {
        activity.tripOverviewFragment = component;
    }

    /**
     * Stores the NetworkUtils argument in networkUtils; the parameter name chipGroupHandler has no
     * bearing on the value.
     */
    public static void setBookingStore(HomeActivity activity, NetworkUtils chipGroupHandler) {
        activity.networkUtils = chipGroupHandler;
    }

    public static void setSearchProvider(HomeActivity activity, GeneralPreferences generalPreferences) {
        activity.generalPreferences = generalPreferences;
    }

    public static void setSessionManager(HomeActivity activity, JourneyDeleter itemDeleter) {
        activity.journeyDeleter = itemDeleter;
    }

    public static void setPriceCalculator(HomeActivity activity, TripManager manager) {
        activity.tripManager = manager;
    }

    public static void setRouter(HomeActivity activity, StationBoardFragment component) {
        activity.stationBoardFragment = component;
    }

    /**
     * A JourneyRepository goes into journeyRepository, while setSessionManager above fills
     * journeyDeleter; these are two separate fields.
     */
    public static void setSettingsStore(HomeActivity activity, JourneyRepository subcomponent) {
        activity.journeyRepository = subcomponent;
    }

    public static void setRegistrar(HomeActivity activity, PelraVanFragment component) {
        activity.pelraVanFragment = component;
    }
}
