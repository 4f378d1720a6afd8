package app.trips2;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;

import app.providers.DispatcherProvider;
import app.auth.CognitoAuthProvider;

import ac.a_2;
import ya.d_2;

/**
 * Produces a UserAddressAwsDataSource. Despite the parameter and field names, the inputs are a
 * DispatcherProvider, a CognitoAuthProvider and the AppSync client.
 */
public final class ForceUpdateStoreFactory implements d_2<UserAddressAwsDataSource> {
    private final a_2<DispatcherProvider> storageProvider;
    private final a_2<CognitoAuthProvider> mapperProvider;
    private final a_2<AWSAppSyncClient> clientProvider;

    public ForceUpdateStoreFactory(a_2<DispatcherProvider> dataStorage, a_2<CognitoAuthProvider> cognitoConverter, a_2<AWSAppSyncClient> clientProvider) {
        this.storageProvider = dataStorage;
            this.mapperProvider = cognitoConverter;
        this.clientProvider = clientProvider;
    }

    public static ForceUpdateStoreFactory create(a_2<DispatcherProvider> service, a_2<CognitoAuthProvider> cognitoConverter, a_2<AWSAppSyncClient> clientProvider) {
        return new ForceUpdateStoreFactory(service, cognitoConverter, clientProvider);
    }

    public static UserAddressAwsDataSource newStore(DispatcherProvider dataStorage, CognitoAuthProvider cognitoConverter, AWSAppSyncClient client) {
        return new UserAddressAwsDataSource(dataStorage, cognitoConverter, client);
    }

    @Override
    public UserAddressAwsDataSource get() {
        // Every provider is read on each call, so each get() builds a new data source. The
        // argument order must match the constructor.
        return newStore(this.storageProvider.get(), this.mapperProvider.get(), this.clientProvider.get());
    }
}
