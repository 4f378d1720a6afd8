/*
 * Dagger injector for GetConfigJobService; its Builder factory creates the injector from the
 * service instance.
 */
package app.di5;

import nl.obrorex.eurail.service.GetConfigJobService;
import dagger.android.AndroidInjector;

public interface GetConfigJobServiceInjector extends AndroidInjector<GetConfigJobService> {
  interface Builder extends AndroidInjector.Factory<GetConfigJobService> {
  }
}
