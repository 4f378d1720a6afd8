/*
 * Builds a TripListFragment with its dependencies already set. get creates the fragment, injects
 * the DispatchingAndroidInjector through dagger's DaggerFragment members injector, and then sets
 * the view-model factory through TripPresenterInjector.
 */
package app.mytrip2;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

public final class TripPresenterFactoryHolder implements Factory<TripListFragment>{
    private final Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider;

    private final Provider<TripViewModelFactory> tripViewModelFactoryProvider;

    public TripPresenterFactoryHolder(Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider, Provider<TripViewModelFactory> tripViewModelFactoryProvider) {
        this.serviceInjectorProvider = serviceInjectorProvider;
        this.tripViewModelFactoryProvider = tripViewModelFactoryProvider;
    }

    @Override
    public TripListFragment get() {
        // Members are injected in a fixed order, the Android injector first and then the
        // view-model factory. Each get yields a new fragment and resolves both providers again.
        TripListFragment instance = newInstance();
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.serviceInjectorProvider.get());
        TripPresenterInjector.setTripModel(instance, this.tripViewModelFactoryProvider.get());
        return instance;
    }

    public static TripPresenterFactoryHolder create(Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider, Provider<TripViewModelFactory> tripViewModelFactoryProvider) {
        return new TripPresenterFactoryHolder(serviceInjectorProvider, tripViewModelFactoryProvider);
    }

    /**
     * A bare constructor call; the fragment it returns has no dependencies set until get's
     * injection steps run.
     */
    public static TripListFragment newInstance() {
        return new TripListFragment();
    }
}
