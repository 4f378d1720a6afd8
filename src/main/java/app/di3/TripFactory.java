/*
 * Creates a new PagesLoader on every get call by pulling one value from each of four providers and
 * passing them to its constructor in a fixed order. All dependencies arrive through the
 * constructor rather than by member injection. newInstance lets a caller build a loader from ready
 * values without any providers.
 */
package app.di3;

import javax.inject.Provider;
import app.data.remote.DelegatingBookingRepository;
import app.scheduler.SchedulerProvider;
import app.ui2.ProviderPreferences;
import dagger.internal.Factory;
import login.config.AppConfig;

/**
 * Creates {@link PagesLoader} instances from the provided dependencies.
 */
public final class TripFactory implements Factory<PagesLoader> {
    private final Provider<SchedulerProvider> serviceProvider;
    private final Provider<DelegatingBookingRepository> storeProvider;
    private final Provider<AppConfig> clientProvider;
    private final Provider<ProviderPreferences> configProvider;
    public TripFactory(Provider<SchedulerProvider> serviceProvider, Provider<DelegatingBookingRepository> storeProvider, Provider<AppConfig> clientProvider,
                       Provider<ProviderPreferences> configProvider)
    {
        this.serviceProvider = serviceProvider;
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static TripFactory create(Provider<SchedulerProvider> serviceProvider, Provider<DelegatingBookingRepository> storeProvider,
                                     Provider<AppConfig> clientProvider, Provider<ProviderPreferences> configProvider)
    {
        return new TripFactory(serviceProvider, storeProvider, clientProvider, configProvider);
    }

    /**
     * The argument order must match the PagesLoader constructor: scheduler provider, booking
     * repository, app config, then provider preferences.
     */
    public static PagesLoader newInstance(SchedulerProvider service, DelegatingBookingRepository store, AppConfig client, ProviderPreferences config) {
        return new PagesLoader(service, store, client, config);
    }

    @Override
    public PagesLoader get() {
        // The providers are resolved here rather than in create, so each call may receive new
        // dependency instances.
        return newInstance(serviceProvider.get(), storeProvider.get(), clientProvider.get(), configProvider.get());
    }
}
