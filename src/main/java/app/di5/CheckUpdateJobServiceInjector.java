package app.di5;

import nl.obrorex.eurail.service.CheckUpdateJobService;
import wa.b_2;

/**
 * Builder must use CheckUpdateJobService, the same type argument as this interface.
 */
public interface CheckUpdateJobServiceInjector extends b_2<CheckUpdateJobService> {
  interface Builder extends b_2.a_2<CheckUpdateJobService> {
  }
}
