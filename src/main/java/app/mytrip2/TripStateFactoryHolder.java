/*
 * Builds TripStatisticsFragment instances ready for use. get constructs the fragment, sets its
 * Android injector, and then uses TripStateInjector to store the view-model factory, a
 * CountryRepository and a ResourceProvider in its fields. Each call resolves all four providers
 * anew and returns a distinct fragment.
 */
package app.mytrip2;

import javax.inject.Provider;
import app.countries.CountryRepository;
import app.locale.ResourceProvider;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

public final class TripStateFactoryHolder implements Factory<TripStatisticsFragment>{
    private final Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider;

    private final Provider<TripViewModelFactory> tripViewModelFactoryProvider;

    private final Provider<CountryRepository> countryRepositoryProvider;

    private final Provider<ResourceProvider> resourceProvider;

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    public TripStateFactoryHolder(Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider, Provider<TripViewModelFactory> tripViewModelFactoryProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
        this.serviceInjectorProvider = serviceInjectorProvider;
        this.tripViewModelFactoryProvider = tripViewModelFactoryProvider;
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public TripStatisticsFragment get() {
        // The steps run in a fixed order: Android injector, view-model factory, country
        // repository, resource provider. Java stops at the first exception, so a failing provider
        // leaves the later fields unset and the fragment is not returned.
        TripStatisticsFragment instance = newInstance();
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.serviceInjectorProvider.get());
        TripStateInjector.setTripModel(instance, this.tripViewModelFactoryProvider.get());
        // setPresenter stores the CountryRepository in the fragment's countryProvider field, and
        // setNavigator on the next line stores the ResourceProvider as languageProvider.
        TripStateInjector.setPresenter(instance, this.countryRepositoryProvider.get());
        TripStateInjector.setNavigator(instance, this.resourceProvider.get());
        return instance;
    }

    public static TripStateFactoryHolder create(Provider<DispatchingAndroidInjector<Object>> serviceInjectorProvider, Provider<TripViewModelFactory> tripViewModelFactoryProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<ResourceProvider> resourceProvider) {
        return new TripStateFactoryHolder(serviceInjectorProvider, tripViewModelFactoryProvider, countryRepositoryProvider, resourceProvider);
    }


    public static TripStatisticsFragment newInstance() {
        return new TripStatisticsFragment();
    }
}
