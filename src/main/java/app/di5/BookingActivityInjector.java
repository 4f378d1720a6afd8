package app.di5;

import nl.obrorex.eurail.ui.menu.booking.BookingActivity;
import wa.b_2;

/**
 * Builder must use BookingActivity, the same type argument as this interface.
 */
public interface BookingActivityInjector extends b_2<BookingActivity> {
  interface Builder extends b_2.a_2<BookingActivity> {
  }
}
