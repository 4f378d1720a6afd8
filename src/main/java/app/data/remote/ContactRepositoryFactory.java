package app.data.remote;

import ac.a_2;
import app.stations.RecentLocationStore;
import ya.d_2;

/**
 * Produces LocationRepository instances, each wrapping the RecentLocationStore the provider
 * returns.
 */
public final class ContactRepositoryFactory implements d_2<LocationRepository> {

    private final a_2<RecentLocationStore> provider;

    public ContactRepositoryFactory(a_2<RecentLocationStore> provider) {
        this.provider = provider;
    }

    public static ContactRepositoryFactory create(a_2<RecentLocationStore> provider) {
        return new ContactRepositoryFactory(provider);
    }

    public static LocationRepository newInstance(RecentLocationStore source) {
        return new LocationRepository(source);
    }

    @Override
    public LocationRepository get() {
        // Creates a new repository on every call; nothing is cached here.
        return newInstance(this.provider.get());
    }

}
