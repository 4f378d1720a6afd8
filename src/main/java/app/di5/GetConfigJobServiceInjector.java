package app.di5;

import nl.obrorex.eurail.service.GetConfigJobService;
import wa.b_2;

/**
 * Builder must use GetConfigJobService, the same type argument as this interface.
 */
public interface GetConfigJobServiceInjector extends b_2<GetConfigJobService> {
  interface Builder extends b_2.a_2<GetConfigJobService> {
  }
}
