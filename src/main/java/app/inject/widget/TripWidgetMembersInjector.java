package app.inject.widget;

import nl.obrorex.eurail.widgets.TripWidgetProvider;

import wa.b_2;

/**
 * Binds b_2 to TripWidgetProvider. The nested Builder must use the same type argument.
 */
public interface TripWidgetMembersInjector extends b_2<TripWidgetProvider> {
    public interface Builder extends b_2.a_2<TripWidgetProvider> { }
}
