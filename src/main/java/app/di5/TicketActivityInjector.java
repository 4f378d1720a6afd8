package app.di5;

import nl.obrorex.eurail.ui.ticket.TicketActivity;
import wa.b_2;

/**
 * Builder must use TicketActivity, the same type argument as this interface.
 */
public interface TicketActivityInjector extends b_2<TicketActivity> {
  interface Builder extends b_2.a_2<TicketActivity> {
  }
}
