/*
 * Dagger factory that wraps whatever TravelGuidesAwsDataSource its provider supplies in a new
 * GreenRoutesRepository.
 */
package app.trips2;

/**
 * Each get() asks the holder for a data source and builds a new GreenRoutesRepository around it.
 */
public final class GreenRoutesRepositoryFactory implements dagger.internal.Factory<GreenRoutesRepository> {
    private final javax.inject.Provider<TravelGuidesAwsDataSource> serviceProvider;

    public GreenRoutesRepositoryFactory(javax.inject.Provider<TravelGuidesAwsDataSource> provider) {
        this.serviceProvider = provider;
    }

    public static GreenRoutesRepositoryFactory create(javax.inject.Provider<TravelGuidesAwsDataSource> provider) {
        return new GreenRoutesRepositoryFactory(provider);
    }

    /**
     * Needs no provider.
     */
    public static GreenRoutesRepository newInstance(TravelGuidesAwsDataSource service) {
        return new GreenRoutesRepository(service);
    }

    @Override
    public GreenRoutesRepository get() {
        // The provider is asked again on each call, so repositories share a data source only if
        // the provider returns the same one.
        return newInstance(this.serviceProvider.get());
    }
}
