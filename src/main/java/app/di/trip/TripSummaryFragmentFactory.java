/*
 * Dagger factory for TripDetailMapFragment. Each get() call constructs a new fragment, gives it
 * the DispatchingAndroidInjector from injectorProvider, then sets its viewModelFactory to a
 * TripViewModelFactory from presenterProvider through TripSummaryFragmentInjector.
 */
package app.di.trip;

import app.mytrip2.TripViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.android.support.DaggerFragment_MembersInjector;

public final class TripSummaryFragmentFactory implements Factory<TripDetailMapFragment> {

    private final Provider<dagger.android.DispatchingAndroidInjector<Object>> injectorProvider;

    private final Provider<TripViewModelFactory> presenterProvider;

    public TripSummaryFragmentFactory(
            Provider<dagger.android.DispatchingAndroidInjector<Object>> injectorProvider,
            Provider<TripViewModelFactory> presenterProvider
    ) {

        this.injectorProvider = injectorProvider;

        this.presenterProvider = presenterProvider;
    }

    /**
     * Static form of the constructor; both providers are forwarded unchanged.
     */
    public static TripSummaryFragmentFactory create(
            Provider<dagger.android.DispatchingAndroidInjector<Object>> injectorProvider,
            Provider<TripViewModelFactory> presenterProvider
    ) {

        return new TripSummaryFragmentFactory(injectorProvider, presenterProvider);
    }

    /**
     * Bare construction; a fragment made only here has neither its injector nor its view model
     * factory set.
     */
    public static TripDetailMapFragment newTripSummaryFragment() {

        return new TripDetailMapFragment();
    }

    @Override
    public TripDetailMapFragment get() {

        TripDetailMapFragment instance = newTripSummaryFragment();

        // Same order as TripDetailFragmentFactory: DaggerFragment_MembersInjector.injectAndroidInjector first, then the view model factory.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());

        // presenterProvider.get() runs once per get(), so whether fragments share a
        // TripViewModelFactory depends on how that provider is bound.
        TripSummaryFragmentInjector.setPresenter(instance, presenterProvider.get());

        return instance;
    }
}
