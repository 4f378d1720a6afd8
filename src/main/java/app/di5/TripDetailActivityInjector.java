/*
 * Dagger injector for TripDetailActivity; its Builder factory creates the injector from the
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.mytrip.detail.TripDetailActivity;
import dagger.android.AndroidInjector;

public interface TripDetailActivityInjector extends AndroidInjector<TripDetailActivity> {
  interface Builder extends AndroidInjector.Factory<TripDetailActivity> {
  }
}
