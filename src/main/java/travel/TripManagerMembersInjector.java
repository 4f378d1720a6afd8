/*
 * Nine static setters each write one dependency into its own TripManager field, and the private
 * constructor keeps the class from being instantiated. Nothing checks for null or for a repeated
 * call, so a null is stored as it is and a second call overwrites the first.
 */
package travel;

import api.JourneyShareApi;
import app.auth.CognitoAuthProvider;
import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;
import app.injection.ImageCache;
import app.network.graphql.NetworkUtils;
import app.scheduler.SchedulerProvider;
import app.ui2.ProviderPreferences;
import login.config.AppConfig;

/**
 * Sets TripManager's package-private fields for TripManagerFactory, so it stays in TripManager's
 * package.
 */
public final class TripManagerMembersInjector {

    private TripManagerMembersInjector() {
    }

    public static void injectTripService(TripManager instance, JourneyShareApi tripService) {
        instance.tripService = tripService;
    }

    /**
     * The parameter type, not the name, says what each field holds: injectDataSource takes a
     * SchedulerProvider, injectLocationService a CognitoAuthProvider, injectRegionChecker an
     * AppConfig and injectResponseHandler an ImageCache.
     */
    public static void injectDataSource(TripManager instance, SchedulerProvider dataSource) {
        instance.dataSource = dataSource;
    }

    public static void injectPlannerService(TripManager instance, DelegatingTicketRepository plannerService) {
        instance.plannerService = plannerService;
    }

    public static void injectTicketService(TripManager instance, DelegatingItemRepository ticketService) {
        instance.ticketService = ticketService;
    }

    public static void injectLocationService(TripManager instance, CognitoAuthProvider locationService) {
        instance.locationService = locationService;
    }

    public static void injectConnectivity(TripManager instance, NetworkUtils connectivity) {
        instance.connectivity = connectivity;
    }

    public static void injectLocaleManager(TripManager instance, ProviderPreferences localeManager) {
        instance.localeManager = localeManager;
    }

    public static void injectRegionChecker(TripManager instance, AppConfig regionChecker) {
        instance.regionChecker = regionChecker;
    }

    public static void injectResponseHandler(TripManager instance, ImageCache responseHandler) {
        instance.responseHandler = responseHandler;
    }
}
