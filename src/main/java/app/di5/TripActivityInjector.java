/*
 * Dagger injector for TripActivity; the nested Builder factory creates it per activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.mytrip.main.TripActivity;
import dagger.android.AndroidInjector;

public interface TripActivityInjector extends AndroidInjector<TripActivity> {
  interface Builder extends AndroidInjector.Factory<TripActivity> {
  }
}
