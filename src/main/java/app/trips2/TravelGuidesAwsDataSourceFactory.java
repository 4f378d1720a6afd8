/*
 * Dagger factory that builds a TravelGuidesAwsDataSource from a DispatcherProvider and an AppSync
 * client, passing both to its constructor. Each get() reads both providers and makes a new data
 * source.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.providers.DispatcherProvider;

public final class TravelGuidesAwsDataSourceFactory implements dagger.internal.Factory<TravelGuidesAwsDataSource> {

    /**
     * Supplies the DispatcherProvider, which the data source receives as its first argument.
     */
    private final javax.inject.Provider<DispatcherProvider> settingsProvider;
    private final javax.inject.Provider<AWSAppSyncClient> clientProvider;

    public TravelGuidesAwsDataSourceFactory(javax.inject.Provider<DispatcherProvider> settingsProvider, javax.inject.Provider<AWSAppSyncClient> clientProvider) {
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
    }

    public static TravelGuidesAwsDataSourceFactory create(javax.inject.Provider<DispatcherProvider> settingsProvider, javax.inject.Provider<AWSAppSyncClient> clientProvider) {
        return new TravelGuidesAwsDataSourceFactory(settingsProvider, clientProvider);
    }

    public static TravelGuidesAwsDataSource newInstance(DispatcherProvider dispatcherProvider, AWSAppSyncClient awsAppSyncClient) {
        return new TravelGuidesAwsDataSource(dispatcherProvider, awsAppSyncClient);
    }

    @Override
    public TravelGuidesAwsDataSource get() {
        // The provider order must match newInstance, with the dispatchers first and the client
        // second; the two types differ, so swapping them would not compile.
        return newInstance(this.settingsProvider.get(), this.clientProvider.get());
    }
}
