package app.di.trip;

import app.mytrip2.TripViewModelFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import xa.j_2;

public final class TripSummaryFragmentFactory implements Factory<TripDetailMapFragment> {

    private final Provider<wa.e_2<Object>> injectorProvider;

    private final Provider<TripViewModelFactory> presenterProvider;

    public TripSummaryFragmentFactory(
            Provider<wa.e_2<Object>> injectorProvider,
            Provider<TripViewModelFactory> presenterProvider
    ) {

        this.injectorProvider = injectorProvider;

        this.presenterProvider = presenterProvider;
    }

    public static TripSummaryFragmentFactory create(
            Provider<wa.e_2<Object>> injectorProvider,
            Provider<TripViewModelFactory> presenterProvider
    ) {

        return new TripSummaryFragmentFactory(injectorProvider, presenterProvider);
    }

    public static TripDetailMapFragment newTripSummaryFragment() {

        return new TripDetailMapFragment();
    }

    @Override
    public TripDetailMapFragment get() {

        // Each call creates and injects a new TripDetailMapFragment; nothing is cached.
        TripDetailMapFragment instance = newTripSummaryFragment();

        // Same order as TripDetailFragmentFactory: j_2.a first, then the view model factory.
        j_2.a(instance, injectorProvider.get());

        TripSummaryFragmentInjector.setPresenter(instance, presenterProvider.get());

        return instance;
    }
}
