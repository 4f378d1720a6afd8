package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import login.config.AppConfig;

import ac.a_2;
import ya.d_2;

/**
 * newRepository() builds a ForceUpdateRepositoryImpl with no arguments, so client and config are
 * set afterwards through the injector.
 */
public final class ForceUpdateRepositoryFactory implements d_2<ForceUpdateRepositoryImpl> {
    private final a_2<AWSAppSyncClient> clientProvider;
    private final a_2<AppConfig> configProvider;

    public ForceUpdateRepositoryFactory(a_2<AWSAppSyncClient> clientProvider, a_2<AppConfig> appConfigProvider) {
        this.clientProvider = clientProvider;
        this.configProvider = appConfigProvider;
    }

    public static ForceUpdateRepositoryFactory create(a_2<AWSAppSyncClient> clientProvider, a_2<AppConfig> appConfigProvider) {
        return new ForceUpdateRepositoryFactory(clientProvider, appConfigProvider);
    }

    public static ForceUpdateRepositoryImpl newRepository() {
        return new ForceUpdateRepositoryImpl();
    }

    @Override
    public ForceUpdateRepositoryImpl get() {
        // Both setters must run before returning, because a repository without them fails on its
        // first query.
        ForceUpdateRepositoryImpl instance = newRepository();
        ForceUpdateRepositoryInjector.setClient(instance, this.clientProvider.get());
        ForceUpdateRepositoryInjector.setConfig(instance, this.configProvider.get());
        return instance;
    }
}
