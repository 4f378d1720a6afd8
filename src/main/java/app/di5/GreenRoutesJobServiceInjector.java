/*
 * Dagger injector for GreenRoutesJobService; its Builder factory creates the injector from the
 * service instance.
 */
package app.di5;

import nl.obrorex.eurail.service.GreenRoutesJobService;
import dagger.android.AndroidInjector;

public interface GreenRoutesJobServiceInjector extends AndroidInjector<GreenRoutesJobService> {
  interface Builder extends AndroidInjector.Factory<GreenRoutesJobService> {
  }
}
