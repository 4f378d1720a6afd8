/*
 * Puts ChooseTripActivity's dependencies in place from outside, with one static setter per field
 * that writes straight into the activity's package-visible fields. The setters must run before the
 * activity's onResume, which uses the trip, pass reference, pass and paper pass sources to build
 * the list. Each setter touches only its own field, so they can be called in any order.
 */
package nl.obrorex.eurail.ui.mytrip.trips.choosetrip;

import app.data.ProductSource;

import app.preferences.GeneralPreferences;

import app.data.remote.DelegatingFavoriteRepository;

import app.domain.GetAllTripsUseCase;

import app.trips.PaperPassForTripUseCase;

public final class ChooseTripInjector {

    public static void setTripsQueryApi(ChooseTripActivity instance, GetAllTripsUseCase tripsQueryApi) {
        instance.tripsQueryApi = tripsQueryApi;
    }

    public static void setPaperPassRepository(ChooseTripActivity instance, PaperPassForTripUseCase paperPassRepository) {
        instance.paperPassRepository = paperPassRepository;
    }

    public static void setTripRepository(ChooseTripActivity instance, DelegatingFavoriteRepository tripRepository) {
        instance.tripRepository = tripRepository;
    }

    public static void setPassRepository(ChooseTripActivity instance, ProductSource passRepository) {
        instance.passRepository = passRepository;
    }

    public static void setAnalytics(ChooseTripActivity instance, GeneralPreferences analytics) {
        instance.analytics = analytics;
    }
}
