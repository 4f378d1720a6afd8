/*
 * Writes dependencies straight into three fields of a TripWidgetProvider, one static method per
 * field. The injector and the provider must therefore share field names and accessible fields, and
 * each call simply overwrites the previous value.
 */
package app.inject.widget;

import app.preferences.GeneralPreferences;

import app.trips.TravelItemLoader;

import nl.obrorex.eurail.widgets.TripWidgetProvider;

public class TripWidgetInjector {
    public static void injectTripUpdater(TripWidgetProvider instance, TravelItemLoader journeyMapUseCase)
    {
        instance.getJourneyMapUseCase = journeyMapUseCase;
    }
	public static void injectSettingsStore(TripWidgetProvider instance, GeneralPreferences preferencesManager)
    {
        instance.preferencesManager = preferencesManager;
    }
	public static void injectTripRepository(TripWidgetProvider instance, WidgetTripLoader widgetUsecase)
    {
        instance.widgetUsecase = widgetUsecase;
    }
	
}
