/*
 * Static setters that write the three package-private injection fields of TrainDetailActivity;
 * they need to run before its onCreate, which reads the fragment providers and the view model
 * factory immediately.
 */
package nl.obrorex.eurail.ui.pelravan.train;

import app.journey.ui.TrainDetailListFragment;
import app.journey.ui.TrainDetailMapFragment;
import app.journey.ui.ViewModelFactory;

import dagger.Lazy;

public final class TrainDetailInjector {
    public static void setListFragmentProvider(TrainDetailActivity instance, Lazy<TrainDetailListFragment> provider) {
        instance.listFragmentProvider = provider;
    }

    public static void setMapFragmentProvider(TrainDetailActivity instance, Lazy<TrainDetailMapFragment> provider) {
        instance.mapFragmentProvider = provider;
    }

    public static void setViewModelFactory(TrainDetailActivity instance, ViewModelFactory viewModelFactory) { instance.viewModelFactory = viewModelFactory; }
}
