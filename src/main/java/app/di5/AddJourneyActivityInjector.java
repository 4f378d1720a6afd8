/*
 * Dagger injector for AddJourneyActivity; its Builder factory creates the injector from the
 * activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.pelravan.manuatravel.AddJourneyActivity;
import dagger.android.AndroidInjector;

public interface AddJourneyActivityInjector extends AndroidInjector<AddJourneyActivity> {
  interface Builder extends AndroidInjector.Factory<AddJourneyActivity> {
  }
}
