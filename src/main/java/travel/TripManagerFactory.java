/*
 * Builds TripManager instances for dependency injection. Each get() creates an empty manager with
 * the no-argument constructor, then takes one object from each of the nine providers and hands it
 * to the members injector, which fills the matching field. Providers are stored at construction
 * and not read until get(), so whether managers get fresh or shared dependencies depends on how
 * each provider is scoped.
 */
package travel;

import javax.inject.Provider;
import dagger.internal.Factory;

import api.JourneyShareApi;

import app.auth.CognitoAuthProvider;

import app.injection.ImageCache;

import login.config.AppConfig;

import app.network.graphql.NetworkUtils;

import app.scheduler.SchedulerProvider;

import app.ui2.ProviderPreferences;

import app.data.remote.DelegatingItemRepository;
import app.data.remote.DelegatingTicketRepository;

public final class TripManagerFactory implements Factory<TripManager> {

    private final Provider<ImageCache> responseProvider;
    private final Provider<CognitoAuthProvider> locationProvider;
    private final Provider<SchedulerProvider> repositoryProvider;
    private final Provider<DelegatingItemRepository> ticketProvider;
    private final Provider<DelegatingTicketRepository> plannerProvider;
    private final Provider<JourneyShareApi> apiProvider;
    private final Provider<AppConfig> regionProvider;
    private final Provider<ProviderPreferences> localeProvider;
    private final Provider<NetworkUtils> connectivityProvider;

    /**
     * The parameter order differs from the field declaration order; callers must follow this
     * order, and create passes its arguments the same way.
     */
    public TripManagerFactory(Provider<JourneyShareApi> apiProvider,
                              Provider<SchedulerProvider> repositoryProvider,
                              Provider<DelegatingTicketRepository> plannerProvider,
                              Provider<DelegatingItemRepository> ticketProvider,
                              Provider<CognitoAuthProvider> locationProvider,
                              Provider<NetworkUtils> connectivityProvider,
                              Provider<ProviderPreferences> localeProvider,
                              Provider<AppConfig> regionProvider,
                              Provider<ImageCache> responseProvider) {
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

    /**
     * Each call returns a new TripManager with its own subscription sets, so separate managers
     * never cancel each other's requests.
     */
    @Override
    public TripManager get() {
        // The instance is usable only after all nine injections below, since every TripManager
        // loader reads these fields.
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
     * A static shortcut for the constructor with the same nine providers in the same order.
     */
    public static TripManagerFactory create(Provider<JourneyShareApi> apiProvider,
                                            Provider<SchedulerProvider> repositoryProvider,
                                            Provider<DelegatingTicketRepository> plannerProvider,
                                            Provider<DelegatingItemRepository> ticketProvider,
                                            Provider<CognitoAuthProvider> locationProvider,
                                            Provider<NetworkUtils> connectivityProvider,
                                            Provider<ProviderPreferences> localeProvider,
                                            Provider<AppConfig> regionProvider,
                                            Provider<ImageCache> responseProvider) {
        return new TripManagerFactory(apiProvider, repositoryProvider, plannerProvider,
                ticketProvider, locationProvider, connectivityProvider, localeProvider, regionProvider, responseProvider);
    }

    /**
     * Returns a manager with every dependency null; it must be injected before any loader runs, or
     * the loaders throw NullPointerException.
     */
    public static TripManager newInstance() {
        return new TripManager();
    }
}
