package app.booking2;

import app.booking.ui.ReservationMenuFragment;

import wa.b_2;

/**
 * Ties b_2 to ReservationMenuFragment and declares no members of its own.
 */
public interface PassSubcomponent extends b_2<ReservationMenuFragment> {
  interface Builder extends b_2.a_2<ReservationMenuFragment> {

  }
}
