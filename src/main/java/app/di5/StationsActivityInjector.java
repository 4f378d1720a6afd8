/*
 * Dagger injector for StationsActivity; its Builder factory creates the injector from the activity
 * instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.pelravan.station.StationsActivity;
import dagger.android.AndroidInjector;

public interface StationsActivityInjector extends AndroidInjector<StationsActivity> {
  interface Builder extends AndroidInjector.Factory<StationsActivity> {
  }
}
