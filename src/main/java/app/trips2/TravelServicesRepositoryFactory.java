/*
 * Dagger factory for TravelServicesRepository. The repository is created empty and then receives
 * the AppSync client and the AppConfig as members through ForceUpdateFragmentInjector, so only
 * get() returns it fully set up.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class TravelServicesRepositoryFactory implements Factory<TravelServicesRepository> {
    private final Provider<AWSAppSyncClient> clientProvider;
    private final Provider<AppConfig> configProvider;

    public TravelServicesRepositoryFactory(Provider<AWSAppSyncClient> clientProvider, Provider<AppConfig> appConfigProvider) {
        this.clientProvider = clientProvider;
        this.configProvider = appConfigProvider;
    }

    public static TravelServicesRepositoryFactory create(Provider<AWSAppSyncClient> clientProvider, Provider<AppConfig> appConfigProvider) {
        return new TravelServicesRepositoryFactory(clientProvider, appConfigProvider);
    }

    /**
     * Returns a repository with neither a client nor a config set; get() sets both before handing
     * it out.
     */
    public static TravelServicesRepository newFragment() {
        return new TravelServicesRepository();
    }

    @Override
    public TravelServicesRepository get() {
        TravelServicesRepository instance = newFragment();
        // The client is set before the config, and each setter reads its provider only at this
        // point.
        ForceUpdateFragmentInjector.setClient(instance, this.clientProvider.get());
        ForceUpdateFragmentInjector.setConfig(instance, this.configProvider.get());
        return instance;
    }
}
