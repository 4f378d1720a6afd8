/*
 * Dagger injector for ChooseTripActivity; the nested Builder factory creates it from the given
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.mytrip.trips.choosetrip.ChooseTripActivity;
import dagger.android.AndroidInjector;

public interface ChooseTripActivityInjector extends AndroidInjector<ChooseTripActivity> {
  interface Builder extends AndroidInjector.Factory<ChooseTripActivity> {
  }
}
