/*
 * Reads both providers on each get(), so the fragment receives whatever instances they return at
 * that moment. The Android injector is set through DaggerFragment_MembersInjector and the view
 * model factory through StationsMapFragmentInjector, which writes the fragment's field directly.
 */
package app.stationmap;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.android.support.DaggerFragment_MembersInjector;

/**
 * Builds StationsMapFragment, and every get() yields a new fragment.
 */
public final class StationsMapFragmentFactory implements Factory<StationsMapFragment> {
    /**
     * Both providers are read only inside get(), never in the constructor.
     */
    private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;
    private final Provider<StationsViewModelFactory> viewModelFactoryProvider;

    public StationsMapFragmentFactory(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<StationsViewModelFactory> viewModelFactoryProvider) {
        this.injectorProvider = injectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public StationsMapFragment get() {
        // Both injections run before the instance is returned, so a caller never receives a
        // fragment whose viewModelFactory is unset.
        StationsMapFragment instance = newStationsMapFragment();
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());
        StationsMapFragmentInjector.injectPresenter(instance, viewModelFactoryProvider.get());
        return instance;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static StationsMapFragmentFactory create(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<StationsViewModelFactory> viewModelFactoryProvider) {
        return new StationsMapFragmentFactory(injectorProvider, viewModelFactoryProvider);
    }

    /**
     * Bare construction with no injection; a fragment from here has neither field set until the
     * injectors run.
     */
    public static StationsMapFragment newStationsMapFragment() {
        return new StationsMapFragment();
    }
}
