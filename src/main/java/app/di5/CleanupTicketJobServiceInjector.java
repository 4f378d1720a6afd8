/*
 * Dagger injector for CleanupTicketJobService; the nested Builder factory creates it from the
 * given service instance.
 */
package app.di5;

import nl.obrorex.eurail.service.CleanupTicketJobService;
import dagger.android.AndroidInjector;

public interface CleanupTicketJobServiceInjector extends AndroidInjector<CleanupTicketJobService> {
  interface Builder extends AndroidInjector.Factory<CleanupTicketJobService> {
  }
}
