package app.booking2;

import app.booking.ui.ReservationMenuFragment;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to ReservationMenuFragment and declares no members of its own.
 */
public interface PassSubcomponent extends AndroidInjector<ReservationMenuFragment> {
  interface Builder extends AndroidInjector.Factory<ReservationMenuFragment> {

  }
}
