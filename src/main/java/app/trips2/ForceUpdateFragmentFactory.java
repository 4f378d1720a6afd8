package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

import ac.a_2;
import ya.d_2;

/**
 * Despite its name, this factory produces a TravelServicesRepository. Its client and config are
 * written after construction rather than passed in.
 */
public final class ForceUpdateFragmentFactory implements d_2<TravelServicesRepository> {
    private final a_2<AWSAppSyncClient> clientProvider;
    private final a_2<AppConfig> configProvider;

    public ForceUpdateFragmentFactory(a_2<AWSAppSyncClient> clientProvider, a_2<AppConfig> appConfigProvider) {
        this.clientProvider = clientProvider;
        this.configProvider = appConfigProvider;
    }

    public static ForceUpdateFragmentFactory create(a_2<AWSAppSyncClient> clientProvider, a_2<AppConfig> appConfigProvider) {
        return new ForceUpdateFragmentFactory(clientProvider, appConfigProvider);
    }

    public static TravelServicesRepository newFragment() {
        return new TravelServicesRepository();
    }

    @Override
    public TravelServicesRepository get() {
        // newFragment() leaves client and config unset, so both setters must run before the
        // instance is returned.
        TravelServicesRepository instance = newFragment();
        ForceUpdateFragmentInjector.setClient(instance, this.clientProvider.get());
        ForceUpdateFragmentInjector.setConfig(instance, this.configProvider.get());
        return instance;
    }
}
