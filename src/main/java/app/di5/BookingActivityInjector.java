/*
 * Dagger injector for BookingActivity; the nested Builder factory creates it for a given activity
 * instance.
 */
package app.di5;

import nl.obrorex.eurail.ui.menu.booking.BookingActivity;
import dagger.android.AndroidInjector;

public interface BookingActivityInjector extends AndroidInjector<BookingActivity> {
  interface Builder extends AndroidInjector.Factory<BookingActivity> {
  }
}
