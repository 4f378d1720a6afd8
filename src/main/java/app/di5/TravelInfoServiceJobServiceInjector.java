package app.di5;

import nl.obrorex.eurail.service.TravelInfoServiceJobService;
import wa.b_2;

/**
 * Builder must use TravelInfoServiceJobService, the same type argument as this interface.
 */
public interface TravelInfoServiceJobServiceInjector extends b_2<TravelInfoServiceJobService> {
  interface Builder extends b_2.a_2<TravelInfoServiceJobService> {
  }
}
