/*
 * Dagger injector for SyncDataJobService; the nested Builder factory creates it from the service
 * instance.
 */
package app.di5;

import nl.obrorex.eurail.service.SyncDataJobService;
import dagger.android.AndroidInjector;

public interface SyncDataJobServiceInjector extends AndroidInjector<SyncDataJobService> {
  interface Builder extends AndroidInjector.Factory<SyncDataJobService> {
  }
}
