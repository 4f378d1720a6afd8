package app.di5;

import nl.obrorex.eurail.service.CleanupTicketJobService;
import wa.b_2;

/**
 * Builder must use CleanupTicketJobService, the same type argument as this interface.
 */
public interface CleanupTicketJobServiceInjector extends b_2<CleanupTicketJobService> {
  interface Builder extends b_2.a_2<CleanupTicketJobService> {
  }
}
