/*
 * Builds TripDetailListFragment instances for Dagger. Each get() call creates a new fragment, sets
 * its DispatchingAndroidInjector through DaggerFragment_MembersInjector, then fills its
 * viewModelFactory and analyticsService fields through TripDetailFragmentInjector. Each of the
 * three providers is queried once per get(), so whether the values are shared between fragments
 * depends on how those providers are bound.
 */
package app.di.trip;

import app.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.android.support.DaggerFragment_MembersInjector;

public final class TripDetailFragmentFactory implements Factory<TripDetailListFragment> {

    private final Provider<dagger.android.DispatchingAndroidInjector<Object>> injectorProvider;

    private final Provider<TravelDetailsViewModelFactory> storeProvider;

    private final Provider<AnalyticsTracker> navigatorProvider;

    public TripDetailFragmentFactory(
            Provider<dagger.android.DispatchingAndroidInjector<Object>> injectorProvider,
            Provider<TravelDetailsViewModelFactory> storeProvider,
            Provider<AnalyticsTracker> navigatorProvider
    ) {

        this.injectorProvider = injectorProvider;
        this.storeProvider = storeProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Static form of the constructor; the three providers are passed through in the same order.
     */
    public static TripDetailFragmentFactory create(
            Provider<dagger.android.DispatchingAndroidInjector<Object>> injectorProvider,
            Provider<TravelDetailsViewModelFactory> storeProvider,
            Provider<AnalyticsTracker> navigatorProvider
    ) {

        return new TripDetailFragmentFactory(injectorProvider, storeProvider, navigatorProvider);
    }

    /**
     * Bare construction with nothing injected; a fragment made only here has its injector, view
     * model factory and analytics fields unset.
     */
    public static TripDetailListFragment newTripDetailFragment() {

        return new TripDetailListFragment();
    }

    @Override
    public TripDetailListFragment get() {

        TripDetailListFragment instance = newTripDetailFragment();

        // DaggerFragment_MembersInjector.injectAndroidInjector runs first, before the store and tracker fields are set.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, injectorProvider.get());

        // The TravelDetailsViewModelFactory from storeProvider goes into the fragment's
        // viewModelFactory field.
        TripDetailFragmentInjector.setStore(instance, storeProvider.get());

        // The AnalyticsTracker from navigatorProvider goes into the fragment's analyticsService
        // field.
        TripDetailFragmentInjector.setNavigator(instance, navigatorProvider.get());

        return instance;
    }
}
