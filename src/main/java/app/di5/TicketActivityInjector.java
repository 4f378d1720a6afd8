/*
 * Dagger injector for TicketActivity; the nested Builder factory creates it per activity instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.ticket.TicketActivity;
import dagger.android.AndroidInjector;

public interface TicketActivityInjector extends AndroidInjector<TicketActivity> {
  interface Builder extends AndroidInjector.Factory<TicketActivity> {
  }
}
