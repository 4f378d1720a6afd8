package app.di5;

import nl.obrorex.eurail.service.GreenRoutesJobService;
import wa.b_2;

/**
 * Builder must use GreenRoutesJobService, the same type argument as this interface.
 */
public interface GreenRoutesJobServiceInjector extends b_2<GreenRoutesJobService> {
  interface Builder extends b_2.a_2<GreenRoutesJobService> {
  }
}
