package app.booking2;

import app.booking.ui.BookingListFragment;

import wa.b_2;

/**
 * Ties b_2 to BookingListFragment and declares no members of its own.
 */
public interface TravelSubcomponent extends b_2<BookingListFragment> {
  interface Builder extends b_2.a_2<BookingListFragment> {

  }
}
