/*
 * Member injection for StationsActivity: each static method writes one dependency straight into
 * one activity field. Because the activity lives in another package, those fields must be public,
 * and they stay unset until the matching method is called.
 */
package app.stationmap;

import app.inject.data.LocationTracker;

import dagger.Lazy;

import nl.obrorex.eurail.ui.pelravan.station.StationsActivity;

public final class StationsActivityInjector {

    public static void injectRouter(StationsActivity activity,
                                    LocationTracker presenter) {

        activity.getCurrentLocationUseCase = presenter;

    }

    /**
     * Lazy defers creating the fragment until its first get() and then returns that same instance.
     */
    public static void injectStationsPresenter(StationsActivity activity,
                                               Lazy<StationsListFragment> presenter) {

        activity.listFragment = presenter;

    }

    public static void injectStationsState(StationsActivity activity,
                                           Lazy<StationsMapFragment> presenter) {

        activity.mapFragment = presenter;

    }

    public static void injectPresenterState(StationsActivity activity,
                                            StationsViewModelFactory factory) {

        activity.viewModelFactory = factory;

    }
}
