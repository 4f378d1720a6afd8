package app.trips2;

/**
 * Each get() asks the holder for a data source and builds a new GreenRoutesRepository around it.
 */
public final class SyncWrapperFactory implements ya.d_2<GreenRoutesRepository> {
    private final ac.a_2<TravelGuidesAwsDataSource> serviceProvider;

    public SyncWrapperFactory(ac.a_2<TravelGuidesAwsDataSource> provider) {
        this.serviceProvider = provider;
    }

    public static SyncWrapperFactory create(ac.a_2<TravelGuidesAwsDataSource> provider) {
        return new SyncWrapperFactory(provider);
    }

    public static GreenRoutesRepository newInstance(TravelGuidesAwsDataSource service) {
        return new GreenRoutesRepository(service);
    }

    @Override
    public GreenRoutesRepository get() {
        return newInstance(this.serviceProvider.get());
    }
}
