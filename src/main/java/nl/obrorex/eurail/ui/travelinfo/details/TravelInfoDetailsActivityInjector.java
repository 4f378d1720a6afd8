/*
 * Stores a lazy TravelInfoFragment provider in a TravelInfoDetailsActivity's field; it must run
 * before that activity's onCreate, which may call get() on it.
 */
package nl.obrorex.eurail.ui.travelinfo.details;

import app.travel2.TravelInfoFragment;

public final class TravelInfoDetailsActivityInjector {
  public static void setDetailsProvider(TravelInfoDetailsActivity instance,
      dagger.Lazy<TravelInfoFragment> detailsProvider) {
    instance.detailsProvider = detailsProvider;
  }
}
