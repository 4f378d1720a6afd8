package app.mytrip2;

import inject.Provider;
import injector.ServiceInjector;
import injectorsupport.CoreInjector;
import factory.Factory;

/**
 * Builds a TripListFragment. Each get creates a new fragment and resolves both providers afresh.
 */
public final class TripPresenterFactoryHolder implements Factory<TripListFragment>{
    private final Provider<ServiceInjector<Object>> serviceInjectorProvider;

    private final Provider<TripViewModelFactory> tripViewModelFactoryProvider;

    public TripPresenterFactoryHolder(Provider<ServiceInjector<Object>> serviceInjectorProvider, Provider<TripViewModelFactory> tripViewModelFactoryProvider) {
        this.serviceInjectorProvider = serviceInjectorProvider;
        this.tripViewModelFactoryProvider = tripViewModelFactoryProvider;
    }

    @Override
    public TripListFragment get() {
        TripListFragment instance = newInstance();
        // Runs before the setter, so the viewModelFactory set below wins if core injection also
        // writes that field.
        CoreInjector.injectMembers(instance, this.serviceInjectorProvider.get());
        TripPresenterInjector.setTripModel(instance, this.tripViewModelFactoryProvider.get());
        return instance;
    }

    public static TripPresenterFactoryHolder create(Provider<ServiceInjector<Object>> serviceInjectorProvider, Provider<TripViewModelFactory> tripViewModelFactoryProvider) {
        return new TripPresenterFactoryHolder(serviceInjectorProvider, tripViewModelFactoryProvider);
    }

    public static TripListFragment newInstance() {
        return new TripListFragment();
    }
}
