/*
 * Dagger factory that builds a ForceUpdateRepositoryImpl with its no-argument constructor and then
 * fills its client and config fields through ForceUpdateRepositoryInjector. On each get call it
 * reads fresh values from both providers.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ForceUpdateRepositoryFactory implements Factory<ForceUpdateRepositoryImpl> {
    private final Provider<AWSAppSyncClient> clientProvider;
    private final Provider<AppConfig> configProvider;

    public ForceUpdateRepositoryFactory(Provider<AWSAppSyncClient> clientProvider, Provider<AppConfig> appConfigProvider) {
        this.clientProvider = clientProvider;
        this.configProvider = appConfigProvider;
    }

    public static ForceUpdateRepositoryFactory create(Provider<AWSAppSyncClient> clientProvider, Provider<AppConfig> appConfigProvider) {
        return new ForceUpdateRepositoryFactory(clientProvider, appConfigProvider);
    }

    public static ForceUpdateRepositoryImpl newRepository() {
        return new ForceUpdateRepositoryImpl();
    }

    @Override
    public ForceUpdateRepositoryImpl get() {
        // The new instance has null client and config until both setters below run, so a
        // repository taken straight from newRepository cannot run its query.
        ForceUpdateRepositoryImpl instance = newRepository();
        ForceUpdateRepositoryInjector.setClient(instance, this.clientProvider.get());
        ForceUpdateRepositoryInjector.setConfig(instance, this.configProvider.get());
        return instance;
    }
}
