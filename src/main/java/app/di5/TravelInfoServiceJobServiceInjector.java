/*
 * Dagger injector for TravelInfoServiceJobService; its Builder factory creates the injector from
 * the given service instance.
 */
package app.di5;

import nl.obrorex.eurail.service.TravelInfoServiceJobService;
import dagger.android.AndroidInjector;

public interface TravelInfoServiceJobServiceInjector extends AndroidInjector<TravelInfoServiceJobService> {
  interface Builder extends AndroidInjector.Factory<TravelInfoServiceJobService> {
  }
}
