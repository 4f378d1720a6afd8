/*
 * Dagger factory for UserAddressAwsDataSource. It reads a DispatcherProvider, a
 * CognitoAuthProvider and an AWSAppSyncClient from its providers and passes them to the
 * constructor in that order.
 */
package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.providers.DispatcherProvider;
import app.auth.CognitoAuthProvider;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ForceUpdateStoreFactory implements Factory<UserAddressAwsDataSource> {
    private final Provider<DispatcherProvider> storageProvider;
    private final Provider<CognitoAuthProvider> mapperProvider;
    private final Provider<AWSAppSyncClient> clientProvider;

    public ForceUpdateStoreFactory(Provider<DispatcherProvider> dataStorage, Provider<CognitoAuthProvider> cognitoConverter, Provider<AWSAppSyncClient> clientProvider) {
        this.storageProvider = dataStorage;
            this.mapperProvider = cognitoConverter;
        this.clientProvider = clientProvider;
    }

    public static ForceUpdateStoreFactory create(Provider<DispatcherProvider> service, Provider<CognitoAuthProvider> cognitoConverter, Provider<AWSAppSyncClient> clientProvider) {
        return new ForceUpdateStoreFactory(service, cognitoConverter, clientProvider);
    }

    /**
     * Static, so callers outside Dagger can build the store from instances they already hold, in
     * the same argument order as get uses.
     */
    public static UserAddressAwsDataSource newStore(DispatcherProvider dataStorage, CognitoAuthProvider cognitoConverter, AWSAppSyncClient client) {
        return new UserAddressAwsDataSource(dataStorage, cognitoConverter, client);
    }

    @Override
    public UserAddressAwsDataSource get() {
        // Each call builds a new UserAddressAwsDataSource. The providers are read in the order
        // storage, mapper, client to match the constructor's parameters.
        return newStore(this.storageProvider.get(), this.mapperProvider.get(), this.clientProvider.get());
    }
}
