package app.stationmap;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.android.support.DaggerFragment_MembersInjector;

/**
 * Builds StationsMapFragment, not a travel planner, and every get() yields a new fragment.
 */
public final class PelraVanFactory implements Factory<StationsMapFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;
    private final Provider<StationsViewModelFactory> viewModelFactoryProvider;

    public PelraVanFactory(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<StationsViewModelFactory> viewModelFactoryProvider) {
        this.injectorProvider = injectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public StationsMapFragment get() {
        // Both injections run before the instance is returned, so a caller never receives a
        // fragment whose viewModelFactory is unset.
        StationsMapFragment instance = newPelraVan();
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
        PelraVanInjector.injectPresenter(instance, viewModelFactoryProvider.get());
        return instance;
    }

    public static PelraVanFactory create(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<StationsViewModelFactory> viewModelFactoryProvider) {
        return new PelraVanFactory(injectorProvider, viewModelFactoryProvider);
    }

    public static StationsMapFragment newPelraVan() {
        return new StationsMapFragment();
    }
}
