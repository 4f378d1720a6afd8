/*
 * Creates TripMultiTravelMapFragment instances with their members filled in. get makes the
 * fragment, sets its Android injector, and then sets its view-model factory and AppConfig through
 * TripMultiTravelMapFragmentInjector.
 */
package app.mytrip2;

import javax.inject.Provider;
import login.config.AppConfig;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

public final class TripStateFactory implements Factory<TripMultiTravelMapFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider;

    private final Provider<TripViewModelFactory> tripViewModelFactoryProvider;

    private final Provider<AppConfig> appConfigProvider;

    /**
     * Stores the three providers without calling them.
     */
    public TripStateFactory(Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider, Provider<TripViewModelFactory> tripViewModelFactoryProvider, Provider<AppConfig> appConfigProvider) {
        this.serviceInjectorProvider = serviceInjectorProvider;
        this.tripViewModelFactoryProvider = tripViewModelFactoryProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public TripMultiTravelMapFragment get() {
        // Every call builds a new fragment and calls each provider once, in the order injector,
        // view-model factory, AppConfig. If one of them throws, the later members stay unset and
        // no fragment is returned.
        TripMultiTravelMapFragment instance = newInstance();
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, serviceInjectorProvider.get());
        TripMultiTravelMapFragmentInjector.setTripModel(instance, this.tripViewModelFactoryProvider.get());
        TripMultiTravelMapFragmentInjector.setRepository(instance, this.appConfigProvider.get());
        return instance;
    }

    public static TripStateFactory create(Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider, Provider<TripViewModelFactory> tripViewModelFactoryProvider, Provider<AppConfig> appConfigProvider) {
        return new TripStateFactory(serviceInjectorProvider, tripViewModelFactoryProvider, appConfigProvider);
    }

    @SuppressWarnings("WeakerAccess")
    public static TripMultiTravelMapFragment newInstance() {
        return new TripMultiTravelMapFragment();
    }
}
