/*
 * Dagger factory that builds a LocationRepository from a RecentLocationStore obtained through a
 * Provider.
 */
package app.data.remote;

import javax.inject.Provider;
import app.stations.RecentLocationStore;
import dagger.internal.Factory;

public final class ContactRepositoryFactory implements Factory<LocationRepository> {

    private final Provider<RecentLocationStore> provider;

    public ContactRepositoryFactory(Provider<RecentLocationStore> provider) {
        this.provider = provider;
    }

    /**
     * Static entry point that only wraps the given provider.
     */
    public static ContactRepositoryFactory create(Provider<RecentLocationStore> provider) {
        return new ContactRepositoryFactory(provider);
    }

    public static LocationRepository newInstance(RecentLocationStore source) {
        return new LocationRepository(source);
    }

    @Override
    public LocationRepository get() {
        // Asks the provider for a store on every call and builds a new repository each time.
        return newInstance(this.provider.get());
    }

}
