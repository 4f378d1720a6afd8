/*
 * Dagger injector for CleanupJobService; its Builder factory creates the injector from the service
 * instance.
 */
package app.di5;

import nl.obrorex.eurail.service.CleanupJobService;
import dagger.android.AndroidInjector;

public interface CleanupJobServiceInjector extends AndroidInjector<CleanupJobService> {
  interface Builder extends AndroidInjector.Factory<CleanupJobService> {
  }
}
