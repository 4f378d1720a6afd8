/*
 * Dagger-Android injector interface for TripOverviewFragment, with a nested factory interface
 * typed on the same fragment.
 */
package app.items.di;

import dagger.android.AndroidInjector;

public interface ItemSubcomponent extends AndroidInjector<TripOverviewFragment> {

    interface ItemSubcomponentBuilder extends AndroidInjector.Factory<TripOverviewFragment> {

    }
}
