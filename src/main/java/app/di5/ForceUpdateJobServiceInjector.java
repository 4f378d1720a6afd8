package app.di5;

import nl.obrorex.eurail.service.ForceUpdateJobService;
import wa.b_2;

/**
 * Builder must use ForceUpdateJobService, the same type argument as this interface.
 */
public interface ForceUpdateJobServiceInjector extends b_2<ForceUpdateJobService> {
  interface Builder extends b_2.a_2<ForceUpdateJobService> {
  }
}
