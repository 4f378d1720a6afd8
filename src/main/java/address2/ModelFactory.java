/*
 * Dagger factory that builds a UserAddressRepository around a UserAddressAwsDataSource, which it
 * reads from its provider only when get is called.
 */
package address2;

import app.trips2.UserAddressAwsDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelFactory implements Factory<UserAddressRepository> {
    private final Provider<UserAddressAwsDataSource> provider;

    public ModelFactory(Provider<UserAddressAwsDataSource> sourceProvider) {
        this.provider = sourceProvider;
    }

    public static ModelFactory create(Provider<UserAddressAwsDataSource> sourceProvider) {
        return new ModelFactory(sourceProvider);
    }

    public static UserAddressRepository newInstance(UserAddressAwsDataSource source) {
        return new UserAddressRepository(source);
    }

    @Override
    public UserAddressRepository get() {
        // Each call reads the provider and builds a new repository; whether the data source is
        // shared depends on how that provider is scoped.
        return newInstance(provider.get());
    }
}
