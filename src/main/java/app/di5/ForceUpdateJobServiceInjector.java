/*
 * Dagger injector for ForceUpdateJobService; the nested Builder factory creates it from the
 * service instance.
 */
package app.di5;

import nl.obrorex.eurail.service.ForceUpdateJobService;
import dagger.android.AndroidInjector;

public interface ForceUpdateJobServiceInjector extends AndroidInjector<ForceUpdateJobService> {
  interface Builder extends AndroidInjector.Factory<ForceUpdateJobService> {
  }
}
