package app.inject.widget;

import nl.obrorex.eurail.widgets.TripWidgetProvider;

import dagger.android.AndroidInjector;

/**
 * Binds AndroidInjector to TripWidgetProvider. The nested Builder must use the same type argument.
 */
public interface TripWidgetMembersInjector extends AndroidInjector<TripWidgetProvider> {
    public interface Builder extends AndroidInjector.Factory<TripWidgetProvider> { }
}
