package travel;

import ac.a_2;
import ya.d_2;

import api.JourneyShareApi;

import app.auth.CognitoAuthProvider;

import app.injection.ImageCache;

import login.config.AppConfig;

import app.network.graphql.NetworkUtils;

import app.scheduler.SchedulerProvider;

import app.ui2.ProviderPreferences;

import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;

/**
 * Every get() builds a new TripManager and calls each provider's get() once for it.
 */
public final class TripManagerFactory implements d_2<TripManager> {

    private final a_2<ImageCache> responseProvider;
    private final a_2<CognitoAuthProvider> locationProvider;
    private final a_2<SchedulerProvider> repositoryProvider;
    private final a_2<DelegatingItemRepository> ticketProvider;
    private final a_2<DelegatingTicketRepository> plannerProvider;
    private final a_2<JourneyShareApi> apiProvider;
    private final a_2<AppConfig> regionProvider;
    private final a_2<ProviderPreferences> localeProvider;
    private final a_2<NetworkUtils> connectivityProvider;

    /**
     * Parameter order differs from field order, but each parameter has its own type argument, so
     * swapped arguments fail to compile.
     */
    public TripManagerFactory(a_2<JourneyShareApi> apiProvider,
                              a_2<SchedulerProvider> repositoryProvider,
                              a_2<DelegatingTicketRepository> plannerProvider,
                              a_2<DelegatingItemRepository> ticketProvider,
                              a_2<CognitoAuthProvider> locationProvider,
                              a_2<NetworkUtils> connectivityProvider,
                              a_2<ProviderPreferences> localeProvider,
                              a_2<AppConfig> regionProvider,
                              a_2<ImageCache> responseProvider) {
        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
        this.plannerProvider = plannerProvider;
        this.ticketProvider = ticketProvider;
        this.locationProvider = locationProvider;
        this.connectivityProvider = connectivityProvider;
        this.localeProvider = localeProvider;
        this.regionProvider = regionProvider;
        this.responseProvider = responseProvider;
    }

    @Override
    public TripManager get() {
        // The instance starts with all fields null; the nine inject calls below must all run
        // before it is returned, or its methods throw NullPointerException.
        TripManager instance = newInstance();
        TripManagerMembersInjector.injectTripService(instance, apiProvider.get());
        TripManagerMembersInjector.injectDataSource(instance, repositoryProvider.get());
        TripManagerMembersInjector.injectPlannerService(instance, plannerProvider.get());
        TripManagerMembersInjector.injectTicketService(instance, ticketProvider.get());
        TripManagerMembersInjector.injectLocationService(instance, locationProvider.get());
        TripManagerMembersInjector.injectConnectivity(instance, connectivityProvider.get());
        TripManagerMembersInjector.injectLocaleManager(instance, localeProvider.get());
        TripManagerMembersInjector.injectRegionChecker(instance, regionProvider.get());
        TripManagerMembersInjector.injectResponseHandler(instance, responseProvider.get());
        return instance;
    }

    /**
     * Takes the same nine providers in the same order as the constructor.
     */
    public static TripManagerFactory create(a_2<JourneyShareApi> apiProvider,
                                            a_2<SchedulerProvider> repositoryProvider,
                                            a_2<DelegatingTicketRepository> plannerProvider,
                                            a_2<DelegatingItemRepository> ticketProvider,
                                            a_2<CognitoAuthProvider> locationProvider,
                                            a_2<NetworkUtils> connectivityProvider,
                                            a_2<ProviderPreferences> localeProvider,
                                            a_2<AppConfig> regionProvider,
                                            a_2<ImageCache> responseProvider) {
        return new TripManagerFactory(apiProvider, repositoryProvider, plannerProvider,
                ticketProvider, locationProvider, connectivityProvider, localeProvider, regionProvider, responseProvider);
    }

    /**
     * Returns a bare TripManager with nothing injected; callers must set the fields themselves
     * before use.
     */
    public static TripManager newInstance() {
        return new TripManager();
    }
}
