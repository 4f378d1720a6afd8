/*
 * Dagger injector for CheckUpdateJobService; its Builder factory creates the injector from the
 * service instance.
 */
package app.di5;

import nl.obrorex.eurail.service.CheckUpdateJobService;
import dagger.android.AndroidInjector;

public interface CheckUpdateJobServiceInjector extends AndroidInjector<CheckUpdateJobService> {
  interface Builder extends AndroidInjector.Factory<CheckUpdateJobService> {
  }
}
