package app.booking2;

import app.booking.ui.BookingsTabFragment;

import wa.b_2;

/**
 * Ties b_2 to BookingsTabFragment and declares no members of its own.
 */
public interface UserSubcomponent extends b_2<BookingsTabFragment> {
  interface Builder extends b_2.a_2<BookingsTabFragment> {

  }
}
