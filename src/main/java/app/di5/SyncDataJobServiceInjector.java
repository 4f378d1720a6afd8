package app.di5;

import nl.obrorex.eurail.service.SyncDataJobService;
import wa.b_2;

/**
 * Builder must use SyncDataJobService, the same type argument as this interface.
 */
public interface SyncDataJobServiceInjector extends b_2<SyncDataJobService> {
  interface Builder extends b_2.a_2<SyncDataJobService> {
  }
}
