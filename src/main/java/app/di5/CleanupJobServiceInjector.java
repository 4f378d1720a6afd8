package app.di5;

import nl.obrorex.eurail.service.CleanupJobService;
import wa.b_2;

/**
 * Builder must use CleanupJobService, the same type argument as this interface.
 */
public interface CleanupJobServiceInjector extends b_2<CleanupJobService> {
  interface Builder extends b_2.a_2<CleanupJobService> {
  }
}
